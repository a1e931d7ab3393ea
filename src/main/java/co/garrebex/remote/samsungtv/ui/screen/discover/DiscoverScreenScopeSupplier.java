/*
 * Runs one of two discover screen actions that take a panel state, a coroutine scope and a
 * DiscoverViewModel. The constructor that is used fixes kind, and invoke hands all three fields to
 * the chosen static handler.
 */
package co.garrebex.remote.samsungtv.ui.screen.discover;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

import sheet.PanelState;

/**
 * Lambda dispatcher; kind selects which discover screen action runs in the given scope.
 */
public final class DiscoverScreenScopeSupplier implements Function0 {
    public final int kind;
    public final PanelState state;
    public final CoroutineScope scope;
    public final DiscoverViewModel viewModel;

    /**
     * Overload resolution by parameter order selects the kind: PanelState first gives kind 0,
     * while the constructor with DiscoverViewModel first gives kind 1.
     */
    public DiscoverScreenScopeSupplier(final PanelState state, final CoroutineScope scope, final DiscoverViewModel viewModel) {
        this.kind = 0;
        this.state = state;
        this.scope = scope;
        this.viewModel = viewModel;
    }

    public DiscoverScreenScopeSupplier(final DiscoverViewModel viewModel, final CoroutineScope scope, final PanelState state) {
        this.kind = 1;
        this.viewModel = viewModel;
        this.scope = scope;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                // Copying fields into locals does not change the values passed. Both branches pass
                // state, scope and viewModel in the same order.
                final CoroutineScope scope = this.scope;
                final DiscoverViewModel viewModel = this.viewModel;
                return DiscoverScreenKt.handlePaidCodeError(state, scope, viewModel);
            }

            default: {
                final CoroutineScope scope = this.scope;
                return DiscoverScreenKt.disconnectDevice(state, scope, this.viewModel);
            }
        }
    }
}
