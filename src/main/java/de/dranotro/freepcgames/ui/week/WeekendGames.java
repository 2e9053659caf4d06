/*
 * Shows a single-column list of this weekend's offers taken from the shared AppState.randomGames
 * array. onCreateView runs the loader at once; while that array is still null the loader reposts
 * itself on the fragment's handler every 100 ms, and onDestroyView removes any pending post. With
 * data present, it keeps entries that are not coming soon and whose kOrW contains "Weekend", games
 * first and DLCs after, mixes in the first entry of MainActivity.gameList, adds a trailing item,
 * and hands the list to a GameListAdapter that is also stored in AppState.
 */
package de.dranotro.freepcgames.ui.week;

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

public class WeekendGames extends Fragment {

    //Layout
    public View rootView;
    public RecyclerView recyclerView;

    //Data
    public Handler handler = new Handler();
    /**
     * Rebuilt on each successful load; it mixes RandomGame entries, a MainActivity.gameList entry,
     * a Space or a String, hence the element type Object.
     */
    public List<Object> items;

    //Recycler view
    public RecyclerView.Adapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and the framework attaches
        // it.
        rootView = inflater.inflate(R.layout.fragment_weekend, container, false);

        recyclerView = rootView.findViewById(R.id.weekendRecyclerView);

        //Load
        loadGamesTask.run();

        return rootView;
    }

    /**
     * Kept in a field so onDestroyView can remove exactly this instance from the handler.
     */
    public Runnable loadGamesTask = new Runnable() {
        @Override
        public void run() {
            if(AppState.randomGames != null) {
                recyclerView.setVisibility(View.VISIBLE);
                recyclerView.setHasFixedSize(false);
                recyclerView.setItemViewCacheSize(20);

                // A span count of 1 gives a single vertical column.
                GridLayoutManager mLayoutManager = new GridLayoutManager(getContext(), 1);
                mLayoutManager.setOrientation(RecyclerView.VERTICAL);

                mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int i) {
                        // With one span per row, returning 1 makes each item fill its row.
                        if(adapter != null) {
                            return 1;
                        } else return -1;
                    }
                });

                // Arrays.asList gives a list view over the array without copying it.
                List<RandomGame> rgames = Arrays.asList(AppState.randomGames);

                items = new ArrayList<>();

                // Two separate passes put all GAME entries before any DLC entries, whatever their
                // order in the array.
                for(int i = 0; i < rgames.size(); i++) {
                    if(!rgames.get(i).isComingSoon())
                        if(rgames.get(i).getkOrW().contains("Weekend"))
                            if(rgames.get(i).getKindOfProduct().contains("GAME"))
                                items.add(rgames.get(i));
                }        
                
                //Add dlcs on the bottom
                for(int i = 0; i < rgames.size(); i++) {
                    if(!rgames.get(i).isComingSoon())
                        if(rgames.get(i).getkOrW().contains("Weekend"))
                            if(rgames.get(i).getKindOfProduct().contains("DLC"))
                                items.add(rgames.get(i));
                }

                if(!items.isEmpty()) {
                    //Insert the first entry of MainActivity.gameList at every seventh position while the list has fewer than 28 items
                    if(MainActivity.gameList.size() > 0) {
                        // items.size() is re-read after each insert; with 10 items: insert at 0
                        // makes 11, insert at 7 makes 12, then i = 14 ends the loop. With 28 or
                        // more items nothing is inserted.
                        for (int i = 0; i < items.size(); i += 7) {
                            if(items.size() < 28) {
                                try {
                                    items.add(i, MainActivity.gameList.get(0));
                                } catch (Exception e) {
                                    Log.e("EXceptioN", "" + e.getLocalizedMessage());
                                }
                            }
                        }
                    }

                    // A trailing Space item ends the list only when there are entries; otherwise
                    // an empty string is the single item.
                    items.add(new Space(getContext()));
                } else {
                    //Add empty string
                    items.add("");
                }

                //Submit data
                adapter = new GameListAdapter(items);

                // Published in AppState so other code can reach the current adapter; each load
                // replaces it.
                AppState.gameListAdapter = (GameListAdapter) adapter;

                recyclerView.setLayoutManager(mLayoutManager);
                recyclerView.setAdapter(adapter);
            }
            else {
                //Recall
                handler.postDelayed(this, 100);
            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Freezes the list layout here; onResume unfreezes it.
        recyclerView.setLayoutFrozen(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Lifts the freeze set in onPause so the list lays out and scrolls again.
        recyclerView.setLayoutFrozen(false);
    }

    @Override
    public void onDestroyView() {
        // The loader may still be waiting for the games; a view that is gone stops it.
        handler.removeCallbacks(loadGamesTask);
        super.onDestroyView();
    }
}
