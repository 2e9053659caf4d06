/*
 * Lists the kept itch and indie games from AppState.randomGames in a one-column vertical
 * RecyclerView. onCreateView inflates the layout, finds the RecyclerView and runs the runnable at
 * once. While AppState.randomGames is still null, the runnable reposts itself on the handler every
 * 100 ms. Once the games are there, it filters them, mixes in entries from MainActivity.gameList
 * and builds a GameListAdapter, which it also stores in AppState.gameListAdapter.
 */
package app.ui.itchindie;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.GameListAdapter;

import androidx.fragment.app.Fragment;

import com.helper.AppState;

import de.dranotro.freepcgames.MainActivity;
import de.dranotro.freepcgames.R;
import de.dranotro.freepcgames.models.RandomGame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ItchAndIndieFragment extends Fragment {
    public View rootView;
    public GameListAdapter gameAdapter;
    public RecyclerView gamesRecycler;
    /**
     * Created with no Looper argument, so it posts to the Looper of the thread that constructs the
     * fragment.
     */
    public Handler handler=new Handler();
    /**
     * Holds mixed types: RandomGame entries, copies of the first MainActivity.gameList element, a
     * trailing Space, or a lone empty string.
     */
    public ArrayList<Object> items;
    public RecyclerView.Adapter adapter;
    public Runnable runnable=new Runnable() {
        @Override
        public void run() {
            if (AppState.randomGames!=null){ //Warten bis die Spiele gesetzt sind, sonst mit dem Handler erneut versuchen
                gamesRecycler.setHasFixedSize(true);
                gamesRecycler.setItemViewCacheSize(20);
                GridLayoutManager layoutManager = new GridLayoutManager(getContext(),1);
                layoutManager.setOrientation(RecyclerView.VERTICAL);
                layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                          if  (adapter!=null)
                            return 1;
                        else return -1;
                    }
                });
                List<RandomGame> randomGameList= Arrays.asList(AppState.randomGames);
                items=new ArrayList<>();
                Log.i("FIREBASE",""+randomGameList.size());

                for (int i=0;i<randomGameList.size();i++){
                    // The store and keep tests are case-sensitive substring checks, so any store
                    // text holding "indie" or "itch" passes.
                    if (randomGameList.get(i).isComingSoon()==false && randomGameList.get(i).getkOrW().contains("Keep")&&(randomGameList.get(i).getStore().contains("indie")||randomGameList.get(i).getStore().contains("itch"))) {
                        items.add(randomGameList.get(i));
                    }
                }
                if (!items.isEmpty())
                {
                    if (MainActivity.gameList.size() > 0) {
                        // Each insert at i shifts the later items right, so with a step of 7 the
                        // inserted entries land at 0, 7, 14 and so on. With 10 games, the insert
                        // at 0 gives 11 items and the insert at 7 gives 12. Then i = 14 exceeds
                        // the size and the loop ends. Once the list reaches 28, inserts stop but
                        // the loop still runs to the end.
                        for (int i = 0; i < items.size(); i += 7) {
                            if (items.size() < 28) {
                                try {
                                    items.add(i, MainActivity.gameList.get(0));
                                } catch (Exception e) {
                                    // A failed insert is only logged, and the loop goes on.
                                    Log.e("EXceptioN", "" + e.getLocalizedMessage());
                                }
                            }
                        }
                    }
                    items.add(new Space(getContext())); //so end item is not to small

                } else
                {
                    items.add(""); //empty dont put Ad in it
                }


                adapter = new GameListAdapter(items);
                gameAdapter = (GameListAdapter) adapter; //Cast to GameListAdapter Type
                AppState.gameListAdapter = gameAdapter;
                // The adapter field is already set here, so the span lookup returns 1 and every
                // item fills the single column.
                gamesRecycler.setLayoutManager(layoutManager);
                gamesRecycler.setAdapter(adapter);
                if (items.isEmpty())
                    gamesRecycler.setVisibility(View.INVISIBLE);



            }else handler.postDelayed(runnable,100);
        }
    };
    public ItchAndIndieFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView= inflater.inflate(R.layout.itch_indie_fragment,container,false);
        gamesRecycler=rootView.findViewById(R.id.recviewitchandindie);
        // Must follow the findViewById call, because the runnable uses gamesRecycler on its first
        // pass.
        runnable.run();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // The loader may still be waiting for the games; a view that is gone stops it.
        handler.removeCallbacks(runnable);
        // The pending post is removed before the superclass tears the view down.
        super.onDestroyView();
    }
}
