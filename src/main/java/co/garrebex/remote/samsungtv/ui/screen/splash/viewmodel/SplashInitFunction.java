/*
 * Wraps the static helper SplashViewModel$init$1$3.invokeSuspend$lambda$3 as a one-argument Kotlin
 * Function1, passing the argument in and returning the helper's result unchanged.
 */
package co.garrebex.remote.samsungtv.ui.screen.splash.viewmodel;

import kotlin.jvm.functions.Function1;

public final class SplashInitFunction implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return SplashViewModel$init$1$3.invokeSuspend$lambda$3(obj);
    }
}
