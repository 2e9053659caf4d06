/*
 * Shows the "Keep" offers from AppState.randomGames in a one-column vertical list. onCreateView
 * inflates the layout and runs loadRunnable at once. Until the games array is set, the runnable
 * posts itself again every 100 ms on the fragment's handler, and onDestroyView cancels any pending
 * run. Once data is there, it filters games first and DLCs second and interleaves the first entry
 * of MainActivity.gameList. It then appends a trailing element and hands the list to a new
 * GameListAdapter, which is also published in AppState.gameListAdapter.
 */
package de.dranotro.freepcgames.ui.home;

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

public class HomeFragment extends Fragment {
    public RecyclerView recyclerView;
    public GameListAdapter gameAdapter;
    public View rootView;
    public RecyclerView.Adapter adapter;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment, so
     * the delayed runs of loadRunnable happen on that thread.
     */
    public Handler handler = new Handler();
    public List<Object> items;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        recyclerView = rootView.findViewById(R.id.listView);
        // Runs synchronously, so the list is filled in this same call when the games are already
        // loaded; otherwise the runnable schedules its own retries.
        loadRunnable.run();

        return rootView;
    }

    public Runnable loadRunnable = new Runnable() {
        @Override
        public void run() {

            // With no games yet, nothing is built and the same runnable is posted again 100 ms
            // later, repeating until the array appears or the view is destroyed.
            if (AppState.randomGames !=null) {
                recyclerView.setHasFixedSize(true);
                recyclerView.setItemViewCacheSize(20);
                recyclerView.setDrawingCacheEnabled(true);
                recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 1);
                layoutManager.setOrientation(RecyclerView.VERTICAL);
                layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int pos) {

                        // Returns span size 1 once the adapter field has been assigned and -1
                        // before that; with a span count of 1, each row takes the full width.
                        if (adapter != null) {
                            return 1;
                        }
                        return -1;
                    }
                });
                    List list = Arrays.asList(AppState.randomGames);
                    items = new ArrayList<Object>();

                    // An entry is kept when it is not coming soon, its kOrW contains "Keep", its
                    // kind contains "GAME", and its lowercased store name contains neither "itch"
                    // nor "indie", so the store test ignores case.
                    for (int i = 0; i < list.size(); i++) {
                        if (((RandomGame) list.get(i)).isComingSoon() == false &&
                                ((RandomGame) list.get(i)).getkOrW().contains("Keep") &&
                                ((RandomGame) list.get(i)).getKindOfProduct().contains("GAME") &&
                                !((RandomGame) list.get(i)).getStore().toLowerCase().contains("itch") &&
                                !((RandomGame) list.get(i)).getStore().toLowerCase().contains("indie")) {
                            items.add(list.get(i));
                        }
                    }

                    // Same filter for DLCs in a second pass, so all matching games come before all
                    // matching DLCs.
                    for (int i = 0; i < list.size(); i++) {
                        if (((RandomGame) list.get(i)).isComingSoon() == false &&
                                ((RandomGame) list.get(i)).getkOrW().contains("Keep") &&
                                ((RandomGame) list.get(i)).getKindOfProduct().contains("DLC") &&
                                !((RandomGame) list.get(i)).getStore().toLowerCase().contains("itch") &&
                                !((RandomGame) list.get(i)).getStore().toLowerCase().contains("indie")) {
                            items.add(list.get(i));
                        }
                    }

                    if (!items.isEmpty()) {
                        if (MainActivity.gameList.size() > 0) {
                            // put the first entry of MainActivity.gameList in front of every fifth item while the list is short
                            for (int i = 0; i < items.size(); i = i + 5) {
                                // Each insert grows the list by one and shifts later items right
                                // while i advances by 5, so the inserted entry lands at positions
                                // 0, 5, 10, … with four filtered items between. Example: with 8
                                // items, the insert at 0 gives 9, the insert at 5 gives 10, and
                                // then i = 10 is not below 10, so the loop ends. Once the size
                                // reaches 25, the loop keeps stepping without inserting.
                                if (items.size() < 25) {
                                    try {
                                        items.add(i, MainActivity.gameList.get(0));
                                    } catch (Exception e) {
                                        // Any exception from the insert is only logged, and the
                                        // loop goes on to the next position.
                                        Log.e("EXceptioN", "" + e.getLocalizedMessage());
                                    }
                                }

                            }
                        }

                        // A Space view is added as the last element, after all offers and inserted
                        // entries.
                        items.add(new Space(getContext()));
                    } else {
                        // With no matching offers, the list holds a single empty string instead,
                        // so the adapter never receives an empty list.
                        items.add("");
                    }


                    adapter = new GameListAdapter(items);
                    gameAdapter = (GameListAdapter) adapter;
                    // Published globally; Plans writes the same field, so it refers to whichever
                    // adapter was built most recently.
                    AppState.gameListAdapter = gameAdapter;
                    // Stable ids must be enabled before setAdapter, because RecyclerView rejects
                    // this change once the adapter has registered observers.
                    adapter.setHasStableIds(true);
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.setAdapter(adapter);
            }else{
                handler.postDelayed(loadRunnable, 100);
            }
        }
    };

    @Override
    public void onPause() {
        // Freezing stops layout and scroll updates while the fragment is paused; onResume lifts it
        // again.
        recyclerView.setLayoutFrozen(true);
        super.onPause();
    }

    @Override
    public void onResume() {

        recyclerView.setLayoutFrozen(false);
        if (gameAdapter != null) {
            // Rebinds every row on return, so changes made to the shared adapter's data while
            // paused become visible.
            gameAdapter.notifyDataSetChanged();
        }
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // The loader may still be waiting for the games; a view that is gone stops it.
        handler.removeCallbacks(loadRunnable);
        super.onDestroyView();
    }
}
