/*
 * Holds back each new value for a fixed delay by posting a DelayedRunnable that carries it to a
 * Handler, first cancelling any still-queued earlier post through a kind-0 ConsumerSwitch.
 */
package app.notify;

import tasks.DelayedRunnable;

import android.os.Handler;

import com.smaato.sdk.core.util.Objects;

public final class DelayedValueNotifier extends com.smaato.sdk.core.util.notifier.a_2 {

    public final long delayMillis;

    public final Handler handler;

    public DelayedRunnable pendingRunnable;

    public final ConsumerSwitch cancelAction;

    public DelayedValueNotifier(Object value, long delayMillis, Handler handler) {
        super(value);
        this.handler = Objects.requireNonNull(handler);
        this.delayMillis = delayMillis;
        this.cancelAction = new ConsumerSwitch(0, this, handler);
    }

    /** Publishes the value through the parent notifier once the posted delay has passed. */
    public static void deliverValue(DelayedValueNotifier notifier, Object value) {
        notifier.superNewValue(value);
    }

    @Override
    public final void newValue(Object value) {
        synchronized (this.a) {
            // When a post is pending, the kind-0 action removes it from the handler and sets
            // pendingRunnable to null before the replacement is queued.
            Objects.onNotNull(this.pendingRunnable, this.cancelAction);
            DelayedRunnable delayedRunnable = new DelayedRunnable(18, this, value);
            this.pendingRunnable = delayedRunnable;
            this.handler.postDelayed(delayedRunnable, this.delayMillis);
        }
    }

    /**
     * Lets the static deliverValue reach the parent's newValue directly; calling newValue instead
     * would hit the override and post the value again.
     */
    private void superNewValue(Object value) {
        super.newValue(value);
    }
}
