package co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.audio;

import ac.c_2;

public final class AudioLocalViewModel_HiltModules_KeyModule_ProvideFactory implements c_2 {

    /**
     * The holder class delays creating the shared instance until create() first reads it.
     */
    public static final class InstanceHolder {
        static final AudioLocalViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AudioLocalViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }

    public static AudioLocalViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return AudioLocalViewModel_HiltModules.KeyModule.provide();
    }

    @Override // ac.c_2
    public Boolean get() {
        return provide();
    }
}
