/*
 * Groups two nested classes for CastViewModel: an abstract binds method whose return type is
 * ViewModel, and a key provider that always returns true. The private constructors keep all three
 * classes from being instantiated.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.main.viewmodel;

import androidx.lifecycle.ViewModel;

public final class CastViewModel_HiltModules {
    private CastViewModel_HiltModules() {
    }

    public abstract static class BindsModule {
        private BindsModule() {
        }

        public abstract ViewModel binds(CastViewModel castViewModel);
    }

    public static final class KeyModule {
        private KeyModule() {
        }

        public static boolean provide() {
            return true;
        }
    }
}
