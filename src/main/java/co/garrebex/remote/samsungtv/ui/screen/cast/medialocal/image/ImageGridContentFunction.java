/*
 * Captures a state holder, a scope, the usage and image view models and a context. On invoke it
 * forwards them, with the given scope object, to one of two grid-building helpers. The constructor
 * chosen fixes index. The form taking two T0_2 values sets 0 and leads to invokeGridContent. The
 * form ending in a c0_2 sets 1 and leads to buildImageGridItems.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.image;

import H.t_2;

import Uc.k;

import W.T0_2;
import W.c0_2;

import android.content.Context;

import co.garrebex.remote.samsungtv.data.limit.usage.LimitUsageViewModel;

import z2.o_2;

public  final class ImageGridContentFunction implements k {

	public final T0_2 state;
	/**
	 * Holds the second T0_2 under index 0 but a c0_2 under index 1. The default branch casts it
	 * back to c0_2, so pairing the wrong value with index 1 fails with ClassCastException at
	 * invoke time.
	 */
	public final T0_2 secondState;
	public final o_2 scope;
	public final LimitUsageViewModel usageViewModel;
	public final ImageLocalViewModel viewModel;
	public final Context context;
	// Selects the lambda body that invoke() runs.
	public final int index;

	public ImageGridContentFunction(T0_2 state, T0_2 listDetectedImageState, o_2 scope, LimitUsageViewModel usageViewModel, ImageLocalViewModel viewModel, Context context) {
		this.index = 0;
		this.state = state;
		this.secondState = listDetectedImageState;
		this.scope = scope;
		this.usageViewModel = usageViewModel;
		this.viewModel = viewModel;
		this.context = context;

	}
	public ImageGridContentFunction(T0_2 resultState, o_2 scope, LimitUsageViewModel usageViewModel, ImageLocalViewModel viewModel, Context context, c0_2 itemState) {
		this.index = 1;
		this.state = resultState;
		this.scope = scope;
		this.usageViewModel = usageViewModel;
		this.viewModel = viewModel;
		this.context = context;
		this.secondState = itemState;


	}


	@Override
	public Object invoke(Object value) {
		switch (this.index) {
		case  0:
		// The argument type depends on the branch: H.t_2 for index 0 and G.t_2 otherwise. A
		// mismatched argument throws ClassCastException.
		t_2 gridScope = (t_2) value;
		Context context =this.context;
		return ImageLocalScreenKt$ImageLocalScreen$7$2.invokeGridContent(state, secondState, scope, usageViewModel, viewModel, context, gridScope);
		default:
		G.t_2 itemScope = (G.t_2) value;
		return UIImageLocalKt.buildImageGridItems(state, scope, usageViewModel, viewModel, this.context, (c0_2) secondState, itemScope);
	}
}

}
