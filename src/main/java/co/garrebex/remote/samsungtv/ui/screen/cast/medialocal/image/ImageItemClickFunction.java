/*
 * Binds one grid position plus the screen's scope, view models, context and a state holder. When
 * invoked with a LocalMedia, it hands all of them to an item-click handler. Index 0, set by the
 * constructor whose state comes last, calls onItemCastClick. Index 1, set by the constructor whose
 * c0_2 state comes first, calls onImageItemClick and casts state back to c0_2.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.image;

import Uc.k;

import W.T0_2;
import W.c0_2;

import android.content.Context;

import co.garrebex.remote.samsungtv.data.limit.usage.LimitUsageViewModel;
import co.garrebex.remote.samsungtv.data.model.media.LocalMedia;

import z2.o_2;

public  final class ImageItemClickFunction implements k {

	public final T0_2 state;
	public final o_2 scope;
	public final LimitUsageViewModel usageViewModel;
	public final ImageLocalViewModel viewModel;
	public final Context context;
	/**
	 * Position of the item this handler was built for. It is passed through unchanged in both
	 * branches.
	 */
	public final int position;
	// Selects the lambda body that invoke() runs.
	public final int index;

	public ImageItemClickFunction(o_2 scope, LimitUsageViewModel usageViewModel, ImageLocalViewModel viewModel, Context context, int position, T0_2 state) {
		this.index = 0;
		this.state = state;
		this.scope = scope;
		this.usageViewModel = usageViewModel;
		this.viewModel = viewModel;
		this.context = context;
		this.position = position;

	}

	public ImageItemClickFunction(c0_2 state, o_2 scope, LimitUsageViewModel usageViewModel, ImageLocalViewModel viewModel, Context context, int position) {
		this.index = 1;

		this.state = state;
		this.scope = scope;
		this.usageViewModel = usageViewModel;
		this.viewModel = viewModel;
		this.context = context;
		this.position = position;
	}

	@Override
	public Object invoke(Object value) {
		switch (this.index) {
		case 0:
			T0_2 state1 = state;
			// The argument must be a LocalMedia, or the cast throws ClassCastException; a null
			// argument passes the cast and reaches the handler.
			LocalMedia item1 = (LocalMedia) value;
			return ImageLocalScreenKt$ImageLocalScreen$7$2$1$1$7$1$1$1$2.onItemCastClick(scope, usageViewModel, viewModel, context, position, state1, item1);
		default:
			// The local only shadows the field, so both branches pass the same stored position.
			int position = this.position;
			LocalMedia item = (LocalMedia) value;
			return UIImageLocalKt$UIImageLocal$1$1$1$1.onImageItemClick((c0_2) state, scope, usageViewModel, viewModel, context, position, item);

		}
	}

}
