/*
 * Renders one media list item for one of three screens: kind 0 the video cast sheet, kind 1 the
 * IPTV list, and any other kind the local audio list. Each receives the same media, selection
 * callback and index, followed by the composer and change flags from invoke.
 */
package co.garrebex.remote.samsungtv.ui.screen.browser;

import co.garrebex.remote.samsungtv.data.model.media.LocalMedia;
import co.garrebex.remote.samsungtv.ui.screen.cast.iptv.IPTVScreenKt;
import co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.audio.UIAudioLocalKt;

import functions.Function1;
import functions.Function2;

import runtime.Composer;

public final class CastMediaLambda implements Function2 {
    /**
     * Set by the caller with no check; any value above 1 or below 0 falls to the audio item.
     */
    public final int kind;

    public CastMediaLambda(LocalMedia media, Function1 onSelect, int index, int kind) {
        this.kind = kind;
        this.media = media;
        this.onSelect = onSelect;
        this.index = index;
    }

    public final LocalMedia media;
    public final Function1 onSelect;
    public final int index;

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                return CastVideoBottomSheetKt.invokeItemVideoCast(this.media, this.onSelect, this.index, (Composer) composer, (Integer) changed);
            case 1:
                return IPTVScreenKt.callItemIPTV(this.media, this.onSelect, this.index, (Composer) composer, (Integer) changed);
            default:
                return UIAudioLocalKt.itemAudioContent(this.media, this.onSelect, this.index, (Composer) composer, (Integer) changed);
        }
    }
}
