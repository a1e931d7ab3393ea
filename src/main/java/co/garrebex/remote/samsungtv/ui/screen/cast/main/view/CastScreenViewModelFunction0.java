/*
 * Captures seven view models and the W.T0_2 ui state. On every no-argument invoke it passes them
 * to closeCurrentMedia and returns its result. There is no branch number, so each instance always
 * makes the same call with the same values.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.main.view;

import Uc.a_2;

import W.T0_2;

import co.garrebex.remote.samsungtv.ui.screen.cast.iptv.IPTVViewModel;
import co.garrebex.remote.samsungtv.ui.screen.cast.main.viewmodel.CastViewModel;
import co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.audio.AudioLocalViewModel;
import co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.image.ImageLocalViewModel;
import co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.video.VideoLocalViewModel;
import co.garrebex.remote.samsungtv.ui.screen.cast.mediaonline.castimage.CastImageOnlineViewModel;
import co.garrebex.remote.samsungtv.ui.screen.cast.mediaonline.castvideo.CastVideoViewModel;

public final class CastScreenViewModelFunction0 implements a_2 {
    public final AudioLocalViewModel audioLocalViewModel;
    public final VideoLocalViewModel videoLocalViewModel;
    public final ImageLocalViewModel imageLocalViewModel;
    public final CastVideoViewModel castVideoViewModel;
    public final IPTVViewModel iptvViewModel;
    public final CastImageOnlineViewModel castImageOnlineViewModel;
    public final CastViewModel castViewModel;
    public final T0_2 uiState;
    /**
     * The constructor order is audio, video, image, then online video, IPTV, online image, cast
     * view model and ui state. This differs from CastScreenMediaFunction3, where image comes
     * before video. invoke forwards in this constructor's order.
     */
    public CastScreenViewModelFunction0(AudioLocalViewModel audioLocalViewModel, VideoLocalViewModel videoLocalViewModel, ImageLocalViewModel imageLocalViewModel, CastVideoViewModel castVideoViewModel, IPTVViewModel iptvViewModel, CastImageOnlineViewModel castImageOnlineViewModel, CastViewModel castViewModel, T0_2 uiState) { this.audioLocalViewModel = audioLocalViewModel; this.videoLocalViewModel = videoLocalViewModel; this.imageLocalViewModel = imageLocalViewModel; this.castVideoViewModel = castVideoViewModel; this.iptvViewModel = iptvViewModel; this.castImageOnlineViewModel = castImageOnlineViewModel; this.castViewModel = castViewModel; this.uiState = uiState; }
    /**
     * The captured fields are final, so every call receives the same instances.
     */
    @Override public Object invoke() {
        return CastScreenKt$CastScreen$13.closeCurrentMedia(audioLocalViewModel, videoLocalViewModel, imageLocalViewModel, castVideoViewModel, iptvViewModel, castImageOnlineViewModel, castViewModel, uiState);
    }
}
