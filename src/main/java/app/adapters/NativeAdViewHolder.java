/*
 * Holds one list row for a native ad and, once at construction, registers each asset view in the
 * row's layout with the NativeAdView so the ads library knows which view shows which part of the
 * ad.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import de.dranotro.freepcgames.R;

public class NativeAdViewHolder extends RecyclerView.ViewHolder {

    public NativeAdView adView;

    public NativeAdViewHolder(View view) {
        super(view);
        // The inflated row must contain unifiedAdView; the asset lookups below search inside it,
        // and any id it lacks registers null for that asset.
        adView = view.findViewById(R.id.unifiedAdView);
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);
        // Register the view used for each individual asset.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
    }
}
