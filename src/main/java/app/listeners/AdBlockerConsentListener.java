/*
 * Logs an "adblocker" analytics event through the activity's analytics instance, with the boolean
 * passed to a stored as the text "true" or "false" under CONTENT_TYPE.
 */
package app.listeners;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import de.dranotro.freepcgames.MainActivity;

import e.a.a.a.a_2;

public class AdBlockerConsentListener implements a_2.a_3 {
    public final MainActivity activity;

    public AdBlockerConsentListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(boolean consentResult, a_2.c_2 consentForm) {
        Bundle consent = new Bundle();
        consent.putString(FirebaseAnalytics.Param.CONTENT_TYPE,
                consentResult ? "true" : "false");
        activity.analytics.logEvent("adblocker", consent);
    }

}
