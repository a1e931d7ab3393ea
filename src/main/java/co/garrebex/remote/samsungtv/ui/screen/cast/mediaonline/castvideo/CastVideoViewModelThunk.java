/*
 * Holds a CastVideoViewModel and a kind code, and on invoke hands the model to one of three static
 * handlers.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.mediaonline.castvideo;

import Uc.a_2;

// Runs one of several view model actions, chosen by kind.
public final class CastVideoViewModelThunk implements a_2 {
    public final CastVideoViewModel model;
    public final int kind;
    
    
    public CastVideoViewModelThunk(CastVideoViewModel model, int kind) {
        this.model = model;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
    	
    	switch(this.kind) {
    		// Any kind other than 0 or 1 calls showDialogSupport, which lives on
    		// CastVideoViewModel itself rather than on the screen classes.
    		default: {
    			return CastVideoViewModel.showDialogSupport(model);
    		}
    		
    		case 1: {
    			return CastVideoScreenKt$CastVideoScreen$8$2.onPreviousMedia(model);
    		}
    		
    		case 0 : 
	        return CastVideoScreenKt$CastVideoScreen$8$2.onPauseVideo(model);
    	}
      
    }
}
