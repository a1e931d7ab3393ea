package co.garrebex.remote.samsungtv.ui.screen.cast.mediaonline.castvideo;

import Uc.a_2;

// Runs one of two screen actions on the view model and the stored action, chosen by kind.
public final class CastVideoDeferredAction implements a_2 {
    public final a_2 action;
    public final CastVideoViewModel model;
    public final int kind;
    
    
    public CastVideoDeferredAction(CastVideoViewModel model, a_2 action, int kind) {
        this.model = model;
        this.action = action;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
    	// Only kind 0 navigates back. Every other value dismisses the browser.
    	switch (this.kind) {
    		default :
    			 return CastVideoScreenKt$CastVideoScreen$8$3.onDismissBrowser(model, action);
    		case 0:
    			return CastVideoScreenKt$CastVideoScreen$8$1.onNavigateBack(model, action);
    	}
        
    }
}
