/*
 * Stores a kind code and two untyped slots; invoke casts the slots only when it runs, so a wrong
 * pairing fails then rather than at construction.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.mediaonline.castimage;

import Uc.a_2;
import Uc.k;

import W.c0_2;

import co.garrebex.remote.samsungtv.data.model.media.LocalMedia;

// Runs either the search input action or the image click action, chosen by kind.
public final class CastImageOnlineSearchThunk implements a_2 {
    public final Object first;
	public final Object second;
	public final int kind;
    
    public CastImageOnlineSearchThunk(int kind, Object first, Object second) {
    	this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (kind) {

            default:
                return CastImageOnlineScreenKt.onImageClick(
                        (k) first, (LocalMedia) second);

            // For kind 0 the slots swap roles compared with the default branch: first must be a
            // c0_2 and second an a_2.
            case 0:
                return CastImageOnlineScreenKt$InputImageSearch$3.inputImageSearch(
                        (a_2) second, (c0_2) first);
        }
    }
}
