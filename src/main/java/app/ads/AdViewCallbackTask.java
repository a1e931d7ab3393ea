/*
 * Delivers one ad view event to the listener in an AdViewEventHolder, picked by an integer action
 * code, as a Runnable that can be posted elsewhere.
 */
package app.ads;

public final class AdViewCallbackTask implements Runnable {
    public final int action;
    public final AdViewEventHolder holder;

    public AdViewCallbackTask(AdViewEventHolder holder, int action) {
        this.action = action;
        this.holder = holder;
    }

    @Override
    public final void run() {
        // The codes are 0 closed, 1 expanded and 2 loaded.
        switch (this.action) {
            case 0:
                this.holder.listener.onAdClosed(holder.adView);
                break;
            case 1:
                this.holder.listener.onAdExpanded(holder.adView);
                break;
            case 2:
                this.holder.listener.onAdLoaded(holder.adView);
                break;
            // Any other code reports an open followed by an impression, in that order.
            default:
                this.holder.listener.onAdOpened(holder.adView);
                this.holder.listener.onAdImpression(holder.adView);
        }

    }
}
