/*
 * Adds a resize event, carrying the affected view, to the ad view callbacks.
 */
package app.ads;

import android.view.View;

public interface ResizableAdViewListener extends AdViewListener {
    void onAdResized(View view);
}
