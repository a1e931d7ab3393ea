/*
 * Binds a target and a kind code so one instance can serve three text handlers; invoke casts
 * target and the argument to whatever the chosen handler takes.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.mediaonline.castimage;

import Uc.k;

import W.c0_2;

// Passes a text argument to one of several screen callbacks, chosen by kind.
public final class CastImageOnlineDispatcher implements k {
    public final int kind;
	public final Object target;
    
    public CastImageOnlineDispatcher(Object target, int kind) {
    	this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (kind) {

            // Kinds other than 0 and 1 land here, so target must then be a c0_2 or the cast throws
            // ClassCastException.
            default:
                return CastImageOnlineScreenKt.updateSearchText((c0_2) target, (String) arg);

            case 1:
                return CastImageOnlineScreenKt$CastImageOnlineScreen$5$2.searchImage(
                        (CastImageOnlineViewModel) target, (String) arg);

            case 0:
                return CastImageOnlineScreenKt$CastImageOnlineScreen$5$1.postSearchImage(
                        (CastImageOnlineViewModel) target, (String) arg);
        }
    }
}
