/*
 * Lists the "PLAN" offers from AppState.randomGames in a one-column vertical list. onCreateView
 * inflates the layout and runs loadRunnable immediately. While the games array is still null, the
 * runnable posts itself again on the handler every 100 ms until the array appears or onDestroyView
 * removes the pending run. The built list holds matching games, then matching DLCs, with the first
 * entry of MainActivity.gameList interleaved, and it ends with a trailing element. Its
 * GameListAdapter replaces the one held in AppState.gameListAdapter.
 */
package de.dranotro.freepcgames.ui.plans;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.Fragment;

import com.helper.AppState;

import de.dranotro.freepcgames.MainActivity;
import de.dranotro.freepcgames.R;
import de.dranotro.freepcgames.models.RandomGame;

import app.adapters.GameListAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Plans extends Fragment {
    public View rootView;
    public RecyclerView recyclerView;
    public RecyclerView.Adapter adapter;
    /**
     * The no-argument Handler binds to the looper of the constructing thread, which is where the
     * retries of loadRunnable run.
     */
    public Handler handler = new Handler();

    public GameListAdapter gameAdapter;
    public ArrayList<Object> items;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_plans, container, false);
        recyclerView = rootView.findViewById(R.id.recPlans);
        // Runs in the same call, so the list appears at once when the games are already loaded.
        loadRunnable.run();

        return rootView;
    }

    public Runnable loadRunnable = new Runnable() {
        @Override
        public void run() {

            // With no games yet, nothing is built and a retry is posted 100 ms later.
            if (AppState.randomGames != null) {
                recyclerView.setHasFixedSize(true);
                recyclerView.setItemViewCacheSize(20);
                GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 1);
                layoutManager.setOrientation(RecyclerView.VERTICAL);
                layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int pos) {

                        // Span size is 1 once the adapter field is set and -1 before that; the
                        // grid has a single column, so each row spans the full width.
                        if (adapter != null) {
                            return 1;
                        }
                        return -1;
                    }
                });
                List list = Arrays.asList(AppState.randomGames);
                items = new ArrayList<>();
                // Logs the count of all loaded offers, taken before any filtering.
                Log.i("FIREBASE", list.size()+"");
                // A game is kept when it is not coming soon, its kOrW contains "PLAN"
                // (case-sensitive) and its kind contains "GAME"; the store name is not checked in
                // this list.
                for (int i = 0; i < list.size(); i++) {
                    if (((RandomGame) list.get(i)).isComingSoon() == false &&
                            ((RandomGame) list.get(i)).getkOrW().contains("PLAN") &&
                            ((RandomGame) list.get(i)).getKindOfProduct().contains("GAME")) {
                        items.add(list.get(i));
                    }
                }

                // Second pass for DLCs under the same conditions, so all games come before all
                // DLCs.
                for (int i = 0; i < list.size(); i++) {
                    if (((RandomGame) list.get(i)).isComingSoon() == false &&
                            ((RandomGame) list.get(i)).getkOrW().contains("PLAN") &&
                            ((RandomGame) list.get(i)).getKindOfProduct().contains("DLC")) {
                        items.add(list.get(i));
                    }
                }


                if (!items.isEmpty())

                {
                    if (MainActivity.gameList.size() > 0) {
                        // put the first entry of MainActivity.gameList in front of every seventh item while the list is short
                        for (int i = 0; i < items.size(); i = i + 7) {
                            // Inserts grow the list and shift later items while i steps by 7, so
                            // the entry sits at positions 0, 7, 14, … with six items between.
                            // Example: with 10 items, the insert at 0 gives 11, the insert at 7
                            // gives 12, and then i = 14 ends the loop. From 28 elements on, no
                            // more inserts happen.
                            if (items.size() < 28) {
                                try {
                                    items.add(i, MainActivity.gameList.get(0));
                                } catch (Exception e) {
                                    // A failed insert is only logged, and the loop continues.
                                    Log.e("EXceptioN", "" + e.getLocalizedMessage());

                                }

                            }
                        }
                    }
                    // A Space view is appended as the final element of a non-empty list.
                    items.add(new Space(getContext()));
                } else

                {
                    // With no matching offers, an empty string is the only element, so the adapter
                    // never gets an empty list.
                    items.add("");
                }


                adapter = new GameListAdapter(items);
                gameAdapter = (GameListAdapter) adapter;
                // Overwrites the shared reference; HomeFragment writes the same field, so it
                // points at the adapter built most recently.
                AppState.gameListAdapter = gameAdapter;
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(adapter);
            }else{
                handler.postDelayed(loadRunnable,100);
            }
        }
    };

    @Override
    public void onDestroyView() {
        // The loader may still be waiting for the games; a view that is gone stops it.
        handler.removeCallbacks(loadRunnable);
        super.onDestroyView();
    }
}
