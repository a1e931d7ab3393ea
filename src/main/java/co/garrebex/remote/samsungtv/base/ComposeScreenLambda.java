/*
 * One callback class dispatching to fifteen composable functions across dialog, button, browser,
 * cast, media, discover, limit-dialog and subscription screens. The kind value picks the function.
 * The first and second values are stored untyped and cast to that function's parameter types only
 * when invoke runs, so a wrong pairing fails there with ClassCastException rather than at
 * construction. Every target receives the two stored values, then the stored changed value, then
 * the composer and integer flags supplied to invoke.
 */
package co.garrebex.remote.samsungtv.base;

import Uc.k;
import Uc.n_2;

import W.T0_2;
import W.c0_2;
import W.o_2;

import android.net.Uri;

import co.garrebex.fluttv.community.Device;
import co.garrebex.remote.samsungtv.data.cast.FunctionData;
import co.garrebex.remote.samsungtv.data.model.IPChannel;
import co.garrebex.remote.samsungtv.data.model.media.Album;
import co.garrebex.remote.samsungtv.data.remoteConfig.DialogLimit;
import co.garrebex.remote.samsungtv.ui.composables.ButtonKt;
import co.garrebex.remote.samsungtv.ui.screen.browser.WebBrowserScreenKt;
import co.garrebex.remote.samsungtv.ui.screen.cast.iptv.IPTVScreenKt;
import co.garrebex.remote.samsungtv.ui.screen.cast.main.view.CastScreenKt;
import co.garrebex.remote.samsungtv.ui.screen.cast.main.view.CastViewKt;
import co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.audio.ListAudioBottomKt;
import co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.image.ImageLocalScreenKt;
import co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.image.ImageLocalViewModel;
import co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.image.UIImageLocalKt;
import co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.volume.VolumeControlDialogKt;
import co.garrebex.remote.samsungtv.ui.screen.discover.DiscoverScreenKt;
import co.garrebex.remote.samsungtv.ui.screen.discover.dialog.DisconnectBottomSheetKt;
import co.garrebex.remote.samsungtv.ui.screen.home.dialog.LimitInterstitialDialogKt;
import co.garrebex.remote.samsungtv.ui.screen.intro_subs.view.IntroSubsScreenKt;
import co.garrebex.remote.samsungtv.ui.screen.intro_subs.viewmodel.IntroSubsViewModel;
import co.garrebex.remote.samsungtv.util.ImageUtilKt;

import java.util.List;

// Shared composable callback; kind selects which composable is invoked.
public final class ComposeScreenLambda implements n_2 {
    /**
     * Values 0-13 pick a case; any other value goes to ImageUtilKt.recomposeLoadThumbnailVideo,
     * which expects a Uri and an i0.o_2.
     */
    private final int kind;
    private final int changed;
    /**
     * Becomes the leading parameter for every kind except 1, where first and second swap places.
     */
    private final Object first;
    private final Object second;

    /**
     * General constructor; its parameter order (changed, kind, first, second) differs from the
     * field order, so callers must follow the signature.
     */
    public ComposeScreenLambda(int changed, int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object flagsObject) {
        int kind = this.kind;
        o_2 composer = (o_2)composerObject;
        int flags = (Integer)flagsObject;
        switch (kind) {
            case 0: {
                return AppDialogKt.recomposeAppDialog((String)this.first, (Uc.a_2)this.second, this.changed, composer, flags);
            }
            case 1: {
                // Kind 1 passes second before first: second is the Uc.a_2 argument and first is
                // the n_2 argument, matching the shortcut constructor below.
                return ButtonKt.recomposeButton((Uc.a_2)this.second, (n_2)this.first, this.changed, composer, flags);
            }
            case 2: {
                return WebBrowserScreenKt.recomposeInputBrowser((c0_2)this.first, (k)this.second, this.changed, composer, flags);
            }
            case 3: {
                return IPTVScreenKt.callItemChannelIPTV((IPChannel)this.first, (k)this.second, this.changed, composer, flags);
            }
            case 4: {
                return CastScreenKt.gridFunctionAt((List)this.first, (k)this.second, this.changed, composer, flags);
            }
            case 5: {
                return CastViewKt.recomposeItemCastFunction((FunctionData)this.first, (k)this.second, this.changed, composer, flags);
            }
            case 6: {
                return ListAudioBottomKt.recomposeItemAlbum((k)this.first, (Album)this.second, this.changed, composer, flags);
            }
            case 7: {
                return ImageLocalScreenKt.recomposeNameInfoAlbum((Album)this.first, (Uc.a_2)this.second, this.changed, composer, flags);
            }
            case 8: {
                return UIImageLocalKt.updateUIImageAlbum((T0_2)this.first, (ImageLocalViewModel)this.second, this.changed, composer, flags);
            }
            case 9: {
                // first must be a boxed Float; an Integer or Double in that slot fails the cast.
                return VolumeControlDialogKt.renderTrackVolume((Float)this.first, (k)this.second, this.changed, composer, flags);
            }
            case 10: {
                // Both slots hold Device values here, so their order alone decides which device
                // fills which parameter.
                return DiscoverScreenKt.renderInfoDevice((Device)this.first, (Device)this.second, this.changed, composer, flags);
            }
            case 11: {
                // S.T0_2 here, and z2.o_2 and i0.o_2 below, are fully qualified because classes
                // named T0_2 and o_2 are already imported from W.
                return DisconnectBottomSheetKt.invokeDisconnectBottomSheet((S.T0_2)this.first, (Uc.a_2)this.second, this.changed, composer, flags);
            }
            case 12: {
                return LimitInterstitialDialogKt.watchAdsRestart((DialogLimit)this.first, (Uc.a_2)this.second, this.changed, composer, flags);
            }
            case 13: {
                return IntroSubsScreenKt.newIntroSubsScreen((z2.o_2)this.first, (IntroSubsViewModel)this.second, this.changed, composer, flags);
            }
            default: {
                // Reached by kind 14 and above and by negative kinds; first must then be a Uri.
                return ImageUtilKt.recomposeLoadThumbnailVideo((Uri)this.first, (i0.o_2)this.second, this.changed, composer, flags);
            }
        }
    }

    /**
     * Shortcut constructor that fixes kind at 1 for the button case; its argument order (second,
     * first, changed) matches the order case 1 passes them in.
     */
    public ComposeScreenLambda(Uc.a_2 second, n_2 first, int changed) {
        this.kind = 1;
        this.second = second;
        this.first = first;
        this.changed = changed;
    }
}
