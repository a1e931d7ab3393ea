/*
 * Runs one of three device actions on the discover screen, chosen by kind. It casts the two
 * captured objects to the types the action needs and calls that action's static handler, returning
 * its result.
 */
package co.garrebex.remote.samsungtv.ui.screen.discover;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import co.garrebex.fluttv.community.Device;

import compose.ComposeScope;

import state.ValueHolder;

/**
 * Lambda dispatcher; kind selects which device action runs.
 */
public final class DiscoverDeviceDispatcher implements Function0 {
    public final int kind;
    /**
     * Holds a DiscoverViewModel for kinds 0 and 1. For any other kind it holds a Function1, whose
     * handler receives it along with the Device in captured.
     */
    public final Object viewModel;
    public final Object captured;

    public DiscoverDeviceDispatcher(final int kind, final Object viewModel, final Object captured) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.captured = captured;
    }

    /**
     * This shortcut always sets kind 1, so invoke treats captured as a ValueHolder and viewModel
     * as a DiscoverViewModel.
     */
    public DiscoverDeviceDispatcher(final ValueHolder captured, final DiscoverViewModel viewModel) {
        this.kind = 1;
        this.captured = captured;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // For kind 0, captured must be a ComposeScope.
                return DiscoverScreenKt$DiscoverScreen$10.bindDiscoveryListener((DiscoverViewModel) viewModel, (ComposeScope) captured);
            case 1:
                return DiscoverScreenKt.disconnectAndConnectDevice((ValueHolder) captured, (DiscoverViewModel) viewModel);
            default:
                return DiscoverScreenKt.invokeItemClick((Function1) viewModel, (Device) captured);
        }
    }
}
