/*
 * Stores one object and passes it to a helper chosen by variant on each invoke(). Variants 0 and 1
 * cast it to z2.o_2, for navigateToHome and navigateAwayFromIntro respectively. Any other variant
 * casts it through T0_2 to c0_2 for sortedIntroPackages, so the stored object must implement both
 * types.
 */
package co.garrebex.remote.samsungtv.ui.screen.intro_subs.view;

import W.T0_2;
import W.c0_2;

import Uc.a_2;

import z2.o_2;

public final class IntroSubsStateLambda implements a_2 {
    // Selects which call invoke() forwards to.
    public final int variant;
    public final Object target;

    public IntroSubsStateLambda(Object obj, int i) {
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return IntroSubsScreenKt$OldIntroSubsScreen$3$1$1.navigateToHome((o_2) this.target);
            case 1:
                return IntroSubsScreenKt.navigateAwayFromIntro((o_2) this.target);
            default:
                return IntroSubsScreenKt.sortedIntroPackages((c0_2) (T0_2) this.target);
        }
    }
}
