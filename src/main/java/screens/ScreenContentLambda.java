/*
 * Packs the arguments for one of eleven composables into a single Function2, so the composer can
 * invoke it later with a composer and an Integer. The selector picks the function at call time.
 * The target and viewModel are stored as Object and are cast only inside the chosen branch.
 * changed and defaultFlags are passed through unchanged. Every branch unboxes the second argument
 * and passes the same six values to its function, in the same order.
 */
package screens;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import W.c0_2;

import co.garrebex.remote.samsungtv.data.limit.ad.LimitAdViewModel;
import co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.volume.VolumeControlDialogKt;
import co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.volume.VolumeControlViewModel;
import co.garrebex.remote.samsungtv.ui.screen.discover.DiscoverScreenKt;
import co.garrebex.remote.samsungtv.ui.screen.discover.DiscoverViewModel;
import co.garrebex.remote.samsungtv.ui.screen.intro.view.IntroScreenKt;
import co.garrebex.remote.samsungtv.ui.screen.intro.viewmodel.IntroViewModel;
import co.garrebex.remote.samsungtv.ui.screen.language.LanguageViewModel;
import co.garrebex.remote.samsungtv.ui.screen.language.view.LanguageScreenKt;
import co.garrebex.remote.samsungtv.ui.screen.miracast.view.MiraCastViewKt;
import co.garrebex.remote.samsungtv.ui.screen.remote.view.RemoteScreenKt;
import co.garrebex.remote.samsungtv.ui.screen.remote.viewmodel.RemoteViewModel;
import co.garrebex.remote.samsungtv.ui.screen.setting.view.SettingScreenKt;
import co.garrebex.remote.samsungtv.ui.screen.setting.viewmodel.SettingViewModel;
import co.garrebex.remote.samsungtv.ui.screen.splash.view.SplashScreenKt;
import co.garrebex.remote.samsungtv.ui.screen.splash.viewmodel.SplashViewModel;
import co.garrebex.remote.samsungtv.ui.screen.subscription.data.SubscriptionArg;
import co.garrebex.remote.samsungtv.ui.screen.subscription.view.SubscriptionScreenKt;
import co.garrebex.remote.samsungtv.ui.screen.verifycode.VerifyCodeScreenKt;
import co.garrebex.remote.samsungtv.ui.screen.verifycode.VerifyCodeViewModel;
import co.garrebex.remote.samsungtv.util.ImageUtilKt;

import z2.A_2;
import z2.o_2;

public final class ScreenContentLambda implements Function2 {
   /**
    * Chooses the branch in invoke: 0 through 9 map to fixed screens, and any other value reaches
    * the image function in the default branch.
    */
   public final int selector;
   /**
    * First argument of the chosen function. Its runtime type must match the selector, e.g. A_2 for
    * selector 9, c0_2 for selector 1 and String for the default branch, or invoke throws
    * ClassCastException.
    */
   public final Object target;
   /**
    * Second argument of the chosen function. It is usually a view model, but for selector 8 it
    * holds a SubscriptionArg, and for the default branch it holds an i0.o_2.
    */
   public final Object viewModel;
   /**
    * Passed as the third argument on every invocation. It stays fixed from construction, unlike
    * the Integer the caller supplies to invoke.
    */
   public final int changed;

   public ScreenContentLambda(Object target, Object viewModel, int changed, int defaultFlags, int selector) {
      this.selector = selector;
      this.target = target;
      this.viewModel = viewModel;
      this.changed = changed;
      this.defaultFlags = defaultFlags;
   }

   /**
    * Fourth argument, passed through unchanged. It is declared after the constructor but is still
    * assigned there, as a final field must be.
    */
   public final int defaultFlags;

   @Override
   public final Object invoke(Object composerValue, Object changedValue) {
      switch (this.selector) {
         case 0: {
            // For example, selector 0 with an o_2 target and a LimitAdViewModel, invoked with
            // (composer, 7), calls updateMiraCastView(target, viewModel, changed, defaultFlags,
            // composer, 7).
            Composer composer = (Composer)composerValue;
            int intValue = ((Integer)changedValue).intValue();
            return MiraCastViewKt.updateMiraCastView(
                  (o_2)this.target, (LimitAdViewModel)this.viewModel, this.changed, this.defaultFlags, composer, intValue
               );
         }
         case 1: {
            Composer composer = (Composer)composerValue;
            int intValue = ((Integer)changedValue).intValue();
            // This is the only branch whose target is cast to c0_2 rather than o_2, so selector 1
            // must be built with a c0_2.
            return VolumeControlDialogKt.renderVolumeControlDialog(
               (c0_2)this.target, (VolumeControlViewModel)this.viewModel, this.changed, this.defaultFlags, composer, intValue
            );
         }
         case 2: {
            Composer composer = (Composer)composerValue;
            int intValue = ((Integer)changedValue).intValue();
            return DiscoverScreenKt.renderDiscoverScreen(
               (o_2)this.target, (DiscoverViewModel)this.viewModel, this.changed, this.defaultFlags, composer, intValue
            );
         }
         case 3: {
            Composer composer = (Composer)composerValue;
            int intValue = ((Integer)changedValue).intValue();
            // For example, selector 3 with an o_2 target and an IntroViewModel, invoked with
            // (composer, 5), calls recomposeIntroScreen(target, viewModel, changed, defaultFlags,
            // composer, 5).
            return IntroScreenKt.recomposeIntroScreen(
               (o_2)this.target,
               (IntroViewModel)this.viewModel,
               this.changed,
               this.defaultFlags,
               composer,
               intValue
            );
         }
         case 4: {
            Composer composer = (Composer)composerValue;
            int intValue = ((Integer)changedValue).intValue();
            return LanguageScreenKt.invokeLanguageScreen(
               (o_2)this.target,
               (LanguageViewModel)this.viewModel,
               this.changed,
               this.defaultFlags,
               composer,
               intValue
            );
         }
         case 5: {
            Composer composer = (Composer)composerValue;
            int intValue = ((Integer)changedValue).intValue();
            return RemoteScreenKt.restartRemoteScreen(
               (o_2)this.target,
               (RemoteViewModel)this.viewModel,
               this.changed,
               this.defaultFlags,
               composer,
               intValue
            );
         }
         case 6: {
            Composer composer = (Composer)composerValue;
            int intValue = ((Integer)changedValue).intValue();
            // Same six-argument shape as the other branches, with a SettingViewModel in the second
            // slot.
            return SettingScreenKt.SettingScreenUpdate(
               (o_2)this.target,
               (SettingViewModel)this.viewModel,
               this.changed,
               this.defaultFlags,
               composer,
               intValue
            );
         }
         case 7: {
            Composer composer = (Composer)composerValue;
            int intValue = ((Integer)changedValue).intValue();
            return SplashScreenKt.renderSplashScreen(
               (o_2)this.target,
               (SplashViewModel)this.viewModel,
               this.changed,
               this.defaultFlags,
               composer,
               intValue
            );
         }
         case 8: {
            Composer composer = (Composer)composerValue;
            int intValue = ((Integer)changedValue).intValue();
            // Here the second slot carries a SubscriptionArg rather than a view model, so the
            // value stored in viewModel must have that type.
            return SubscriptionScreenKt.subscriptionScreenUpdate(
               (o_2)this.target,
               (SubscriptionArg)this.viewModel,
               this.changed,
               this.defaultFlags,
               composer,
               intValue
            );
         }
         case 9: {
            Composer composer = (Composer)composerValue;
            int intValue = ((Integer)changedValue).intValue();
            // The target is cast to A_2 here, unlike the o_2 used by most screen branches.
            return VerifyCodeScreenKt.verifyCodeScreenRestart(
               (A_2)this.target,
               (VerifyCodeViewModel)this.viewModel,
               this.changed,
               this.defaultFlags,
               composer,
               intValue
            );
         }
         // Catches any selector outside 0 to 9, such as 10 or -1. The target is used as a String
         // and the viewModel as an i0.o_2.
         default: {
            Composer composer = (Composer)composerValue;
            int intValue = ((Integer)changedValue).intValue();
            return ImageUtilKt.recomposeLoadImageFromUrl(
               (String)this.target, (i0.o_2)this.viewModel, this.changed, this.defaultFlags, composer, intValue
            );
         }
      }
   }
}
