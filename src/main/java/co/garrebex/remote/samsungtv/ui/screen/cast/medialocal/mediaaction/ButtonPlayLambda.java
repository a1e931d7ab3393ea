/*
 * Routes a two-argument invoke to one of eight rendering helpers spread across several screens,
 * chosen by index. Each helper receives the two stored objects, the stored action, the changed int
 * and the invoke arguments cast to o_2 and int. The five-argument constructor lets callers pick
 * any index. The four-argument constructor fixes index 7 for bridgeDialogRatingBasic. Each case
 * casts first, second and action to the types its helper expects, so the stored values must agree
 * with index or invoke throws ClassCastException.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.mediaaction;

import F.Z_2;

import Gc.e_2;

import Uc.k;
import Uc.n_2;

import W.c0_2;
import W.o_2;

import co.garrebex.fluttv.community.Community;
import co.garrebex.fluttv.community.Device;
import co.garrebex.remote.samsungtv.data.model.media.LocalMedia;
import co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.video.VideoLocalScreenKt;
import co.garrebex.remote.samsungtv.ui.screen.cast.mediaonline.castimage.CastImageOnlineScreenKt;
import co.garrebex.remote.samsungtv.ui.screen.cast.mediaonline.castvideo.CastVideoScreenKt;
import co.garrebex.remote.samsungtv.ui.screen.discover.DiscoverScreenKt;
import co.garrebex.remote.samsungtv.ui.screen.discover.dialog.DialogErrorKt;
import co.garrebex.remote.samsungtv.ui.screen.rating.view.RatingViewKt;

import java.util.List;

public  final class ButtonPlayLambda implements n_2 {

	public final Object first;
	public final Object second;
	public final e_2 action;
	// Selects the lambda body that invoke() runs.
	public final int index;
	/**
	 * Passed unchanged in every branch, just before the composer argument.
	 */
	public final int changed;

	public ButtonPlayLambda(Object first, Object second, e_2 action, int changed, int index) {
		this.index = index;
		this.first = first;
		this.second = second;
		this.action = action;
		this.changed = changed;
	}

	/**
	 * The helper sees the two a_2 values in this constructor's order, action then second, even
	 * though the fields are named the other way round.
	 */
	public ButtonPlayLambda(c0_2 first, Uc.a_2 action, Uc.a_2 second, int changed) {
		this.index = 7;
		this.first = first;
		this.action = action;
		this.second = second;
		this.changed = changed;
	}

	@Override
	public Object invoke(Object composerArg, Object valueArg) {
		switch (this.index) {
		case 0:
			o_2 composer = (o_2) composerArg;
			// The second invoke argument must be an Integer; null throws NullPointerException on
			// unboxing.
			int value = (int) valueArg;
			return ActionMediaViewKt.renderPlayButton((Z_2) first, (Community.StateInfo) second, (Uc.a_2) action, changed, composer, value);
		case 1:
			// Later cases reuse the locals declared in case 0, which Java allows because all
			// switch cases share one block scope.
			composer = (o_2) composerArg;
			value = (int) valueArg;
			return VideoLocalScreenKt.showBottomCast((List) first, (LocalMedia) second, (n_2) action, changed, composer, value);
		case 2:
			composer = (o_2) composerArg;
			value = (int) valueArg;
			// Here second is cast to k and action to a_2, whereas case 3 casts action to k. The
			// types follow each helper, not a fixed pattern.
			return CastImageOnlineScreenKt.replayInputImageSearch((c0_2) first, (k) second, (Uc.a_2) action, changed, composer, value);
		case 3:
			composer = (o_2) composerArg;
			value = (int) valueArg;
			return CastVideoScreenKt.renderItemVideoInfo((LocalMedia) first, (LocalMedia) second, (k) action, changed, composer, value);
		case 4:
			composer = (o_2) composerArg;
			value = (int) valueArg;
			return DiscoverScreenKt.renderScanDevice((List) first, (Device) second, (k) action, changed, composer, value);
		case 5:
			composer = (o_2) composerArg;
			value = (int) valueArg;
			return DiscoverScreenKt.renderItemDevice((Device) first, (Device) second, (k) action, changed, composer, value);
		case 6:
			composer = (o_2) composerArg;
			value = (int) valueArg;
			return DialogErrorKt.invokeDialogError((String) first, (c0_2) second, (Uc.a_2) action, changed, composer, value);
		// Index 7 from the second constructor, and any index outside 0 to 6 from the first,
		// arrives here.
		default:
			composer = (o_2) composerArg;
			value = (int) valueArg;
			return RatingViewKt.bridgeDialogRatingBasic((c0_2) first, (Uc.a_2) action, (Uc.a_2) second, changed, composer, value);
		}
	}

}
