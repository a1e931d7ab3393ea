/*
 * Calls one of two argument-free click handlers: index 0 runs onSpacerClick, and any other index
 * runs onPlaceholderClick.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.image;

public  final class ImageLocalClickFunction implements Uc.a_2 {

	// Selects the lambda body that invoke() runs.
	public final int index;

	public ImageLocalClickFunction(int index) {
		this.index = index;
	}

	@Override
	public Object invoke() {
		// Returns whatever the chosen handler returns.
		switch (this.index) {
		case 0:
			return ImageLocalScreenKt$ImageLocalScreen$7$2.onSpacerClick();
		default:
			return ImageLocalScreenKt$ImageLocalScreen$7$2.onPlaceholderClick();
		}
	}

}
