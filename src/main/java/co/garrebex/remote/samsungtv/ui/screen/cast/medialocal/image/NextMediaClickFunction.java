/*
 * Captures the scope, the usage and image view models, a context and a state holder, so that a
 * later argument-free call can run onNextMediaClick with them. It has a single behaviour with no
 * index switch and returns the handler's result.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.image;

import W.T0_2;

import android.content.Context;

import co.garrebex.remote.samsungtv.data.limit.usage.LimitUsageViewModel;

import z2.o_2;

public  final class NextMediaClickFunction implements Uc.a_2 {

	public final ImageLocalViewModel viewModel;
	public final LimitUsageViewModel usageViewModel;
	public final o_2 scope;
	public final T0_2 state;
	public final Context context;

	/**
	 * Parameter order differs from field order: callers pass scope first and state last.
	 */
	public NextMediaClickFunction(o_2 scope, LimitUsageViewModel usageViewModel, ImageLocalViewModel viewModel, Context context, T0_2 state) {
		this.usageViewModel = usageViewModel;
		this.scope = scope;
		this.viewModel = viewModel;
		this.state = state;
		this.context = context;

	}

	@Override
	public Object invoke() {
		return ImageLocalScreenKt$ImageLocalScreen$7$2.onNextMediaClick(scope, usageViewModel, viewModel, context, state);
	}

}
