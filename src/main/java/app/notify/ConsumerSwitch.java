/*
 * Packs many one-argument callbacks into one Consumer type: each instance stores a kind number
 * plus two captured objects, and accept routes the delivered value to the code for that kind. The
 * captured target and argument and the incoming value are cast to the types that kind expects, so
 * all three must be chosen together when the object is built. Most kinds hand the three objects to
 * a static helper on an SDK class. A few act directly, such as kind 0, which DelayedValueNotifier
 * uses to cancel its pending delayed post.
 */
package app.notify;

import mraid.OrientationHolder;

import android.graphics.Rect;
import android.os.Handler;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.iab.omid.library.smaato.adsession.media.MediaEvents;
import com.smaato.sdk.adapters.admob.banner.SMAAdMobBannerViewAd;
import com.smaato.sdk.adapters.admob.interstitial.SMAAdMobInterstitialAd;
import com.smaato.sdk.adapters.admob.nativead.SMAAdMobNativeAd;
import com.smaato.sdk.banner.view.BannerViewDelegate;
import com.smaato.sdk.banner.viewmodel.BannerViewModel;
import com.smaato.sdk.banner.widget.BannerError;
import com.smaato.sdk.banner.widget.BannerView;
import com.smaato.sdk.core.csm.Network;
import com.smaato.sdk.core.mvvm.view.SmaatoSdkViewDelegate;
import com.smaato.sdk.core.mvvm.viewmodel.SmaatoSdkViewModel;
import com.smaato.sdk.core.openmeasurement.OMVideoViewabilityTracker;
import com.smaato.sdk.core.openmeasurement.VideoProps;
import com.smaato.sdk.core.ui.AdContentView;
import com.smaato.sdk.core.util.fi.BiConsumer;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.core.webview.BaseWebViewClient;
import com.smaato.sdk.interstitial.InterstitialAd;
import com.smaato.sdk.interstitial.InterstitialError;
import com.smaato.sdk.interstitial.model.csm.InterstitialCsmAdLoader;
import com.smaato.sdk.interstitial.model.csm.InterstitialCsmBaseDelegate;
import com.smaato.sdk.nativead.NativeAdError;
import com.smaato.sdk.nativead.NativeAdRenderer;
import com.smaato.sdk.rewarded.EventListener;
import com.smaato.sdk.rewarded.model.csm.RewardedCsmAdLoader;
import com.smaato.sdk.rewarded.viewmodel.RewardedAdEventListenerNotifications;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidExpandProperties;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidOrientationProperties;
import com.smaato.sdk.richmedia.mraid.presenter.ResizeParams;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;
import com.smaato.sdk.richmedia.widget.RichMediaWebView;
import com.smaato.sdk.richmedia.widget.u_2;
import com.smaato.sdk.video.ad.VerificationResourceMapper;
import com.smaato.sdk.video.vast.model.JavaScriptResource;
import com.smaato.sdk.video.vast.model.Verification;
import com.smaato.sdk.video.vast.parser.ArrayXmlClassParser;
import com.smaato.sdk.video.vast.parser.ParseResult;
import com.smaato.sdk.video.vast.parser.RegistryXmlParser;
import com.smaato.sdk.video.vast.parser.VastBeaconParser;
import com.smaato.sdk.video.vast.parser.VerificationParser;
import com.smaato.sdk.video.vast.tracking.VastEventTracker;
import com.smaato.sdk.video.vast.tracking.macro.PlayerState;
import com.smaato.sdk.video.vast.widget.element.VastElementException;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenter;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenterImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Shared consumer whose behaviour is selected by {@code kind}; {@code target} and
 * {@code argument} are the values captured for that kind.
 */
public final class ConsumerSwitch implements Consumer {
    /**
     * Object the selected kind acts on or passes first; its type depends on kind, e.g. a
     * DelayedValueNotifier for kind 0 or a BannerViewModel for kinds 9 and 10.
     */
    public final Object target;
    /**
     * Second captured value, passed alongside target; for kind 0 it is the Handler the pending
     * runnable was posted to.
     */
    public final Object argument;
    /**
     * Selects the branch in accept: values 0 to 28 each have their own case, and every other value
     * takes the default branch.
     */
    public final int kind;

    /**
     * Stores the three values without checking that their types fit kind, so a wrong combination
     * only shows up when accept casts them.
     */
    public ConsumerSwitch(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void accept(Object value) {
        // A mismatch between kind and the captured objects surfaces here as a ClassCastException.
        // The role of the incoming value changes between kinds: in some it is the listener or
        // callback to notify, in others the data, such as a flag, an exception or a parse result.
        switch (kind) {
            // Cancel action built by DelayedValueNotifier with itself as target and its Handler as
            // argument. The value is the pending runnable, which is removed from the handler queue
            // before the notifier's pendingRunnable field is cleared, so the next newValue starts
            // with no post pending.
            case 0:
                Runnable runnable = (Runnable) value;
                DelayedValueNotifier notifier = (DelayedValueNotifier) target;
                ((Handler) argument).removeCallbacks(runnable);
                notifier.pendingRunnable = null;
                return;
            case 1:
                WebResourceRequest request = (WebResourceRequest) argument;
                BaseWebViewClient.WebViewClientCallback callback = (BaseWebViewClient.WebViewClientCallback) value;
                BaseWebViewClient.b((WebResourceError) target, request, callback);
                return;
            case 2:
                Throwable throwable = (Throwable) argument;
                RewardedAdEventListenerNotifications.c((EventListener) value, (RewardedAdEventListenerNotifications) target, throwable);
                return;
            case 3:
                // The content view is used only for its Context. The orientation properties are
                // the captured ones, while the orientation manager is looked up through the
                // holder's presenter at call time.
                View view = (RichMediaAdContentView) value;
                ((OrientationHolder) target).presenter.orientationManager.applyOrientationProperties(view.getContext(), (MraidOrientationProperties) argument);
                return;
            case 4:
                ((Consumer) value).accept(new ResizeParams((Rect) target, (Rect) argument));
                return;
            case 5:
                BiConsumer propertiesConsumer = (BiConsumer) value;
                // Expand properties are read when the consumer fires, not when it is built, so
                // later changes to the presenter's properties are seen.
                MraidExpandProperties expandProperties = ((OrientationHolder) target).presenter.mraidJsProperties.getExpandProperties();
                propertiesConsumer.accept((String) argument, expandProperties);
                return;
            case 6:
                String str = (String) argument;
                MediationAdLoadCallback errorCallback = (MediationAdLoadCallback) value;
                SMAAdMobBannerViewAd.c((BannerError) target, str, errorCallback);
                return;
            case 7:
                BannerView bannerView = (BannerView) argument;
                MediationAdLoadCallback loadCallback = (MediationAdLoadCallback) value;
                SMAAdMobBannerViewAd.d((SMAAdMobBannerViewAd) target, bannerView, loadCallback);
                return;
            case 8:
                AdContentView adContentView = (AdContentView) argument;
                BannerView shownBannerView = (BannerView) value;
                BannerViewDelegate.e((BannerViewDelegate) target, adContentView, shownBannerView);
                return;
            // Kinds 9, 11 and 12 receive a Boolean from the source and forward it, with the
            // captured consumer or content view, to a static helper on the target's class.
            case 9:
                Consumer bannerConsumer = (Consumer) argument;
                Boolean bannerFlag = (Boolean) value;
                BannerViewModel.l((BannerViewModel) target, bannerConsumer, bannerFlag);
                return;
            case 10:
                BannerError bannerError = (BannerError) argument;
                BannerView errorBannerView = (BannerView) value;
                BannerViewModel.i((BannerViewModel) target, bannerError, errorBannerView);
                return;
            case 11:
                AdContentView sdkContentView = (AdContentView) argument;
                Boolean viewFlag = (Boolean) value;
                SmaatoSdkViewDelegate.a((SmaatoSdkViewDelegate) target, sdkContentView, viewFlag);
                return;
            case 12:
                Consumer sdkConsumer = (Consumer) argument;
                Boolean modelFlag = (Boolean) value;
                SmaatoSdkViewModel.e((SmaatoSdkViewModel) target, sdkConsumer, modelFlag);
                return;
            case 13:
                VideoProps videoProps = (VideoProps) argument;
                MediaEvents mediaEvents = (MediaEvents) value;
                OMVideoViewabilityTracker.b((OMVideoViewabilityTracker) target, videoProps, mediaEvents);
                return;
            case 14:
                ((com.smaato.sdk.interstitial.EventListener) value).onAdError((InterstitialAd) target, (InterstitialError) argument);
                return;
            case 15:
                Network network = (Network) argument;
                InterstitialCsmBaseDelegate csmBaseDelegate = (InterstitialCsmBaseDelegate) value;
                InterstitialCsmAdLoader.a((InterstitialCsmAdLoader) target, network, csmBaseDelegate);
                return;
            // Kinds 15 and 16 take the same delegate type, InterstitialCsmBaseDelegate, but go to
            // different loaders; the captured target decides which helper runs.
            case 16:
                Network rewardedNetwork = (Network) argument;
                InterstitialCsmBaseDelegate rewardedDelegate = (InterstitialCsmBaseDelegate) value;
                RewardedCsmAdLoader.c((RewardedCsmAdLoader) target, rewardedNetwork, rewardedDelegate);
                return;
            case 17:
                RichMediaWebView richMediaWebView = (RichMediaWebView) argument;
                ResizeParams resizeParams = (ResizeParams) value;
                RichMediaAdContentView.b((RichMediaAdContentView) target, richMediaWebView, resizeParams);
                return;
            case 18:
                RichMediaWebView.Callback webViewCallback = (RichMediaWebView.Callback) value;
                // The clicked flag is read through the target at call time, so a click recorded
                // after this consumer was built still counts. It travels as the second argument of
                // handleMraidUrl, beside the captured string.
                boolean canBeTrusted = ((u_2) target).a.clicked;
                webViewCallback.handleMraidUrl((String) argument, canBeTrusted);
                return;
            case 19:
                Verification verification = (Verification) argument;
                JavaScriptResource javaScriptResource = (JavaScriptResource) value;
                VerificationResourceMapper.a((HashMap) target, verification, javaScriptResource);
                return;
            case 20:
                PlayerState state = (PlayerState) argument;
                List list = (List) value;
                VastEventTracker.a((VastEventTracker) target, state, list);
                return;
            case 21:
                Exception arrayException = (Exception) value;
                // The captured list is cast to ArrayList, so for kinds 21 and 23 it must be an
                // ArrayList instance; any other List implementation throws ClassCastException
                // here.
                ArrayXmlClassParser.a((ArrayXmlClassParser) target, (ArrayList) ((List) argument), arrayException);
                return;
            case 22:
                // Here the exception is captured and the incoming value is the consumer, the
                // reverse of kinds 21 and 23, where the exception is the delivered value.
                Exception registryException = (Exception) argument;
                Consumer registryConsumer = (Consumer) value;
                RegistryXmlParser.d((String) target, registryException, registryConsumer);
                return;
            case 23:
                Exception beaconException = (Exception) value;
                VastBeaconParser.a((VastBeaconParser) target, (ArrayList) ((List) argument), beaconException);
                return;
            case 24:
                // Kinds 24 and 25 both forward a captured list and the delivered ParseResult to
                // VerificationParser helpers; 24 captures a Verification.Builder as target and 25
                // captures another List.
                List builderList = (List) argument;
                ParseResult parseResult = (ParseResult) value;
                VerificationParser.b((Verification.Builder) target, builderList, parseResult);
                return;
            case 25:
                List verificationList = (List) argument;
                ParseResult verificationResult = (ParseResult) value;
                VerificationParser.g((List) target, verificationList, verificationResult);
                return;
            case 26:
                InterstitialAd interstitialAd = (InterstitialAd) argument;
                // As in kinds 6, 7, 27 and 28, the delivered value is the MediationAdLoadCallback,
                // the target is the adapter, and the argument is the ad, renderer or error.
                MediationAdLoadCallback interstitialCallback = (MediationAdLoadCallback) value;
                SMAAdMobInterstitialAd.a((SMAAdMobInterstitialAd) target, interstitialAd, interstitialCallback);
                return;
            case 27:
                NativeAdRenderer renderer = (NativeAdRenderer) argument;
                MediationAdLoadCallback nativeCallback = (MediationAdLoadCallback) value;
                SMAAdMobNativeAd.c((SMAAdMobNativeAd) target, renderer, nativeCallback);
                return;
            case 28:
                MediationAdLoadCallback nativeErrorCallback = (MediationAdLoadCallback) value;
                SMAAdMobNativeAd.b((SMAAdMobNativeAd) target, (NativeAdError) argument, nativeErrorCallback);
                return;
            default:
                // Any kind not listed above, including 29 and any negative number, ends here, so
                // such instances must carry a VastElementPresenterImpl, a VastElementException and
                // a Listener, or these casts fail.
                VastElementException vastElementException = (VastElementException) argument;
                VastElementPresenter.Listener listener = (VastElementPresenter.Listener) value;
                VastElementPresenterImpl.a((VastElementPresenterImpl) target, vastElementException, listener);
                return;
        }
    }
}
