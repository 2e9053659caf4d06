/*
 * Shows offers marked coming soon in a one-column vertical list. onCreateView inflates the layout
 * and runs loadTask, which re-posts itself on uiHandler until AppState.randomGames is filled. Then
 * it filters that shared array into an ordered list, mixes in an entry from MainActivity.gameList,
 * and attaches a GameListAdapter that is also stored in AppState. onDestroyView removes any
 * pending post, so the task cannot touch a view that is gone.
 */
package de.dranotro.freepcgames.ui.coming;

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

public class ComingSoon extends Fragment {

    public RecyclerView recyclerView;
    public View rootView;
    public GameListAdapter gameAdapter;
    public RecyclerView.Adapter adapter;
    /**
     * The no-argument Handler binds to the Looper of the thread that creates the fragment, so
     * loadTask runs there.
     */
    public Handler uiHandler = new Handler();
    /**
     * Holds RandomGame offers, entries from MainActivity.gameList, and a final Space or empty
     * string, hence the Object type.
     */
    public ArrayList<Object> gameItems;
    // Retries every 100 ms until the game list has been loaded
    public Runnable loadTask = new Runnable() {
        @Override
        public void run() {

            if (AppState.randomGames != null) {
                recyclerView.setHasFixedSize(true);
                recyclerView.setItemViewCacheSize(20);
                final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 1);
                layoutManager.setOrientation(RecyclerView.VERTICAL);
                layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int i) {
                        // adapter is assigned below before the layout manager is attached to the
                        // view, so lookups during layout get a span of 1, the full width of this
                        // one-column grid.
                        if (adapter != null) {
                            return 1;
                        }
                        return -1;
                    }
                });
                // Wraps the shared array without copying; the passes below only read it.
                List<RandomGame> standardList = Arrays.asList(AppState.randomGames);

                // Four passes set the order: Keep games, then Weekend games, then Keep DLC, then
                // Weekend DLC, each kept in array order. Matching uses substrings, not equality.
                gameItems = new ArrayList<>();
                for (int i = 0; i < standardList.size(); i++) {
                    if (standardList.get(i).isComingSoon()) {
                        if (standardList.get(i).getkOrW().contains("Keep")) {
                            if (standardList.get(i).getKindOfProduct().contains("GAME")) {
                                gameItems.add(standardList.get(i));
                            }
                        }
                    }
                }
                for (int j = 0; j < standardList.size(); j++) {
                    if (standardList.get(j).isComingSoon()) {
                        if (standardList.get(j).getkOrW().contains("Weekend")) {
                            if (standardList.get(j).getKindOfProduct().contains("GAME")) {
                                gameItems.add(standardList.get(j));
                            }
                        }
                    }
                }
                for (int i = 0; i < standardList.size(); i++) {
                    if (standardList.get(i).isComingSoon()) {
                        if (standardList.get(i).getkOrW().contains("Keep")) {
                            if (standardList.get(i).getKindOfProduct().contains("DLC")) {
                                gameItems.add(standardList.get(i));
                            }
                        }
                    }
                }
                for (int j = 0; j < standardList.size(); j++) {
                    if (standardList.get(j).isComingSoon()) {
                        if (standardList.get(j).getkOrW().contains("Weekend")) {
                            if (standardList.get(j).getKindOfProduct().contains("DLC")) {
                                gameItems.add(standardList.get(j));
                            }
                        }
                    }
                }

                if (!gameItems.isEmpty()) {
                    if (MainActivity.gameList.size() > 0) {
                        // Inserts the first MainActivity.gameList entry at every seventh position
                        // while the list holds fewer than 28 items, re-reading the size after each
                        // insert. With 10 offers, inserting at 0 gives 11 items, inserting at 7
                        // gives 12, and i = 14 ends the loop, so positions 0 and 7 hold that
                        // entry. With 28 or more offers nothing is inserted.
                        for (int i = 0; i < gameItems.size(); i = i + 7) {
                            if (gameItems.size() < 28) {
                                try {
                                    gameItems.add(i, MainActivity.gameList.get(0));
                                } catch (Exception e) {
                                    Log.e("EXceptioN", "" + e.getLocalizedMessage());
                                }
                            }
                        }
                    }

                    // A Space goes in as the last item; when no offer matched, the list holds a
                    // single empty string instead.
                    gameItems.add(new Space(getContext()));
                }else{
                    gameItems.add("");
                }

                adapter = new GameListAdapter(gameItems);
                gameAdapter = (GameListAdapter) adapter;
                // Stored in AppState so code outside this fragment can reach the adapter being
                // shown.
                AppState.gameListAdapter = gameAdapter;
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(adapter);

            } else {
                uiHandler.postDelayed(loadTask, 100);
            }

        }
    };

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.coming_soon_fragment, container, false);
        recyclerView = rootView.findViewById(R.id.recViewIsComing);

        // Runs once directly, so the list fills at once if games are already loaded. Otherwise
        // polling on uiHandler continues until AppState.randomGames is non-null.
        loadTask.run();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // The loader may still be waiting for the games; a view that is gone stops it.
        uiHandler.removeCallbacks(loadTask);
        super.onDestroyView();
    }
}
