/*
 * One-argument lambda whose three stored values and receiver change meaning with kind: kind 0
 * builds grid items inside a BoxScope, and any other kind adds video items to a LazyGridScope.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.video;

import layout.BoxScope;

import functions.Function1;
import functions.Function2;

import grid.LazyGridScope;

import runtime.MutableState;

import android.content.Context;

import co.garrebex.remote.samsungtv.data.model.media.LocalMedia;

import java.util.List;

public final class VideoLocalMultiLambda implements Function1 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * kind is the last constructor argument, after the three values.
     */
    public VideoLocalMultiLambda(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object receiver) {
        // Kind 0 needs first as a MutableState, second as the view model, third as a Context and a
        // BoxScope receiver; otherwise first must be a List, second a LocalMedia, third a
        // Function2 and the receiver a LazyGridScope.
        switch (this.kind) {
            case 0:
                MutableState shouldHaveFullFeature = (MutableState) this.first;
                VideoLocalViewModel viewModel = (VideoLocalViewModel) this.second;
                Context context = (Context) this.third;
                BoxScope it = (BoxScope) receiver;
                return UIVideoLocalKt.invokeUIVideoLocalGridItems(shouldHaveFullFeature, viewModel, context, it);
            default:
                List items = (List) this.first;
                LocalMedia item = (LocalMedia) this.second;
                Function2 onVideoClick = (Function2) this.third;
                LazyGridScope lazyGridscope = (LazyGridScope) receiver;
                return VideoLocalScreenKt.addVideoItems(items, item, onVideoClick, lazyGridscope);
        }
    }
}
