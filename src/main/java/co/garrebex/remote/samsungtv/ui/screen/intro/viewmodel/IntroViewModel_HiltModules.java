/*
 * Groups two nested holders tied to IntroViewModel. BindsModule declares an abstract method that
 * takes an IntroViewModel and returns it as a ViewModel, and KeyModule.provide() returns true.
 * Every constructor here is private.
 */
package co.garrebex.remote.samsungtv.ui.screen.intro.viewmodel;

import androidx.lifecycle.ViewModel;

public final class IntroViewModel_HiltModules {

    public static abstract class BindsModule {
        private BindsModule() {
        }

        public abstract ViewModel binds(IntroViewModel vm);
    }

    public static final class KeyModule {
        private KeyModule() {
        }

        public static boolean provide() {
            return true;
        }
    }

    private IntroViewModel_HiltModules() {
    }
}
