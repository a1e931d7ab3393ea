/*
 * Runs one of three no-argument actions over nine untyped slots plus a navigator and a Context.
 * The first constructor fills the slots with two T0_2 states and seven view models under a
 * caller-chosen branch. The second fills them with a FunctionData, the adSession value and seven
 * c0_2 states, and fixes the branch at 2. invoke casts each slot back by branch, so the branch
 * must match the constructor that built the instance.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.main.view;

import Uc.a_2;

import W.T0_2;
import W.c0_2;

import e.g_2;

import android.content.Context;

import co.garrebex.remote.samsungtv.data.cast.FunctionData;
import co.garrebex.remote.samsungtv.data.limit.usage.LimitUsageViewModel;
import co.garrebex.remote.samsungtv.ui.screen.cast.iptv.IPTVViewModel;
import co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.audio.AudioLocalViewModel;
import co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.image.ImageLocalViewModel;
import co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.video.VideoLocalViewModel;
import co.garrebex.remote.samsungtv.ui.screen.cast.mediaonline.castimage.CastImageOnlineViewModel;
import co.garrebex.remote.samsungtv.ui.screen.cast.mediaonline.castvideo.CastVideoViewModel;

public final class CastScreenMultiFunction0 implements a_2 {
    public final int branch;
    /**
     * Slots first to ninth follow each constructor's parameter order. navigator and context have
     * their own typed fields because both constructors take them.
     */
    public final Object first;public final Object second;public final Object third;public final Object fourth;public final Object fifth;public final Object sixth;public final Object seventh;public final Object eighth;public final Object ninth;
    public final z2.o_2 navigator;
    public final Context context;
    /**
     * Branch 0 calls nextMediaWithLimit and 1 calls previousMediaWithLimit. Any other value sends
     * these slots into the default cast of first to FunctionData, which fails for a T0_2 value
     * with ClassCastException.
     */
    public CastScreenMultiFunction0(z2.o_2 navigator, T0_2 uiState, T0_2 radioState, LimitUsageViewModel limitUsageViewModel, AudioLocalViewModel audioLocalViewModel, Context context, VideoLocalViewModel videoLocalViewModel, ImageLocalViewModel imageLocalViewModel, CastVideoViewModel castVideoViewModel, IPTVViewModel iptvViewModel, CastImageOnlineViewModel castImageOnlineViewModel, int branch) { this.branch = branch; this.navigator = navigator; this.first = uiState; this.second = radioState; this.third = limitUsageViewModel; this.fourth = audioLocalViewModel; this.context = context; this.fifth = videoLocalViewModel; this.sixth = imageLocalViewModel; this.seventh = castVideoViewModel; this.eighth = iptvViewModel; this.ninth = castImageOnlineViewModel; }
    // Always runs the cast-type branch.
    public CastScreenMultiFunction0(FunctionData data, Context context, g_2 adSession, z2.o_2 navigator, c0_2 imagePermission, c0_2 musicPermission, c0_2 videoPermission, c0_2 browserPermission, c0_2 musicAlert, c0_2 videoAlert, c0_2 imageAlert) { this.branch = 2; this.first = data; this.context = context; this.second = adSession; this.navigator = navigator; this.third = imagePermission; this.fourth = musicPermission; this.fifth = videoPermission; this.sixth = browserPermission; this.seventh = musicAlert; this.eighth = videoAlert; this.ninth = imageAlert; }
    @Override public Object invoke() {
        IPTVViewModel iptvViewModel;
        CastImageOnlineViewModel castImageOnlineViewModel;
        c0_2 videoAlert;
        c0_2 imageAlert;
        Object result;
        switch (branch) {
            // Cases 0 and 1 pass the same arguments in the same order; only the target method
            // differs.
            case 0:
                iptvViewModel = (IPTVViewModel) eighth;castImageOnlineViewModel = (CastImageOnlineViewModel) ninth;
                result = CastScreenKt$CastScreen$13.nextMediaWithLimit(navigator, (T0_2) first, (T0_2) second, (LimitUsageViewModel) third, (AudioLocalViewModel) fourth, context, (VideoLocalViewModel) fifth, (ImageLocalViewModel) sixth, (CastVideoViewModel) seventh, iptvViewModel, castImageOnlineViewModel);
                return result;
            case 1:
                iptvViewModel = (IPTVViewModel) eighth;castImageOnlineViewModel = (CastImageOnlineViewModel) ninth;
                result = CastScreenKt$CastScreen$13.previousMediaWithLimit(navigator, (T0_2) first, (T0_2) second, (LimitUsageViewModel) third, (AudioLocalViewModel) fourth, context, (VideoLocalViewModel) fifth, (ImageLocalViewModel) sixth, (CastVideoViewModel) seventh, iptvViewModel, castImageOnlineViewModel);
                return result;
            default:
                // In this layout seventh holds the music alert state, passed right after
                // browserPermission in sixth. The video and image alerts come last.
                videoAlert = (c0_2) eighth;imageAlert = (c0_2) ninth;
                result = CastScreenKt$CastScreen$14.handleCastType((FunctionData) first, context, (g_2) second, navigator, (c0_2) third, (c0_2) fourth, (c0_2) fifth, (c0_2) sixth, (c0_2) seventh, videoAlert, imageAlert);
                return result;
        }
    }
}
