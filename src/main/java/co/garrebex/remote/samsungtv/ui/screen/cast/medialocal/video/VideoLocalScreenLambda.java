/*
 * Deferred action that captures the column scope, compose scope, usage-limit view model, video
 * view model and context, and on invoke hands all five to nextMediaOrSubscribe, returning that
 * call's result.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.video;

import functions.Function0;

import runtime.ColumnScope;

import android.content.Context;

import co.garrebex.remote.samsungtv.data.limit.usage.LimitUsageViewModel;

import compose.ComposeScope;

public final class VideoLocalScreenLambda implements Function0 {

    public final ColumnScope columnScope;

    public final ComposeScope composeScope;

    public final LimitUsageViewModel limitUsageViewModel;

    public final VideoLocalViewModel videoLocalViewModel;

    public final Context context;

    public VideoLocalScreenLambda(ColumnScope columnScope, ComposeScope composeScope, LimitUsageViewModel limitUsageViewModel, VideoLocalViewModel videoLocalViewModel, Context context) {
        this.columnScope = columnScope;
        this.composeScope = composeScope;
        this.limitUsageViewModel = limitUsageViewModel;
        this.videoLocalViewModel = videoLocalViewModel;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        // Fields are passed in declaration order, and none is checked for null here, so a null
        // captured at construction reaches the helper unchanged.
        return VideoLocalScreenKt$VideoLocalScreen$7$2.nextMediaOrSubscribe(this.columnScope, this.composeScope, this.limitUsageViewModel, this.videoLocalViewModel, this.context);
    }
}
