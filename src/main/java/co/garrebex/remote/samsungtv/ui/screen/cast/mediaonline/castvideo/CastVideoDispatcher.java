/*
 * Routes a one-argument callback to one of three static handlers chosen by kind. Each handler
 * receives the captured target together with the argument.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.mediaonline.castvideo;

import co.garrebex.fluttv.community.Community;

import kotlin.jvm.functions.Function1;

import state.ValueHolder;

/**
 * Lambda dispatcher; kind selects which cast video screen callback runs.
 */
public final class CastVideoDispatcher implements Function1 {
    /**
     * The values 0 and 1 select the two URL handlers, which take a String. Any other value, such
     * as 2 or -1, falls to the seek handler, which changes what target must hold.
     */
    public final int kind;
    public final Object target;

    public CastVideoDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object p0) {
        // Each branch casts target and p0 to its handler's types, so a target or argument of the
        // wrong kind throws ClassCastException here.
        switch (kind) {
            case 0:
                return CastVideoScreenKt$CastVideoScreen$8$3.onUrlChanged((ValueHolder) target, (String) p0);
            case 1:
                return CastVideoScreenKt$CastVideoScreen$8$5$1$1$1.updateUrl((ValueHolder) target, (String) p0);
            default:
                return CastVideoScreenKt$CastVideoScreen$8$2.onSeek((CastVideoViewModel) target, (Community.SeekingInfo) p0);
        }
    }
}
