/*
 * Stores a kind code and two untyped slots, then on invoke casts the slots to the types the chosen
 * handler needs.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.mediaonline.castvideo;

import Uc.a_2;
import Uc.k;

import W.T0_2;

import co.garrebex.remote.samsungtv.data.model.media.LocalMedia;

// Runs one of two screen actions on the captured values, chosen by kind.
public final class CastVideoMediaThunk implements a_2 {
    public final int kind;
    public final Object viewModel;
    public final Object listState;
    
    
    public CastVideoMediaThunk(int kind, Object viewModel, Object listState) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.listState = listState;
    }

    @Override
    public final Object invoke() {
    	
    	 switch(this.kind) {
    	
     		// For every kind but 0, viewModel must hold a k and listState a LocalMedia whatever
     		// their names suggest, since the casts follow the call's parameter types.
     		default: {
     			return CastVideoScreenKt.notifyItemClicked(
     				(k) viewModel, (LocalMedia) listState);
     		}
     		
     		case 0 : {
       			return CastVideoScreenKt$CastVideoScreen$8$2.onAutoPlayToggle(
		            (CastVideoViewModel) viewModel, (T0_2) listState);
     		}
    		 
    	 }
    }
}
