/*
 * Runs one of two zero-argument actions on the captured DiscoverViewModel. Kind 0 calls
 * dismissDialog, any other value calls clearPairCode, and invoke returns the handler's result.
 */
package co.garrebex.remote.samsungtv.ui.screen.discover;

import kotlin.jvm.functions.Function0;

/**
 * Lambda dispatcher; kind selects which discover screen action runs.
 */
public final class DiscoverScreenSupplier implements Function0 {
    public final int kind;
    public final DiscoverViewModel viewModel;

    public DiscoverScreenSupplier(final DiscoverViewModel viewModel, final int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        // For example, kind 1 and kind 5 both take the clearPairCode branch.
        switch (kind) {
            case 0:
                return DiscoverScreenKt.dismissDialog(viewModel);
            default:
                return DiscoverScreenKt.clearPairCode(viewModel);
        }
    }
}
