/*
 * Shows the free-to-play games from AppState.randomGames in a one-column list. onCreateView runs
 * loadRunnable at once; while the games are null it reposts itself on handler, and onDestroyView
 * drops any pending post. Once the games exist, it filters them, mixes in entries from
 * MainActivity.gameList, adds a last item and publishes the adapter.
 */
package app.freetoplay;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.Fragment;

import app.adapters.GameListAdapter;

import com.helper.AppState;

import de.dranotro.freepcgames.MainActivity;
import de.dranotro.freepcgames.R;
import de.dranotro.freepcgames.models.RandomGame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FreeToPlayFragment extends Fragment{
    /**
     * Created together with the fragment, so posted runnables run on the looper of the thread that
     * creates it.
     */
    public Handler handler = new Handler();
    /**
     * Polls every 100 ms until AppState.randomGames is set, then builds the list once.
     */
    public Runnable loadRunnable = new Runnable() {
        @Override
        public void run() {
            if(AppState.randomGames != null){
                recyclerView.setHasFixedSize(true);
                recyclerView.setItemViewCacheSize(20);
                // A span count of 1 gives each row the full width; the lookup below makes every
                // item take that one span once adapter is set.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1);
                gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
                gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        if(adapter != null){
                            return 1;
                        }
                        else return -1;
                    }
                });
                List<RandomGame> gamesList = Arrays.asList(AppState.randomGames);
                items = new ArrayList<>();
                Log.i("FIREBASE", ""+gamesList.size());
                for(int i = 0; i < gamesList.size(); i++){
                    // Keeps games not marked coming soon whose kOrW equals f2p in any letter case.
                    if(!gamesList.get(i).isComingSoon() && gamesList.get(i).getkOrW().equalsIgnoreCase("f2p")) {
                        items.add(gamesList.get(i));
                    }
                }
                if(!items.isEmpty()){
                    //adds ads to items
                    if(MainActivity.gameList.size() > 0){
                        // The first element of MainActivity.gameList is inserted at positions 0,
                        // 7, 14 and so on while the list is under 28 entries: 25 games get inserts
                        // at 0, 7 and 14, reaching 28, while 28 or more games get none.
                        for(int i = 0; i < items.size(); i = i + 7){
                            if(items.size() < 28) {
                                try {
                                    items.add(i, MainActivity.gameList.get(0));
                                }catch (Exception ex){
                                    Log.e("EXceptioN", ""+ex.getLocalizedMessage());
                                }
                            }
                        }
                    }
                    // A Space is the last item after the games; when nothing passed the filter an
                    // empty string is the only item instead.
                    items.add(new Space(getContext()));
                }
                else items.add("");
                adapter = new GameListAdapter(items);
                // AppState.gameListAdapter and gamesAdapter hold the same adapter.
                AppState.gameListAdapter = gamesAdapter = (GameListAdapter) adapter;
                recyclerView.setLayoutManager(gridLayoutManager);
                recyclerView.setAdapter(adapter);
            }
            else {
                handler.postDelayed(loadRunnable, 100);
            }
        }
    };
    public ArrayList<Object> items;
    public RecyclerView.Adapter adapter;
    public GameListAdapter gamesAdapter;
    public View view;
    public RecyclerView recyclerView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.free_to_play_fragment, container, false);
        recyclerView = view.findViewById(R.id.recviewfreetoplay);
        // Runs synchronously first, so when the games are already loaded the list is built before
        // the view is returned.
        loadRunnable.run();
        return view;
    }

    @Override
    public void onDestroyView() {
        // The loader may still be waiting for the games; a view that is gone stops it.
        handler.removeCallbacks(loadRunnable);
        super.onDestroyView();
    }
}
