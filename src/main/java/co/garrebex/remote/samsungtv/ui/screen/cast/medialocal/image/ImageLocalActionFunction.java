/*
 * Runs one of four argument-free actions on two stored objects whose types depend on index.
 * Indices 0 and 1 pass the image view model with a Context or a c0_2. Index 2 gives a LocalMedia
 * to a stored k callback, and any other index gives it an Album.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.image;

import Uc.k;

import W.c0_2;

import android.content.Context;

import co.garrebex.remote.samsungtv.data.model.media.Album;
import co.garrebex.remote.samsungtv.data.model.media.LocalMedia;

public  final class ImageLocalActionFunction implements Uc.a_2 {

	/**
	 * Typed Object so one class can serve all four cases. A mismatch with index shows up only as a
	 * ClassCastException when invoke runs.
	 */
	public final Object first;
	public final Object second;
	// Selects the lambda body that invoke() runs.
	public final int index;

	public ImageLocalActionFunction(int index, Object first, Object second) {
		this.index = index;
		this.first = first;
		this.second = second;
	}
	@Override
	public Object invoke() {
		switch (this.index) {
		case 0:
			return ImageLocalScreenKt$ImageLocalScreen$7$2.onPreviousMediaClick((ImageLocalViewModel) first, (Context) second);
		case 1:
			return ImageLocalScreenKt.postShowListAlbum((ImageLocalViewModel) first, (c0_2) second);
		case 2:
			return UIImageLocalKt.invokeImageCallback((k) first, (LocalMedia) second);
		// Index 3, and any index outside 0 to 2, arrives here.
		default:
			return UIImageLocalKt.invokeAlbumCallback((k) first, (Album) second);
		}
	}

}
