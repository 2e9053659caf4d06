/*
 * Feeds a mixed list of games, native ads, a no-results marker and an end-of-list spacer into a
 * RecyclerView, and filters it by text search or by stored bookmarks. Each item's runtime class
 * sets its view type, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills
 * ad rows through populateAdView and game rows with image, price, share and bookmark controls. The
 * constructor copies only the games into games, which every filter run starts from; results
 * replace the contents of items and refresh the whole list. Bookmarks are rows in a DataSource
 * matched by game name, and ads come from the shared MainActivity.gameList.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import de.dranotro.freepcgames.MainActivity;
import de.dranotro.freepcgames.R;
import de.dranotro.freepcgames.general.AboutUsActivity;
import de.dranotro.freepcgames.models.RandomGame;
import de.dranotro.freepcgames.sql.DataSource;
import de.dranotro.freepcgames.sql.ModellText;
import de.dranotro.freepcgames.ui.home.ScrollingWithComment;

import java.util.ArrayList;
import java.util.List;

public class GameListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    /**
     * Sentinel view types; game rows use their position as type, so the two stay apart only for
     * lists shorter than 999950 rows.
     */
    private static final int NATIVE_AD = 999999;
    private static final int NO_ITEMS_FOUND = 999980;
    private static final int LIST_END = 999950;

    /**
     * The live list shown on screen; it can hold RandomGame, NativeAd, String (empty-result
     * marker) and Space (end marker) objects.
     */
    public List<Object> items;
    /**
     * Points at the newest non-ad row; the filter, the share action and adLoadRetry reach a
     * context or views through it, so at least one row must exist before they run.
     */
    public View rootView;
    /**
     * Assigned when a GameViewHolder is built, so it stays null until the first non-ad row exists.
     */
    public FirebaseAnalytics analytics;
    public DataSource dataSource;
    public com.google.android.gms.ads.nativead.NativeAd nativeAd;
    /**
     * Only the RandomGame entries of the constructor's list; filters rebuild ads and markers from
     * this each time instead of reading items.
     */
    public final List<RandomGame> games;
    /**
     * Overwritten on every game bind, so the click handlers read items by position instead.
     */
    public RandomGame selectedGame;
    /**
     * The no-argument constructor ties it to the looper of the thread that built the adapter;
     * adLoadRetry reposts itself here.
     */
    public Handler handler = new Handler();
    /**
     * Lower-cased, trimmed text of the active filter; an empty string means no filter is active.
     */
    public String lastFilterText = "";

    public GameListAdapter(List<Object> adapterItems) {
        items = adapterItems;
        games = new ArrayList<>();
        for (Object i : items) {
            if (i instanceof RandomGame) {
                games.add((RandomGame) i);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Ids are positions, so an id names a slot in the current list rather than a particular game.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * NativeAd, String and Space get the sentinel types; anything else returns its position.
     */
    @Override
    public int getItemViewType(int position) {
        Object recyclerViewItem = items.get(position);
        if (recyclerViewItem instanceof com.google.android.gms.ads.nativead.NativeAd) {
            return NATIVE_AD;
        } else if (recyclerViewItem instanceof String) {
            return NO_ITEMS_FOUND;
        } else if (recyclerViewItem instanceof Space){
            return LIST_END;
        }
        return position;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {

    }


    public Filter getFilter() {
        return gameFilter;
    }

    /**
     * android.widget.Filter runs performFiltering on a worker thread and publishResults on the UI
     * thread.
     */
    public Filter gameFilter = new Filter() {

        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            ArrayList<Object> filteredList = new ArrayList<>();

            // Sending the active text again turns the filter off: after filtering by "steam",
            // lastFilterText is "steam", and "Steam " matches it after lower-casing and trimming,
            // so the full game list returns.
            if (constraint == null || constraint.length() == 0 || constraint.toString().toLowerCase().trim().equals(lastFilterText)) {
                lastFilterText = "";
                filteredList.addAll(games);
            } else {

                // The keyword is compared without trimming, unlike the check above, and this
                // branch keeps only games that have no row in the DataSource.
                if (constraint.toString().toLowerCase().equals("claimedgamesonly")) {
                    lastFilterText = constraint.toString().toLowerCase().trim();
                    DataSource source = new DataSource(rootView.getContext());
                    source.open();
                    for (Object item : games) {
                        if (item instanceof RandomGame) {
                            // Single quotes in the name are doubled so a name containing an
                            // apostrophe stays one SQL string literal in the where clause.
                            if (source.readModell("text='" + String.valueOf(((RandomGame) item).getGameName()).replace("'", "''") + "'").size() == 0) {
                                filteredList.add(item);
                            }
                        }
                    }
                    source.close();
                } else {
                    lastFilterText = constraint.toString().toLowerCase().trim();
                    for (Object item : games) {
                        if (item instanceof RandomGame) {
                            // Skips one hard-coded game name and any game without a picture, then
                            // matches the text as a substring of "name,store,platform"; because
                            // the fields are joined, "steam,pc" matches a game with store steam
                            // and platform pc.
                            if (!((RandomGame) item).getGameName().equals("Cyberpunk 2077") && ((RandomGame) item).getPicture() != null) {
                                String searchText = ((RandomGame) item).getGameName().toLowerCase() + "," + ((RandomGame) item).getStore().toLowerCase() + "," + ((RandomGame) item).getPlattform().toLowerCase();
                                if (searchText.contains(lastFilterText)) {
                                    filteredList.add(item);
                                }
                            }
                        }
                    }
                }


            }

            // every seventh entry becomes a native ad while the list is short
            if (!filteredList.isEmpty()) {
                // Ads go in only when at least one native ad is loaded, and every slot reuses
                // gameList.get(0). Each insert shifts the list: with 10 games, ads land at 0 and 7
                // (size 12, so index 14 ends the loop); with 25 games, at 0, 7 and 14, bringing
                // the size to 28, which blocks any further insert.
                if (MainActivity.gameList.size() > 0) {
                    for (int i = 0; i < filteredList.size(); i += 7) {
                        if (filteredList.size() < 28) {
                            try {
                                filteredList.add(i, MainActivity.gameList.get(0));
                            } catch (Exception ex) {
                                Log.e("EXceptioN", "" + ex.getLocalizedMessage());
                            }

                        }
                    }
                }
                // The Space is only a marker that maps to LIST_END, and it needs rootView's
                // context to be built.
                filteredList.add(new Space(rootView.getContext()));

            } else {
                // The empty string maps to NO_ITEMS_FOUND and is drawn with the no_game_in_list
                // layout.
                filteredList.add("");
            }
            FilterResults filterResults = new FilterResults();
            filterResults.values = filteredList;
            return filterResults;
        }

        @Override
        @SuppressWarnings("unchecked")
        public void publishResults(CharSequence constraint, FilterResults results) {
            // Changes items in place instead of swapping the reference, then redraws every row.
            try {
                items.clear();
                items.addAll((List<Object>) results.values);
                GameListAdapter.this.notifyDataSetChanged();
            } catch (NullPointerException e) {
                Log.e("ERROR", "error at publishResults");
            }
        }
    };


    /**
     * Ad rows leave rootView untouched; every other layout overwrites it.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (viewType == NATIVE_AD) {
            View adView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.ad_unified, parent, false);
            return new NativeAdViewHolder(adView);
        } else if (viewType == NO_ITEMS_FOUND) {
            rootView =
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.no_game_in_list, parent, false);

            return new GameViewHolder(rootView);
        } else if (viewType == LIST_END) {
            rootView =
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.space, parent, false);

            return new GameViewHolder(rootView);
        } else {
            rootView =
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.randogame, parent, false);

            return new GameViewHolder(rootView);
        }
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Dispatches on the same view type used when the holder was created, so the casts below
        // match the inflated layout.
        if (getItemViewType(position) == NATIVE_AD) {
            populateAdView((com.google.android.gms.ads.nativead.NativeAd) items.get(position), ((NativeAdViewHolder) holder).adView);
        } else if (getItemViewType(position) == NO_ITEMS_FOUND) {

        } else if (getItemViewType(position) == LIST_END) {
            if (!items.isEmpty()) {
                Button endButton =
                        holder.itemView.findViewById(R.id.endOfListItemButton);
                if (endButton!=null){
                    // The end button opens AboutUsActivity; FLAG_ACTIVITY_NEW_TASK lets the start
                    // work from a context that is not an activity.
                    endButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent =
                                    new Intent(view.getContext(), AboutUsActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            view.getContext().startActivity(intent);
                        }
                    });
                }

            }

        } else if (items.get(position) instanceof RandomGame) {
            // The listeners below capture position and read items again when tapped, so they act
            // on whatever object sits at that index then, not on selectedGame.
            selectedGame = (RandomGame) items.get(position);
            selectedGame.setGameName(selectedGame.getGameName());

            CardView cardView = holder.itemView.findViewById(R.id.cardView);
            ImageView imageView = holder.itemView.findViewById(R.id.imageViewGame);
            TextView gameName = holder.itemView.findViewById(R.id.gameNameTv);
            TextView priceTv = holder.itemView.findViewById(R.id.priceTv);

            ImageButton shareButton = holder.itemView.findViewById(R.id.shareButton);
            shareButton.setOnClickListener(
                    new View.OnClickListener() {
                        public void onClick(View v) {
                            Intent shareIntent = new Intent();
                            shareIntent.setAction(Intent.ACTION_SEND);
                            // Fills the %store%, %game%, %appLink% and %gameLink% placeholders of
                            // the share_game string with trimmed values from the item.
                            shareIntent.putExtra(
                                    Intent.EXTRA_TEXT,
                                    rootView
                                            .getContext()
                                            .getString(R.string.share_game)
                                            .replace("%store%", ((RandomGame) items.get(position)).getStore().trim())
                                            .replace("%game%", ((RandomGame) items.get(position)).getGameName().trim())
                                            .replace("%appLink%", "https://play.google.com/store/apps/details?id=de.dranotro.freepcgames")
                                            .replace("%gameLink%", ((RandomGame) items.get(position)).getLinks().trim())
                            );
                            shareIntent.setType("text/plain");
                            Intent chooser = Intent.createChooser(shareIntent, "Share to");
                            rootView.getContext().startActivity(chooser);
                            //log event to ga
                            Bundle sharedGame = new Bundle();
                            sharedGame.putString("game", ((RandomGame) items.get(position)).getGameName());
                            // Relies on the shared analytics field that a GameViewHolder
                            // constructor sets.
                            analytics.logEvent("share_game", sharedGame);
                        }
                    });

            gameName.setText(selectedGame.getGameName().trim());

            // Strikes through prices that contain a euro sign and a decimal separator, so "19,99€"
            // is struck and shown as "19.99€", while a price with no € stays plain; the else
            // branch clears the flag so a rebound view drops an earlier strike-through.
            if (selectedGame.getPrice().trim().contains("€") && (selectedGame.getPrice().trim().contains(".") || selectedGame.getPrice().trim().contains(","))) {
                priceTv.setPaintFlags(priceTv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                priceTv.setPaintFlags(priceTv.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            }
            priceTv.setText((selectedGame.getPrice().replace(",", ".").trim()));

            ImageButton markButton = holder.itemView.findViewById(R.id.markButton);

            // The bookmark button shows only for games that are not coming soon and whose kOrW
            // equals "Keep" in any letter case; its icon is filled when the DataSource holds a row
            // for the game's name.
            if (!selectedGame.isComingSoon() && selectedGame.getkOrW().equalsIgnoreCase("Keep")) {
                markButton.setVisibility(View.VISIBLE);
                // The shared dataSource field is replaced and opened for each lookup and closed
                // right after.
                dataSource = new DataSource(holder.itemView.getContext());
                dataSource.open();

                if (dataSource.readModell("text='" + String.valueOf(selectedGame.getGameName()).replace("'", "''") + "'").size() > 0) {
                    markButton.setImageDrawable(holder.itemView.getResources().getDrawable(R.drawable.ic_baseline_bookmark_24));
                } else {
                    markButton.setImageDrawable(holder.itemView.getResources().getDrawable(R.drawable.ic_baseline_bookmark_border_24));
                }

                dataSource.close();
            } else {
                markButton.setVisibility(View.GONE);
            }

            markButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dataSource = new DataSource(holder.itemView.getContext());
                    dataSource.open();

                    // The current icon decides the action: comparing drawable constant states
                    // tells the filled bookmark from the outline, and a filled icon removes the
                    // row while an outline one adds it.
                    if (markButton.getDrawable().getConstantState().equals(holder.itemView.getResources().getDrawable(R.drawable.ic_baseline_bookmark_24).getConstantState())) {
                        dataSource.deleteModellByText(String.valueOf(((RandomGame) items.get(position)).getGameName()));
                        markButton.setImageDrawable(holder.itemView.getResources().getDrawable(R.drawable.ic_baseline_bookmark_border_24));
                    } else {
                        // Stores the game's name and price; after that, bookmarked games are
                        // hidden at once when the showclaimedoffers preference is false.
                        dataSource.writeDataModellText(new ModellText(((RandomGame) items.get(position)).getGameName(), ((RandomGame) items.get(position)).getPrice()));
                        markButton.setImageDrawable(holder.itemView.getResources().getDrawable(R.drawable.ic_baseline_bookmark_24));

                        //check if claimed games should be showen
                        if (!holder.itemView.getContext().getSharedPreferences("DRANOTRO", Context.MODE_PRIVATE).getBoolean("showclaimedoffers", true)) {
                            filterOutClaimed(holder.itemView.getContext());
                        }
                        // lastFilterText is cleared first because performFiltering treats text
                        // equal to it as a request to drop the filter; otherwise re-sending the
                        // keyword would bring back every game instead of refreshing this view.
                        if (lastFilterText.equalsIgnoreCase("claimedgamesonly")) {
                            lastFilterText = "";
                            gameFilter.filter("claimedgamesonly");
                        }
                    }

                    dataSource.close();
                }
            });

            // A game without a picture gets a hidden image shrunk to 0 by 0, no card elevation on
            // API 21 and later, and no row click listener from this branch.
            if (selectedGame.getPicture() == null) {
                Log.i("gameLog", selectedGame.toString());

                imageView.setEnabled(false);
                imageView.setVisibility(View.INVISIBLE);

                ConstraintLayout.LayoutParams params =
                        new ConstraintLayout.LayoutParams(0, 0);

                imageView.setLayoutParams(params);
                if (Build.VERSION.SDK_INT >= 21) {
                    cardView.setElevation(0);
                }
            } else {
                imageView.setEnabled(true);
                imageView.setVisibility(View.VISIBLE);
                // Sizes the image to the full screen width and a quarter of its height from system
                // display metrics, for example 1080 by 600 on a 1080 by 2400 screen.
                ConstraintLayout.LayoutParams params =
                        new ConstraintLayout.LayoutParams(Resources.getSystem().getDisplayMetrics().widthPixels, Resources.getSystem().getDisplayMetrics().heightPixels / 4);
                imageView.setLayoutParams(params);

                com.bumptech.glide.Glide.with(holder.itemView.getContext()).load(selectedGame.getPicture()).centerCrop().into(imageView);

                holder.itemView.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // Logs SELECT_CONTENT with the game name under CONTENT_TYPE, then
                                // sends the whole item as Gson JSON in the "game" extra to
                                // ScrollingWithComment; a failure while serializing or starting is
                                // only printed.
                                Bundle selectedGame = new Bundle();
                                selectedGame.putString(FirebaseAnalytics.Param.CONTENT_TYPE, ((RandomGame) items.get(position)).getGameName());

                                analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, selectedGame);

                                try {

                                    String jsonGson = new com.google.gson.Gson().toJson(GameListAdapter.this.items.get(position));
                                    Intent intent =
                                            new Intent(view.getContext(), ScrollingWithComment.class);

                                    intent.putExtra("game", jsonGson);

                                    view.getContext().startActivity(intent);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });

            }
        }
    }

    // removes games that are already bookmarked and refreshes the list
    private void filterOutClaimed(Context context) {
        // Works on the current items rather than games, so existing ads, the Space marker and the
        // empty marker are dropped and no end marker is added back; ads are inserted again by the
        // same every-seventh rule as the filter.
        ArrayList<Object> filteredList = new ArrayList<>();
        // If items is null, nothing changes and no refresh is requested.
        if (items != null) {
            DataSource source = new DataSource(context);
            source.open();
            for (Object item : items) {
                if (item instanceof RandomGame && source.readModell("text='" + String.valueOf(((RandomGame) item).getGameName()).replace("'", "''") + "'").size() == 0) {
                    filteredList.add(item);
                }
            }
            source.close();
            if (!filteredList.isEmpty()) {
                if (MainActivity.gameList.size() > 0) {
                    for (int i = 0; i < filteredList.size(); i += 7) {
                        if (filteredList.size() < 28) {
                            try {
                                filteredList.add(i, MainActivity.gameList.get(0));
                            } catch (Exception ex) {
                                Log.e("EXceptioN", "" + ex.getLocalizedMessage());
                            }
                        }
                    }
                }
            } else {
                filteredList.add("");
            }
            // Replaces the reference, so items no longer points at the list passed to the
            // constructor.
            items = filteredList;
            notifyDataSetChanged();
        }
    }

    /**
     * Each asset view is registered before any content is set, because the getters used below
     * return the views registered here.
     */
    public final void populateAdView(com.google.android.gms.ads.nativead.NativeAd nativeAd, NativeAdView adView) {
        // Some assets are guaranteed to be in every NativeAd.
        adView.setMediaView(adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        // The headline and media assets are guaranteed to be in every NativeAd.
        //noinspection ConstantConditions
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        adView.getMediaView().setMediaContent(nativeAd.getMediaContent());

        // These assets aren't guaranteed to be in every NativeAd, so it's important to
        // check before trying to display them.
        if (nativeAd.getBody() == null) {
            // A missing body, call to action, star rating or advertiser becomes INVISIBLE and
            // keeps its space, while a missing icon, price or store becomes GONE and collapses.
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.GONE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.GONE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(nativeAd);

    }

    /**
     * Once a native ad is loaded, inflates a new ad_unified view into the adItem frame of the
     * newest row, replacing its children, so rootView must contain that frame; until then it
     * reposts itself to handler and tries again on later passes of the looper.
     */
    public Runnable adLoadRetry = new Runnable() {
        @Override
        public void run() {
            if (MainActivity.gameList.size() > 0) {
                View rootView2 = rootView;
                nativeAd = MainActivity.gameList.get(0);
                FrameLayout frameLayout =
                        rootView2.findViewById(R.id.adItem);
                NativeAdView adView = (NativeAdView) LayoutInflater.from(rootView2.getContext()).inflate(R.layout.ad_unified, null);
                populateAdView(nativeAd, adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            } else {
                handler.post(adLoadRetry);
            }
        }
    };

    public class GameViewHolder extends RecyclerView.ViewHolder {
        public View itemView;

        public GameViewHolder(@NonNull View itemView) {
            super(itemView);
            // Building any GameViewHolder also resets the adapter-wide analytics instance from
            // this row's context.
            analytics = FirebaseAnalytics.getInstance(itemView.getContext());
            this.itemView = itemView;
        }
    }

}
