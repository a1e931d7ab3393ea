package co.garrebex.remote.samsungtv.ui.screen.cast.mediaonline.castimage;

import Uc.k;

// Maps an integer to the grid item key.
public final class CastImageOnlineIntegerFunction implements k {

    public CastImageOnlineIntegerFunction() {
    }

    @Override
    public final Object invoke(Object mediaId) {
        // A non-Integer argument throws ClassCastException. A null passes the cast unchanged.
        return CastImageOnlineScreenKt$CastImageOnlineScreen$5$2.gridItemKey((Integer) mediaId);
    }
}
