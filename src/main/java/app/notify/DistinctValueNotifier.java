/*
 * Forwards a value to the parent notifier only when it is not equal to the current one; a null
 * value throws NullPointerException.
 */
package app.notify;

public final class DistinctValueNotifier extends com.smaato.sdk.core.util.notifier.a_2 {
    public DistinctValueNotifier(Object value) {
        super(value);
    }

    @Override
    public final void newValue(Object value) {
        if (true ^ value.equals(getValue())) {
            super.newValue(value);
        }
    }
}
