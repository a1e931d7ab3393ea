/*
 * Turns an int argument into a key: index 0 uses gridItemKey, and every other index uses indexKey.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.image;

import Uc.k;

public  final class GridKeyFunction implements k {

	// Selects the lambda body that invoke() runs.
	public final int index;

	public GridKeyFunction(int index) {
		this.index = index;

	}
	@Override
	public Object invoke(Object value) {
		// A non-Integer argument throws ClassCastException, and null throws NullPointerException
		// during unboxing.
		int index = (int) value;
		switch (this.index) {
		case 0:
			return ImageLocalScreenKt$ImageLocalScreen$7$2.gridItemKey(index);
		default:
			return UIImageLocalKt.indexKey(index);
		}
	}

}
