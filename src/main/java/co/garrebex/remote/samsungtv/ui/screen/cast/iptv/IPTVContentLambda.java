/*
 * Implements n_2 by sending invoke(Object, Object) to one of four item functions, chosen by kind.
 * Kind 0 calls IPTVScreenKt.callItemIpTVSquare, 1 calls UIImageLocalKt.callItemImage, 2 calls
 * UIVideoLocalKt.callItemVideo, and any other value calls
 * CastImageOnlineScreenKt.replayItemImageOnline. Each branch passes the same captured media,
 * otherMedia, action, changed and defaults, then the two invoke arguments cast to o_2 and Integer.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.iptv;

import Uc.k;
import Uc.n_2;

import W.o_2;

import co.garrebex.remote.samsungtv.data.model.media.LocalMedia;
import co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.image.UIImageLocalKt;
import co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.video.UIVideoLocalKt;
import co.garrebex.remote.samsungtv.ui.screen.cast.mediaonline.castimage.CastImageOnlineScreenKt;

public final class IPTVContentLambda implements n_2 {
    // Selects which lambda body this instance runs.
    public final int kind;
    public final int changed;
    public final LocalMedia media;
    public final LocalMedia otherMedia;
    public final k action;
    public final int defaults;

    /**
     * All fields are final, so the branch chosen by kind and the captured arguments stay fixed for
     * this instance's whole life.
     */
    public IPTVContentLambda(LocalMedia media, LocalMedia otherMedia, k action, int changed, int defaults, int kind) {
        this.kind = kind;
        this.media = media;
        this.otherMedia = otherMedia;
        this.action = action;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // There is no range check on kind. Any value other than 0, 1 or 2, for example 3 or -1,
        // takes the default branch.
        switch (this.kind) {
            case 0:
                o_2 composer = (o_2) obj;
                // obj2 must be a non-null Integer. A null throws NullPointerException on unboxing,
                // and any other type throws ClassCastException.
                int intValue = ((Integer) obj2).intValue();
                return IPTVScreenKt.callItemIpTVSquare(this.media, this.otherMedia, this.action, this.changed, this.defaults, composer, intValue);
            case 1:
                o_2 composer2 = (o_2) obj;
                int intValue2 = ((Integer) obj2).intValue();
                return UIImageLocalKt.callItemImage(this.media, this.otherMedia, this.action, this.changed, this.defaults, composer2, intValue2);
            case 2:
                o_2 composer3 = (o_2) obj;
                int intValue3 = ((Integer) obj2).intValue();
                return UIVideoLocalKt.callItemVideo(this.media, this.otherMedia, this.action, this.changed, this.defaults, composer3, intValue3);
            default:
                o_2 composer4 = (o_2) obj;
                int intValue4 = ((Integer) obj2).intValue();
                return CastImageOnlineScreenKt.replayItemImageOnline(this.media, this.otherMedia, this.action, this.changed, this.defaults, composer4, intValue4);
        }
    }
}
