/*
 * Sets the callbacks for ad view events, each receiving the view the event concerns. Implementers
 * must supply all seven methods.
 */
package app.ads;

import android.view.View;

public interface AdViewListener {
    void onAdLoaded(View ad);
    void onAdExpanded(View adView);
    void onAdCollapsed(View adView);
    void onAdImpression(View adView);
    void onAdClicked(View adView);
    void onAdClosed(View adView);
    void onAdOpened(View adView);
}
