/*
 * Holds the fully qualified AudioLocalViewModel class name as a string key, next to a static field
 * typed as AudioLocalViewModel.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.audio;

public final class AudioLocalViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    static AudioLocalViewModel keepFieldType;
    public static String lazyClassKeyName = "co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.audio.AudioLocalViewModel";
}
