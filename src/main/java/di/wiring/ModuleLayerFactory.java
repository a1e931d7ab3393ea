/*
 * Gives the DI container one ClassFactory type for dependencies spread over several layers. Each
 * instance stores an index, and get hands the DiConstructor to the matching static method and
 * returns its result. Indexes are grouped by layer: 0 to 7 core module, 8 to 14 mvvm, 15 to 18 ad
 * quality violation reporter, 19 and 20 webview, 21 to 23 interstitial, 24 to 27 native, and 28
 * onward rewarded ads.
 */
package di.wiring;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.injections.CoreModuleInterface;
import com.smaato.sdk.core.mvvm.injections.MvvmCommonInterface;
import com.smaato.sdk.core.violationreporter.DiAdQualityViolationReporterLayer;
import com.smaato.sdk.core.webview.DiWebViewLayer;
import com.smaato.sdk.interstitial.injections.InterstitialModuleInterface;
import com.smaato.sdk.nativead.injections.NativeModuleInterface;
import com.smaato.sdk.rewarded.injections.RewardedAdsModuleInterface;

// Resolves one dependency from the core, mvvm, reporter, webview and ad format layers, chosen by index.
public final class ModuleLayerFactory implements ClassFactory {

    /**
     * Chosen when the factory is created and never changed, so each instance always resolves the
     * same dependency.
     */
    public final int index;

    public ModuleLayerFactory(int index) {
        this.index = index;
    }

    /**
     * Does no caching, checking or casting. Repeated calls repeat the static call, and whatever it
     * returns or throws passes straight to the caller.
     */
    @Override
    public final Object get(DiConstructor diConstructor) {
        switch (index) {
            case 0:
                return CoreModuleInterface.F(diConstructor);
            case 1:
                return CoreModuleInterface.y(diConstructor);
            case 2:
                return CoreModuleInterface.M(diConstructor);
            case 3:
                return CoreModuleInterface.L(diConstructor);
            case 4:
                return CoreModuleInterface.f(diConstructor);
            case 5:
                return CoreModuleInterface.B(diConstructor);
            case 6:
                return CoreModuleInterface.h(diConstructor);
            case 7:
                return CoreModuleInterface.A(diConstructor);
            case 8:
                // Index 8 starts the mvvm group; every lower index resolves through
                // CoreModuleInterface.
                return MvvmCommonInterface.e(diConstructor);
            case 9:
                return MvvmCommonInterface.d(diConstructor);
            case 10:
                return MvvmCommonInterface.a(diConstructor);
            case 11:
                return MvvmCommonInterface.c(diConstructor);
            case 12:
                return MvvmCommonInterface.g(diConstructor);
            case 13:
                return MvvmCommonInterface.b(diConstructor);
            case 14:
                return MvvmCommonInterface.h(diConstructor);
            case 15:
                return DiAdQualityViolationReporterLayer.a(diConstructor);
            case 16:
                return DiAdQualityViolationReporterLayer.d(diConstructor);
            case 17:
                return DiAdQualityViolationReporterLayer.c(diConstructor);
            case 18:
                return DiAdQualityViolationReporterLayer.e(diConstructor);
            case 19:
                return DiWebViewLayer.c(diConstructor);
            case 20:
                return DiWebViewLayer.b(diConstructor);
            case 21:
                return InterstitialModuleInterface.c(diConstructor);
            case 22:
                return InterstitialModuleInterface.e(diConstructor);
            case 23:
                return InterstitialModuleInterface.d(diConstructor);
            case 24:
                return NativeModuleInterface.d(diConstructor);
            case 25:
                return NativeModuleInterface.e(diConstructor);
            case 26:
                return NativeModuleInterface.a(diConstructor);
            case 27:
                return NativeModuleInterface.c(diConstructor);
            case 28:
                return RewardedAdsModuleInterface.a(diConstructor);
            // Every index not listed lands here, including 29, negatives and values above 29. So
            // an index past the rewarded group still resolves through
            // RewardedAdsModuleInterface.b.
            default:
                return RewardedAdsModuleInterface.b(diConstructor);
        }
    }
}
