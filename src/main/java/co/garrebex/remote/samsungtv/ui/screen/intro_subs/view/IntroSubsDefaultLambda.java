/*
 * Captures nothing but the variant. invoke() returns the result of a helper that takes no
 * arguments: noOp from the old screen for variant 0, and IntroSubsScreenKt.doNothing for any other
 * value.
 */
package co.garrebex.remote.samsungtv.ui.screen.intro_subs.view;

import Uc.a_2;

public final class IntroSubsDefaultLambda implements a_2 {
    // Selects which call invoke() forwards to.
    public final int variant;

    public IntroSubsDefaultLambda(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return IntroSubsScreenKt$OldIntroSubsScreen$3$1$6.noOp();
            default:
                return IntroSubsScreenKt.doNothing();
        }
    }
}
