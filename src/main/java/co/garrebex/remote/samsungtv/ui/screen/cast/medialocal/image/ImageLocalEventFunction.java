/*
 * Wraps a single value and, on invoke, passes it to onShowAlbumClick as an ImageLocalViewModel for
 * index 0, or to invokeCloseDialog as an a_2 for any other index.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.image;

public  final class ImageLocalEventFunction implements Uc.a_2 {

	// Selects the lambda body that invoke() runs.
	public final int index;
	/**
	 * Cast only at invoke time, so its runtime type must match index.
	 */
	public final Object value;

	public ImageLocalEventFunction(Object value, int index) {
		this.index = index;
		this.value = value;
	}

	@Override
	public Object invoke() {
		switch (this.index) {
		case 0:
			return ImageLocalScreenKt$ImageLocalScreen$7$2.onShowAlbumClick((ImageLocalViewModel) value);
		default:
			return ImageLocalScreenKt.invokeCloseDialog((Uc.a_2) value);
		}
	}

}
