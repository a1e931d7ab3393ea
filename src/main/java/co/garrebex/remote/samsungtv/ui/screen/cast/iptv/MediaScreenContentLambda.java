/*
 * Implements n_2 as one class shared by five screens' MediaScreenContent functions: IPTV, local
 * audio, local image, local video and online image cast. Each constructor stores the same set of
 * captures: navController, sheetState, viewModel, action, content, callback, limitUsageViewModel,
 * changed and defaults. The first, second and fourth constructors fix kind at 0, 1 and 4, and the
 * third takes kind from its caller. invoke() casts its two arguments to W.o_2 and Integer, casts
 * viewModel to the type that kind's target expects, and calls that target. The target functions
 * also take their arguments in different orders.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.iptv;

import S.T0_2;

import Uc.a_2;
import Uc.k;
import Uc.n_2;

import co.garrebex.remote.samsungtv.base.BaseViewModel;
import co.garrebex.remote.samsungtv.data.limit.usage.LimitUsageViewModel;
import co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.audio.AudioLocalScreenKt;
import co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.audio.AudioLocalViewModel;
import co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.image.ImageLocalScreenKt;
import co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.image.ImageLocalViewModel;
import co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.video.VideoLocalScreenKt;
import co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.video.VideoLocalViewModel;
import co.garrebex.remote.samsungtv.ui.screen.cast.mediaonline.castimage.CastImageOnlineScreenKt;
import co.garrebex.remote.samsungtv.ui.screen.cast.mediaonline.castimage.CastImageOnlineViewModel;

import z2.o_2;

public final class MediaScreenContentLambda implements n_2 {
    // Selects which screen's content this instance renders.
    public final int kind;
    public final T0_2 sheetState;
    public final o_2 navController;
    /**
     * viewModel is stored as BaseViewModel and only narrowed in invoke(). Its actual class must
     * match kind: IPTVViewModel for 0, AudioLocalViewModel for 1, ImageLocalViewModel for 2,
     * VideoLocalViewModel for 3, and CastImageOnlineViewModel for any other value. A mismatch
     * throws ClassCastException when invoke() runs, not when the object is built.
     */
    public final BaseViewModel viewModel;
    public final a_2 action;
    public final Uc.o_2 content;
    public final k callback;
    public final LimitUsageViewModel limitUsageViewModel;
    public final int changed;
    public final int defaults;

    /**
     * Used for the IPTV screen. This constructor fixes kind at 0, and its IPTVViewModel parameter
     * guarantees the cast in case 0 succeeds.
     */
    public MediaScreenContentLambda(o_2 navController, IPTVViewModel viewModel, T0_2 sheetState, a_2 action, k callback, Uc.o_2 content, LimitUsageViewModel limitUsageViewModel, int changed, int defaults) {
        this.kind = 0;
        this.navController = navController;
        this.viewModel = viewModel;
        this.sheetState = sheetState;
        this.action = action;
        this.callback = callback;
        this.content = content;
        this.limitUsageViewModel = limitUsageViewModel;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only 0 to 3 are explicit cases. Any other kind, not just 4, is treated as the online
        // image screen.
        switch (this.kind) {
            case 0:
                W.o_2 composer = (W.o_2) obj;
                int intValue = ((Integer) obj2).intValue();
                // The IPTV target takes callback before content. Cases 1 to 3 pass content before
                // callback, so the argument order must follow each target's signature.
                return IPTVScreenKt.MediaScreenContent(this.navController, (IPTVViewModel) this.viewModel, this.sheetState, this.action, this.callback, this.content, this.limitUsageViewModel, this.changed, this.defaults, composer, intValue);
            case 1:
                W.o_2 composer2 = (W.o_2) obj;
                int intValue2 = ((Integer) obj2).intValue();
                // The audio target takes navController first and sheetState second, the reverse of
                // the image and video branches below.
                return AudioLocalScreenKt.MediaScreenContent(this.navController, this.sheetState, (AudioLocalViewModel) this.viewModel, this.action, this.content, this.callback, this.limitUsageViewModel, this.changed, this.defaults, composer2, intValue2);
            case 2:
                W.o_2 composer3 = (W.o_2) obj;
                int intValue3 = ((Integer) obj2).intValue();
                // Reached only through the kind-taking constructor with kind 2. The caller must
                // supply an ImageLocalViewModel for this cast to succeed.
                return ImageLocalScreenKt.MediaScreenContent(this.sheetState, this.navController, (ImageLocalViewModel) this.viewModel, this.action, this.content, this.callback, this.limitUsageViewModel, this.changed, this.defaults, composer3, intValue3);
            case 3:
                W.o_2 composer4 = (W.o_2) obj;
                int intValue4 = ((Integer) obj2).intValue();
                // Reached through the kind-taking constructor with kind 3. For example, building
                // with a VideoLocalViewModel and kind 3 passes sheetState, navController and the
                // cast view model in that order.
                return VideoLocalScreenKt.MediaScreenContent(this.sheetState, this.navController, (VideoLocalViewModel) this.viewModel, this.action, this.content, this.callback, this.limitUsageViewModel, this.changed, this.defaults, composer4, intValue4);
            default:
                W.o_2 composer5 = (W.o_2) obj;
                int intValue5 = ((Integer) obj2).intValue();
                // The online image target takes the view model first, then navController and
                // sheetState, and like case 0 it passes callback before content.
                return CastImageOnlineScreenKt.MediaScreenContent$CastImageOnline$replayCastImageOnlineScreen((CastImageOnlineViewModel) this.viewModel, this.navController, this.sheetState, this.action, this.callback, this.content, this.limitUsageViewModel, this.changed, this.defaults, composer5, intValue5);
        }
    }

    /**
     * Used for the local audio screen. The constructor fixes kind at 1, and its
     * AudioLocalViewModel parameter matches the cast in case 1.
     */
    public MediaScreenContentLambda(o_2 navController, T0_2 sheetState, AudioLocalViewModel viewModel, a_2 action, Uc.o_2 content, k callback, LimitUsageViewModel limitUsageViewModel, int changed, int defaults) {
        this.kind = 1;
        this.navController = navController;
        this.sheetState = sheetState;
        this.viewModel = viewModel;
        this.action = action;
        this.content = content;
        this.callback = callback;
        this.limitUsageViewModel = limitUsageViewModel;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * The only constructor whose kind comes from the caller. It is meant for kinds 2 and 3, and
     * because it accepts any BaseViewModel, matching the view model class to kind is the caller's
     * job.
     */
    public MediaScreenContentLambda(T0_2 sheetState, o_2 navController, BaseViewModel viewModel, a_2 action, Uc.o_2 content, k callback, LimitUsageViewModel limitUsageViewModel, int changed, int defaults, int kind) {
        this.kind = kind;
        this.sheetState = sheetState;
        this.navController = navController;
        this.viewModel = viewModel;
        this.action = action;
        this.content = content;
        this.callback = callback;
        this.limitUsageViewModel = limitUsageViewModel;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Used for the online image screen. The constructor fixes kind at 4, which takes the default
     * branch in invoke(), and its CastImageOnlineViewModel parameter matches that branch's cast.
     */
    public MediaScreenContentLambda(CastImageOnlineViewModel viewModel, o_2 navController, T0_2 sheetState, a_2 action, k callback, Uc.o_2 content, LimitUsageViewModel limitUsageViewModel, int changed, int defaults) {
        this.kind = 4;
        this.viewModel = viewModel;
        this.navController = navController;
        this.sheetState = sheetState;
        this.action = action;
        this.callback = callback;
        this.content = content;
        this.limitUsageViewModel = limitUsageViewModel;
        this.changed = changed;
        this.defaults = defaults;
    }
}
