package co.garrebex.remote.samsungtv.ui.screen.home;

import androidx.lifecycle.f0_2;

/**
 * Holds only nested modules; the private constructor keeps it from being instantiated.
 */
public final class HomeViewModel_HiltModules {

    public static abstract class BindsModule {
        private BindsModule() {
        }

        /**
         * Binds HomeViewModel as an f0_2 and has no body.
         */
        public abstract f0_2 binds(HomeViewModel homeViewModel);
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
