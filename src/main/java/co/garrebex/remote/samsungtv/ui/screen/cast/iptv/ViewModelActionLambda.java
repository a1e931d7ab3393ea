/*
 * Implements a_2 as a no-argument callback bound to one IPTVViewModel, with the action chosen by
 * kind. Kind 0 calls IPTVScreen$getPreviousMedia and any other kind calls IPTVScreen$pauseVideo,
 * both in IPTVScreenKt$IPTVScreen$4$2.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.iptv;

import Uc.a_2;

public final class ViewModelActionLambda implements a_2 {
    // Selects which lambda body this instance runs.
    public final int kind;
    public final IPTVViewModel viewModel;

    /**
     * The view model is captured once, so every invoke() acts on this same IPTVViewModel instance.
     */
    public ViewModelActionLambda(IPTVViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                IPTVViewModel viewModel = this.viewModel;
                return IPTVScreenKt$IPTVScreen$4$2.IPTVScreen$getPreviousMedia(viewModel);
            default:
                IPTVViewModel viewModel2 = this.viewModel;
                return IPTVScreenKt$IPTVScreen$4$2.IPTVScreen$pauseVideo(viewModel2);
        }
    }
}
