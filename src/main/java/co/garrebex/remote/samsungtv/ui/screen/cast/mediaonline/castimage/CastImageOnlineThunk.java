/*
 * Holds only a kind code and on invoke calls one of five argument-less static callbacks spread
 * over three screen classes, returning whatever that callback returns.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.mediaonline.castimage;

import Uc.a_2;

// Runs one of several argument-less screen callbacks, chosen by kind.
public final class CastImageOnlineThunk implements a_2 {

    public final int kind;
	
    public CastImageOnlineThunk(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch ((int) kind) {

            // Any kind outside 0 to 3 falls here to CastImageOnlineScreenKt.emptyAction, a
            // different method from the one kind 0 reaches.
            default:
                return CastImageOnlineScreenKt.emptyAction();

            case 3:
                return CastImageOnlineScreenKt$CastImageOnlineScreen$5$2.onEmptyNextClick();

            case 2:
                return CastImageOnlineScreenKt$CastImageOnlineScreen$5$2.onEmptyPreviousClick();

            case 1:
                return CastImageOnlineScreenKt$CastImageOnlineScreen$5$2.onEmptySearchClear();

            case 0:
                return CastImageOnlineScreenKt$CastImageOnlineScreen$5$1.emptyAction();
        }
    }
}
