/*
 * Captures everything CastScreenKt.showCastScreen needs apart from its last two arguments, so the
 * screen can be invoked later as a two-argument function. There is no branch: each invoke(p, q)
 * makes the same call with the fifteen stored values in constructor order, followed by p and q.
 * The stored fields are final and set once, so repeated calls reuse the same view models, state,
 * callback and numbers.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.main.view;

import Uc.k;
import Uc.n_2;

import W.c0_2;
import W.o_2;

import co.garrebex.remote.samsungtv.data.limit.ad.LimitAdViewModel;
import co.garrebex.remote.samsungtv.data.limit.usage.LimitUsageViewModel;
import co.garrebex.remote.samsungtv.ui.screen.cast.iptv.IPTVViewModel;
import co.garrebex.remote.samsungtv.ui.screen.cast.main.viewmodel.CastViewModel;
import co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.audio.AudioLocalViewModel;
import co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.image.ImageLocalViewModel;
import co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.video.VideoLocalViewModel;
import co.garrebex.remote.samsungtv.ui.screen.cast.mediaonline.castimage.CastImageOnlineViewModel;
import co.garrebex.remote.samsungtv.ui.screen.cast.mediaonline.castvideo.CastVideoViewModel;

public final class CastScreenFunction2 implements n_2 {
    public final z2.o_2 navigator;
    public final c0_2 state;
    public final CastViewModel castViewModel;
    public final VideoLocalViewModel videoLocalViewModel;
    public final AudioLocalViewModel audioLocalViewModel;
    public final ImageLocalViewModel imageLocalViewModel;
    public final CastVideoViewModel castVideoViewModel;
    public final CastImageOnlineViewModel castImageOnlineViewModel;
    public final IPTVViewModel iptvViewModel;
    public final LimitAdViewModel limitAdViewModel;
    public final LimitUsageViewModel limitUsageViewModel;
    public final k callback;
    /**
     * page, tab and position are plain ints fixed at construction. They are passed through in that
     * order, right after callback.
     */
    public final int page;
    public final int tab;
    public final int position;
    public CastScreenFunction2(z2.o_2 navigator, c0_2 state, CastViewModel castViewModel, VideoLocalViewModel videoLocalViewModel, AudioLocalViewModel audioLocalViewModel, ImageLocalViewModel imageLocalViewModel, CastVideoViewModel castVideoViewModel, CastImageOnlineViewModel castImageOnlineViewModel, IPTVViewModel iptvViewModel, LimitAdViewModel limitAdViewModel, LimitUsageViewModel limitUsageViewModel, k callback, int page, int tab, int position) { this.navigator = navigator; this.state = state; this.castViewModel = castViewModel; this.videoLocalViewModel = videoLocalViewModel; this.audioLocalViewModel = audioLocalViewModel; this.imageLocalViewModel = imageLocalViewModel; this.castVideoViewModel = castVideoViewModel; this.castImageOnlineViewModel = castImageOnlineViewModel; this.iptvViewModel = iptvViewModel; this.limitAdViewModel = limitAdViewModel; this.limitUsageViewModel = limitUsageViewModel; this.callback = callback; this.page = page; this.tab = tab; this.position = position; }
    /**
     * p is cast to W.o_2 and q is unboxed from Integer to int. A null q throws
     * NullPointerException and a non-Integer q throws ClassCastException, both before
     * showCastScreen runs. The constructor order, navigator first and position last, must stay
     * aligned with the argument order here: page, tab and position share a type, so swapping them
     * would still compile.
     */
    @Override public Object invoke(Object p, Object q) {
        return CastScreenKt.showCastScreen(this.navigator, this.state, this.castViewModel, this.videoLocalViewModel, this.audioLocalViewModel, this.imageLocalViewModel, this.castVideoViewModel, this.castImageOnlineViewModel, this.iptvViewModel, this.limitAdViewModel, this.limitUsageViewModel, this.callback, this.page, this.tab, this.position, (o_2) p, (int) q);
    }
}
