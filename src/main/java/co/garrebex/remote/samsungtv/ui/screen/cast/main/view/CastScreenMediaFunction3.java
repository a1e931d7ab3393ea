/*
 * Holds seven view models, a W.T0_2 ui state and a branch number. On invoke(m, p, q) it hands all
 * eight captured values, plus the three arguments, to one of six media-changed handlers in
 * CastScreenKt$CastScreen$14. Every handler receives the same argument list in the same order, so
 * the branch is the only thing that differs between instances. The switch reads only the branch;
 * the view models are forwarded without being read here.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.main.view;

import Uc.o_2;

import W.T0_2;

import co.garrebex.remote.samsungtv.data.model.media.LocalMedia;
import co.garrebex.remote.samsungtv.ui.screen.cast.iptv.IPTVViewModel;
import co.garrebex.remote.samsungtv.ui.screen.cast.main.viewmodel.CastViewModel;
import co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.audio.AudioLocalViewModel;
import co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.image.ImageLocalViewModel;
import co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.video.VideoLocalViewModel;
import co.garrebex.remote.samsungtv.ui.screen.cast.mediaonline.castimage.CastImageOnlineViewModel;
import co.garrebex.remote.samsungtv.ui.screen.cast.mediaonline.castvideo.CastVideoViewModel;

public final class CastScreenMediaFunction3 implements o_2 {
    public final int branch;
    public final AudioLocalViewModel audioLocalViewModel;
    public final ImageLocalViewModel imageLocalViewModel;
    public final VideoLocalViewModel videoLocalViewModel;
    public final CastVideoViewModel castVideoViewModel;
    public final IPTVViewModel iptvViewModel;
    public final CastImageOnlineViewModel castImageOnlineViewModel;
    public final CastViewModel castViewModel;
    /**
     * uiState is passed after castViewModel as the eighth argument of each handler.
     */
    public final T0_2 uiState;
    /**
     * The constructor order puts imageLocalViewModel before videoLocalViewModel, and invoke
     * forwards them in that same order after audioLocalViewModel.
     */
    public CastScreenMediaFunction3(AudioLocalViewModel audioLocalViewModel, ImageLocalViewModel imageLocalViewModel, VideoLocalViewModel videoLocalViewModel, CastVideoViewModel castVideoViewModel, IPTVViewModel iptvViewModel, CastImageOnlineViewModel castImageOnlineViewModel, CastViewModel castViewModel, T0_2 uiState, int branch) { this.branch = branch; this.audioLocalViewModel = audioLocalViewModel; this.imageLocalViewModel = imageLocalViewModel; this.videoLocalViewModel = videoLocalViewModel; this.castVideoViewModel = castVideoViewModel; this.iptvViewModel = iptvViewModel; this.castImageOnlineViewModel = castImageOnlineViewModel; this.castViewModel = castViewModel; this.uiState = uiState; }
    /**
     * m is cast to LocalMedia, and p and q are unboxed to booleans. A null p or q throws
     * NullPointerException and a wrong type throws ClassCastException, both before any handler is
     * reached. A null m passes the cast unchanged.
     */
    @Override public Object invoke(Object m, Object p, Object q) {
        Object result;
        // Branch map: 0 online video, 1 IPTV, 2 local audio, 3 local video, 4 local image, and any
        // other value, such as 5, online image.
        switch (branch) {
            case 0:
                result = CastScreenKt$CastScreen$14.onVideoOnlineMediaChanged(audioLocalViewModel, imageLocalViewModel, videoLocalViewModel, castVideoViewModel, iptvViewModel, castImageOnlineViewModel, castViewModel, uiState, (LocalMedia) m, (boolean) p, (boolean) q);
                return result;
            case 1:
                result = CastScreenKt$CastScreen$14.onIptvMediaChanged(audioLocalViewModel, imageLocalViewModel, videoLocalViewModel, castVideoViewModel, iptvViewModel, castImageOnlineViewModel, castViewModel, uiState, (LocalMedia) m, (boolean) p, (boolean) q);
                return result;
            case 2:
                result = CastScreenKt$CastScreen$14.onAudioMediaChanged(audioLocalViewModel, imageLocalViewModel, videoLocalViewModel, castVideoViewModel, iptvViewModel, castImageOnlineViewModel, castViewModel, uiState, (LocalMedia) m, (boolean) p, (boolean) q);
                return result;
            case 3:
                result = CastScreenKt$CastScreen$14.onVideoMediaChanged(audioLocalViewModel, imageLocalViewModel, videoLocalViewModel, castVideoViewModel, iptvViewModel, castImageOnlineViewModel, castViewModel, uiState, (LocalMedia) m, (boolean) p, (boolean) q);
                return result;
            case 4:
                result = CastScreenKt$CastScreen$14.onImageMediaChanged(audioLocalViewModel, imageLocalViewModel, videoLocalViewModel, castVideoViewModel, iptvViewModel, castImageOnlineViewModel, castViewModel, uiState, (LocalMedia) m, (boolean) p, (boolean) q);
                return result;
            default:
                result = CastScreenKt$CastScreen$14.onImageOnlineMediaChanged(audioLocalViewModel, imageLocalViewModel, videoLocalViewModel, castVideoViewModel, iptvViewModel, castImageOnlineViewModel, castViewModel, uiState, (LocalMedia) m, (boolean) p, (boolean) q);
                return result;
        }
    }
}
