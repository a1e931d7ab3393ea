/*
 * Keeps a usage-limit view model, a local-audio view model, a Context and a branch number. On
 * invoke it forwards the three objects unchanged to nextAudioMedia or previousAudioMedia and
 * returns that method's result.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.main.view;

import Uc.a_2;

import android.content.Context;

import co.garrebex.remote.samsungtv.data.limit.usage.LimitUsageViewModel;
import co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.audio.AudioLocalViewModel;

public final class CastScreenAudioFunction0 implements a_2 {
    public final int branch;
    public final LimitUsageViewModel limitUsageViewModel;
    public final AudioLocalViewModel audioLocalViewModel;
    public final Context context;
    public CastScreenAudioFunction0(LimitUsageViewModel limitUsageViewModel, AudioLocalViewModel audioLocalViewModel, Context context, int branch) { this.branch = branch; this.limitUsageViewModel = limitUsageViewModel; this.audioLocalViewModel = audioLocalViewModel; this.context = context; }
    @Override public Object invoke() {
        Object result;
        switch (branch) {
            case 0:
                result = CastScreenKt$CastScreen$13.nextAudioMedia(limitUsageViewModel, audioLocalViewModel, context);
                return result;
            // Every branch value except 0 takes this path, so 1 and 5 both call
            // previousAudioMedia.
            default:
                result = CastScreenKt$CastScreen$13.previousAudioMedia(limitUsageViewModel, audioLocalViewModel, context);
                return result;
        }
    }
}
