/*
 * Builds one of two intro-subscription screens from a view model, a navController and two ints,
 * choosing the screen by which constructor ran. The constructor taking navController first sets
 * variant 0, and invoke() then calls introSubsScreen. The one taking the view model first sets
 * variant 1, and invoke() then calls oldIntroSubsScreen. In both cases invoke's first argument is
 * cast to W.o_2 and its second is unboxed from Integer, then both are passed after the stored
 * values.
 */
package co.garrebex.remote.samsungtv.ui.screen.intro_subs.view;

import Uc.n_2;

import co.garrebex.remote.samsungtv.ui.screen.intro_subs.viewmodel.IntroSubsViewModel;

import z2.o_2;

public final class IntroSubsPairLambda implements n_2 {
    // Selects which screen invoke() forwards to.
    public final int variant;
    public final o_2 navController;
    public final IntroSubsViewModel viewModel;
    public final int changed;
    public final int defaults;

    /**
     * Parameter order alone distinguishes this constructor from the one below, so swapping
     * argument order at a call site switches which screen method invoke() calls.
     */
    public IntroSubsPairLambda(o_2 navController, IntroSubsViewModel viewModel, int changed, int defaults) {
        this.variant = 0;
        this.navController = navController;
        this.viewModel = viewModel;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                W.o_2 composer = (W.o_2) obj;
                int intValue = ((Integer) obj2).intValue();
                o_2 navController = this.navController;
                return IntroSubsScreenKt.introSubsScreen(this.viewModel, navController, this.changed, this.defaults, composer, intValue);
            }
            default: {
                W.o_2 composer = (W.o_2) obj;
                int intValue = ((Integer) obj2).intValue();
                return IntroSubsScreenKt.oldIntroSubsScreen(this.viewModel, this.navController, this.changed, this.defaults, composer, intValue);
            }
        }
    }

    public IntroSubsPairLambda(IntroSubsViewModel viewModel, o_2 navController, int changed, int defaults) {
        this.variant = 1;
        this.viewModel = viewModel;
        this.navController = navController;
        this.changed = changed;
        this.defaults = defaults;
    }
}
