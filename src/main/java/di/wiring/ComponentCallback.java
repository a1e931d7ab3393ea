/*
 * Packs many single-argument callbacks into one Consumer type. Each instance is bound to a target
 * and an index, and accept casts both the target and the incoming value to the types that index
 * expects before acting on them. Many indexes forward the pair to a static module, interactor,
 * presenter or player method, with the target first. Index 17 instead calls the accepted listener
 * with the bound error. Index 27 builds a second instance with index 28 bound to the same view, so
 * those two cases work together when a player view is attached to its presenter.
 */
package di.wiring;

import orientation.OrientationHolder;
import nativerender.NativeRendererHolder;
import scheduler.SchedulerHolder;

import android.app.Dialog;
import android.view.View;

import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.injections.CoreModuleInterface;
import com.smaato.sdk.core.mvvm.viewmodel.SmaatoSdkViewModel;
import com.smaato.sdk.core.openmeasurement.DiOMLayer;
import com.smaato.sdk.core.openmeasurement.ViewabilityPlugin;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.Whatever;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.InterstitialRequestError;
import com.smaato.sdk.interstitial.injections.InterstitialModuleInterface;
import com.smaato.sdk.nativead.NativeAdRenderer;
import com.smaato.sdk.nativead.injections.NativeModuleInterface;
import com.smaato.sdk.rewarded.injections.RewardedAdsModuleInterface;
import com.smaato.sdk.richmedia.mraid.RepeatableActionScheduler;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidAppOrientation;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidAudioVolumeLevel;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidExposureProperties;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidLocationProperties;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidOrientationProperties;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidStateMachineFactory;
import com.smaato.sdk.richmedia.mraid.dataprovider.PlacementType;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;
import com.smaato.sdk.richmedia.widget.e_2;
import com.smaato.sdk.video.vast.model.CompanionAds;
import com.smaato.sdk.video.vast.model.Extension;
import com.smaato.sdk.video.vast.model.IconClicks;
import com.smaato.sdk.video.vast.model.VastTree;
import com.smaato.sdk.video.vast.model.ViewableImpression;
import com.smaato.sdk.video.vast.vastplayer.SkipButtonVisibilityManager;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayerPresenter;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayer;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayerView;
import com.smaato.sdk.video.vast.vastplayer.VideoSettings;
import com.smaato.sdk.video.vast.vastplayer.d_2;
import com.smaato.sdk.video.vast.vastplayer.system.SystemMediaPlayer;
import com.smaato.sdk.video.vast.widget.VastVideoAdPlayerView;

import java.lang.ref.WeakReference;

// Shared consumer whose action on the accepted value and the bound target is chosen by index.
public final class ComponentCallback implements Consumer {
    /**
     * Selects the branch in accept. Values 0 to 28 have their own case, and every other int,
     * negative or larger, falls to the default branch.
     */
    public final int index;
    /**
     * Bound once and reused on every accept. Its required runtime type depends on index: for
     * example, a SystemMediaPlayer for 20 or an InterstitialRequestError for 17.
     */
    public final Object target;

    public ComponentCallback(Object target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void accept(Object arg) {
        // A mismatched index, target and argument surfaces here as a ClassCastException from the
        // first cast in the chosen case. Nothing earlier checks the pairing.
        switch (index) {
            case 0:
                CoreModuleInterface.w((CoreModuleInterface) target, (DiRegistry) arg);
                return;
            case 1:
                InterstitialModuleInterface.b((InterstitialModuleInterface) target, (DiRegistry) arg);
                return;
            case 2:
                NativeModuleInterface.b((NativeModuleInterface) target, (DiRegistry) arg);
                return;
            case 3: {
                // Both casts run before the clear, so a wrong argument type throws without
                // touching the holder's nativeAdRendererRef.
                NativeAdRenderer renderer = (NativeAdRenderer) arg;
                ((NativeRendererHolder) target).nativeAd.nativeAdRendererRef.clear();
                renderer.onDestroyView();
                return;
            }
            case 4:
                RewardedAdsModuleInterface.c((RewardedAdsModuleInterface) target, (DiRegistry) arg);
                return;
            case 5: {
                // The runnable runs before the scheduler is cast and scheduled, so an exception
                // from the runnable skips the schedule call, and rescheduling only follows a
                // completed run.
                Runnable runnable = (Runnable) arg;
                SchedulerHolder holder = (SchedulerHolder) target;
                runnable.run();
                ((RepeatableActionScheduler) holder.scheduler).schedule();
                return;
            }
            case 6:
                // Indexes 6 through 12 each bind an MRAID data value as the target and hand it,
                // with the accepted MraidInteractor.Callback, to a different static
                // MraidInteractor method.
                MraidInteractor.b((MraidAppOrientation) target, (MraidInteractor.Callback) arg);
                return;
            case 7:
                MraidInteractor.x((PlacementType) target, (MraidInteractor.Callback) arg);
                return;
            case 8:
                MraidInteractor.u((MraidAudioVolumeLevel) target, (MraidInteractor.Callback) arg);
                return;
            case 9:
                MraidInteractor.q((MraidExposureProperties) target, (MraidInteractor.Callback) arg);
                return;
            case 10:
                MraidInteractor.j((MraidOrientationProperties) target, (MraidInteractor.Callback) arg);
                return;
            case 11:
                MraidInteractor.n((MraidLocationProperties) target, (MraidInteractor.Callback) arg);
                return;
            case 12:
                MraidInteractor.y((MraidStateMachineFactory.State) target, (MraidInteractor.Callback) arg);
                return;
            case 13:
                MraidPresenterImpl.g((Whatever) target, (Consumer) arg);
                return;
            case 14: {
                // The content view is used only for its Context, which reaches
                // restoreOriginalOrientation through the target's owner and orientationManager.
                View view = (RichMediaAdContentView) arg;
                ((OrientationHolder) target).owner.orientationManager.restoreOriginalOrientation(view.getContext());
                return;
            }
            case 15:
                SmaatoSdkViewModel.b((SmaatoSdkViewModel) target, (String) arg);
                return;
            case 16:
                DiOMLayer.a((DiRegistry) target, (ViewabilityPlugin) arg);
                return;
            case 17:
                ((EventListener) arg).onAdFailedToLoad((InterstitialRequestError) target);
                return;
            case 18: {
                // Both casts run first, then the dialog is dismissed before field a of the bound
                // e_2 is set to null.
                Dialog dialog = (Dialog) arg;
                e_2 dialogHolder = (e_2) target;
                dialog.dismiss();
                dialogHolder.a = null;
                return;
            }
            case 19:
                ((RichMediaAdContentView.Callback) target).onUseCustomClose((Boolean) arg);
                return;
            case 20:
                SystemMediaPlayer.d((SystemMediaPlayer) target, (VideoPlayer.OnVolumeChangeListener) arg);
                return;
            case 21:
                ((CompanionAds.Builder) target).setRequired((CompanionAds.Required) arg);
                return;
            case 22:
                ((Extension.Builder) target).setType((String) arg);
                return;
            case 23:
                ((IconClicks.Builder) target).setIconClickThrough((String) arg);
                return;
            case 24:
                ((VastTree.Builder) target).setVersion((String) arg);
                return;
            case 25:
                ((ViewableImpression.Builder) target).setId((String) arg);
                return;
            case 26:
                VastVideoPlayerPresenter.c((VastVideoPlayerPresenter) target, (VastVideoAdPlayerView) arg);
                return;
            case 27: {
                // Stores the view in presenter.g through a WeakReference and registers the
                // presenter on the view. It then sets the mute icon from an exact float
                // comparison: a current volume of 0.0 passes true, while 0.01 or 1.0 passes false.
                VideoPlayerView view = (VideoPlayerView) arg;
                d_2 presenter = (d_2) target;
                presenter.g = new WeakReference<>(view);
                view.setVideoPlayerPresenter(presenter);
                view.changeMuteIcon(presenter.a.getCurrentVolume() == 0.0F);
                // The index 28 instance expects a VideoSettings argument and applies its
                // closeButtonSize to this same view. It is handed to Objects.onNotNull together
                // with presenter.i.
                ComponentCallback skipButtonSizeSetter = new ComponentCallback(view, 28);
                Objects.onNotNull(presenter.i, skipButtonSizeSetter);
                return;
            }
            case 28:
                ((VideoPlayerView) target).setSkipButtonSize(((VideoSettings) arg).closeButtonSize);
                return;
            default:
                ((SkipButtonVisibilityManager) target).onVideoComplete((VideoPlayerView) arg);
                return;
        }
    }
}
