/*
 * Holds four untyped arguments plus a flags int. When invoked, it casts them to the types expected
 * by one of four screen-level composables: the video cast sheet, a local album item, the local
 * video list or the track video view. Because the slots are plain Object, a caller that pairs a
 * kind with the wrong argument types fails only at invoke, with ClassCastException.
 */
package co.garrebex.remote.samsungtv.ui.screen.browser;

import services.HashServices;

import sheet.BottomSheetState;

import runtime.ColumnScope;
import runtime.Composer;
import runtime.MutableState;

import functions.Function0;
import functions.Function1;
import functions.Function2;

import co.garrebex.fluttv.community.Community;
import co.garrebex.remote.samsungtv.data.cast.CastType;
import co.garrebex.remote.samsungtv.data.model.media.Album;
import co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.image.UIImageLocalKt;
import co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.video.UIVideoLocalKt;
import co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.video.VideoLocalViewModel;
import co.garrebex.remote.samsungtv.ui.screen.cast.mediaonline.castvideo.TrackVideoKt;

import android.content.Context;

import java.util.List;

public final class MediaScreenLambda implements Function2 {
    public final int kind;

    /**
     * Does not check kind against the arguments; kind 3 and every value outside 0 to 2 use the
     * track video arm.
     */
    public MediaScreenLambda(Object first, Object second, Object third, Object fourth, int flags, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.flags = flags;
    }

    public final Object second;
    public final Object first;
    public final Object third;
    public final Object fourth;
    public final int flags;

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                return CastVideoBottomSheetKt.invokeCastVideoBottomSheet((BottomSheetState) this.first, (List) this.second, (Function0) this.third, (Function2) this.fourth, this.flags, (Composer) composer, (Integer) changed);
            case 1:
                // For an album item, first and third are both read as Album, with the cast type
                // between them in second.
                return UIImageLocalKt.updateItemAlbum((Album) this.first, (CastType) this.second, (Album) this.third, (Function1) this.fourth, this.flags, (Composer) composer, (Integer) changed);
            case 2:
                // The local video arm receives the Android Context from fourth.
                return UIVideoLocalKt.invokeUIVideoLocal((ColumnScope) this.first, (MutableState) this.second, (VideoLocalViewModel) this.third, (Context) this.fourth, this.flags, (Composer) composer, (Integer) changed);
            default:
                return TrackVideoKt.invokeTrackVideo((HashServices) this.first, (Long) this.second, (Long) this.third, (Community.StateInfo) this.fourth, this.flags, (Composer) composer, (Integer) changed);
        }
    }
}
