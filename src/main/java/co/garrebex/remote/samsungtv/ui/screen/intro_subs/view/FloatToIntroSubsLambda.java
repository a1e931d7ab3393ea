/*
 * Unboxes the argument as a Float, forwards it to IntroSubsScreenKt.ignoreSize and returns that
 * result. A null or non-Float argument throws.
 */
package co.garrebex.remote.samsungtv.ui.screen.intro_subs.view;

import Uc.k;

public final class FloatToIntroSubsLambda implements k {
    @Override
    public final Object invoke(Object obj) {
        return IntroSubsScreenKt.ignoreSize(((Float) obj).floatValue());
    }
}
