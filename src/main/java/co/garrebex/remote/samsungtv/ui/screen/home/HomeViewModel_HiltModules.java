/*
 * Groups two nested holders for HomeViewModel: an abstract method that binds HomeViewModel as a
 * ViewModel, and a key holder whose provide returns true. Private constructors stop code outside
 * this file from instantiating the outer class or either nested class.
 */
package co.garrebex.remote.samsungtv.ui.screen.home;

import androidx.lifecycle.ViewModel;

public final class HomeViewModel_HiltModules {

    public static abstract class BindsModule {
        private BindsModule() {
        }

        /**
         * Binds HomeViewModel as a ViewModel and has no body.
         */
        public abstract ViewModel binds(HomeViewModel homeViewModel);
    }

    public static final class KeyModule {
        private KeyModule() {
        }

        public static boolean provide() {
            return true;
        }
    }

    private HomeViewModel_HiltModules() {
    }
}
