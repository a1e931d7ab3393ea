/*
 * Wraps one of two no-argument composer actions as a Kotlin Function0 and picks between them by
 * selector each time it is invoked: 0 pops the MiraCast screen, and any other value runs the app
 * bar action.
 */
package screens;

import co.garrebex.remote.samsungtv.ui.composables.AppBarKt;
import co.garrebex.remote.samsungtv.ui.screen.miracast.view.MiraCastViewKt;

import kotlin.jvm.functions.Function0;

import z2.o_2;

public final class NoArgScreenLambda implements Function0 {
   public final int selector;
   public final o_2 composer;

   public NoArgScreenLambda(o_2 composer, int selector) {
      this.selector = selector;
      this.composer = composer;
   }

   @Override
   public final Object invoke() {
      switch (this.selector) {
         case 0:
            return MiraCastViewKt.popMiraCastScreen(this.composer);
         // Every selector other than 0 lands here, negative values included.
         default:
            return AppBarKt.onAppBarAction(this.composer);
      }
   }
}
