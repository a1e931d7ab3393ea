/*
 * Forwards the Bigo ad SDK's initialization callback to App$initBigo$1.runInitLambda.
 */
package co.garrebex.remote.samsungtv.activity;

import sg.bigo.ads.BigoAdSdk;

public final class BigoInitListener implements BigoAdSdk.InitListener {
    @Override
    public final void onInitialized() {
        App$initBigo$1.runInitLambda();
    }
}
