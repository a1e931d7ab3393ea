/*
 * Groups two nested classes for AudioLocalViewModel: an abstract binds method whose return type is
 * ViewModel, and a key provider that always returns true. The private constructors keep all three
 * classes from being instantiated.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.audio;

import androidx.lifecycle.ViewModel;

public final class AudioLocalViewModel_HiltModules {
    private AudioLocalViewModel_HiltModules() {
    }

    public abstract static class BindsModule {
        private BindsModule() {
        }

        public abstract ViewModel binds(AudioLocalViewModel audioLocalViewModel);
    }

    public static final class KeyModule {
        private KeyModule() {
        }

        public static boolean provide() {
            return true;
        }
    }
}
