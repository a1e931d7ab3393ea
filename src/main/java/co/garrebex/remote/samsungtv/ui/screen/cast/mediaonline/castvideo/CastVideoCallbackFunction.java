/*
 * Holds a kind code; invoke casts its single argument according to that code, to Integer for kind
 * 0 and to U0_2 for anything else.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.mediaonline.castvideo;

import S.U0_2;

import Uc.k;

// Maps its argument through one of two screen callbacks, chosen by kind.
public final class CastVideoCallbackFunction implements k {
	
	public final int kind;
	
    public CastVideoCallbackFunction(int kind) {
    	this.kind = kind;
    }

    @Override
    public final Object invoke(Object sheetValue) {
    	 switch (this.kind) {
    	 	// Every kind except 0, negative values included, reaches this branch.
    	 	default : {
    	 		return CastVideoScreenKt.denySheetValueChange((U0_2) sheetValue);
    	 	}
    	 	
    	 	case 0 : {
    	 		return CastVideoScreenKt$CastVideoScreen$8$2.gridKeyForIndex((Integer) sheetValue);
    	 	}
    	 }
    }
}
