/*
 * Runs a DTB ad fetch as a Runnable, logging when the fetch starts and ends.
 */
package app.ads;

public final class DtbFetchTask implements Runnable {
    public final int action;
    public final DtbFetcher fetcher;

    public DtbFetchTask(DtbFetcher fetcher, int action) {
        this.action = action;
        this.fetcher = fetcher;
    }

    @Override
    public final void run() {
        switch (action) {
            // Action 0 does nothing. Every other value runs the fetch.
            case 0:
                break;
            default:
                DtbLogger.info("Fetching DTB ad.");
                try {
                    fetcher.fetchAd();
                    DtbLogger.debug("DTB Ad call is complete");
                } catch (Exception e) {
                    DtbLogger.error("r", "Unknown exception in DTB ad call process.");
                }
                break;
        }
    }
}
