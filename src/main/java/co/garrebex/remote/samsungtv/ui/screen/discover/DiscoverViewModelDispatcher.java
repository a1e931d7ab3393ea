/*
 * Forwards a single argument, together with the captured DiscoverViewModel, to one of four
 * handlers chosen by kind. The argument is cast to each handler's parameter type.
 */
package co.garrebex.remote.samsungtv.ui.screen.discover;

import kotlin.jvm.functions.Function1;

import co.garrebex.fluttv.community.Device;

/**
 * Lambda dispatcher; kind selects which view model callback runs.
 */
public final class DiscoverViewModelDispatcher implements Function1 {
    /**
     * Kind 0 expects a SaveDeviceInfo argument, kinds 1 and 2 expect a String, and kind 3 or any
     * other value expects a Device.
     */
    public final int kind;
    public final DiscoverViewModel viewModel;

    public DiscoverViewModelDispatcher(DiscoverViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (kind) {
            case 0:
                return DiscoverViewModel$connect$5$1.onDeviceInfoLoaded(this.viewModel, (SaveDeviceInfo) p0);
            case 1:
                return DiscoverScreenKt.sendPairCode(viewModel, (String) p0);
            case 2:
                return DiscoverViewModel.onConnectError(viewModel, (String) p0);
            default:
                return DiscoverViewModel.onDeviceConnected(viewModel, (Device) p0);
        }
    }
}
