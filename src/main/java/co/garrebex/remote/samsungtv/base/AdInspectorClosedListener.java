/*
 * Handles the Google Mobile Ads ad inspector close event by passing the reported AdInspectorError
 * to MLAdKit.logInspectorError.
 */
package co.garrebex.remote.samsungtv.base;

import com.google.android.gms.ads.AdInspectorError;
import com.google.android.gms.ads.OnAdInspectorClosedListener;

public final class AdInspectorClosedListener implements OnAdInspectorClosedListener {
    @Override
    public final void onAdInspectorClosed(AdInspectorError adInspectorError) {
        MLAdKit.logInspectorError(adInspectorError);
    }
}
