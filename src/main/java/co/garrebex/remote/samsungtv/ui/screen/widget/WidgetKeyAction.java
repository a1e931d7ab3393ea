/*
 * Hands a RemoteKey argument, together with two captured c0_2 values and a Context, to one of
 * three static lambdas. Variant 0 targets AppWidgetOption1, 1 targets AppWidgetOption2, and every
 * other value targets AppWidgetOption5. The captured values are final and are passed in the same
 * order to each target, so only the key changes between calls.
 */
package co.garrebex.remote.samsungtv.ui.screen.widget;

import W.c0_2;

import android.content.Context;

import co.garrebex.remote.samsungtv.data.model.RemoteKey;

import Uc.k;

/** Remote-key callback of a widget; {@code variant} selects which lambda runs. */
public final class WidgetKeyAction implements k {
    public final int variant;
    public final c0_2 firstState;
    public final Context context;
    public final c0_2 secondState;

    /**
     * Parameter order matches the order the targets receive, with variant appended last; nothing
     * is checked here.
     */
    public WidgetKeyAction(c0_2 firstState, Context context, c0_2 secondState, int variant) {
        this.variant = variant;
        this.firstState = firstState;
        this.context = context;
        this.secondState = secondState;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.variant;
        c0_2 firstState = this.firstState;
        Context context = this.context;
        c0_2 secondState = this.secondState;
        // The cast throws ClassCastException for a non-RemoteKey argument, while null passes the
        // cast and reaches the target unchanged.
        RemoteKey remoteKey = (RemoteKey) obj;
        switch (i) {
            case 0:
                return AppWidgetOption1$provideGlance$2$2$1$2.invoke$lambda$3$lambda$2$lambda$9$lambda$0(firstState, context, secondState, remoteKey);
            case 1:
                return AppWidgetOption2$provideGlance$2$2$1$2.invoke$lambda$3$lambda$2$lambda$3$lambda$1(firstState, context, secondState, remoteKey);
            default:
                return AppWidgetOption5$provideGlance$2$2$1$8.invoke$lambda$3$lambda$2$lambda$3$lambda$2(firstState, context, secondState, remoteKey);
        }
    }
}
