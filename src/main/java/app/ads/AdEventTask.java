/*
 * Delivers one ad view event to a listener held by an AdViewEventHolderAlt, with the event picked
 * by an integer action code. Wrapping the call in a Runnable lets it be posted to another thread
 * and run later.
 */
package app.ads;

public final class AdEventTask implements Runnable {
    public final int action;
    public final AdViewEventHolderAlt holder;

    public AdEventTask(AdViewEventHolderAlt holder, int action) {
        this.action = action;
        this.holder = holder;
    }

    @Override
    public final void run() {
        // The codes are 0 closed, 1 collapsed, 2 expanded, 3 loaded and 4 impression. Any other
        // value, including a negative one, goes to the default branch.
        switch (this.action) {
            case 0:
                this.holder.listener.onAdClosed(holder.adView);
                break;
            case 1:
                this.holder.listener.onAdCollapsed(holder.adView);
                break;
            case 2:
                this.holder.listener.onAdExpanded(holder.adView);
                break;
            case 3:
                this.holder.listener.onAdLoaded(holder.adView);
                break;
            case 4:
                this.holder.listener.onAdImpression(holder.adView);
                break;
            default:
                this.holder.listener.onAdResized(holder.adView);
        }

    }
}
