/*
 * Runs one of two discover screen actions picked by kind, casting the single captured object to
 * the type that action needs.
 */
package co.garrebex.remote.samsungtv.ui.screen.discover;

import kotlin.jvm.functions.Function0;

import premium.PremiumGateAction;

import android.content.Context;

/**
 * Lambda dispatcher; kind selects which discover screen action runs.
 */
public final class DiscoverContextSupplier implements Function0 {
    public final int kind;
    /**
     * Holds a PremiumGateAction for kind 0 and an Android Context for any other kind. A wrong
     * pairing throws ClassCastException in invoke.
     */
    public final Object captured;

    public DiscoverContextSupplier(final Object captured, final int kind) {
        this.kind = kind;
        this.captured = captured;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return DiscoverScreenKt.readProgress((PremiumGateAction) captured);
            default:
                return DiscoverScreenKt.openWifiSettings((Context) captured);
        }
    }
}
