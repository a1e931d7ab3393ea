package ad.bridge;

/**
 * Called by ActionRunnable for any kind other than 0, 1 or 2.
 */
public interface Completion {
    void onComplete();
}
