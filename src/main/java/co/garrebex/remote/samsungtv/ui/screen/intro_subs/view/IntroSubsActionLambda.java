/*
 * Binds a Context and a URL string. On invoke() it passes both to one of two helpers: variant 0
 * uses IntroSubsScreenKt.launchUrl, and every other value uses SubscriptionScreenKt.openLinkUrl.
 */
package co.garrebex.remote.samsungtv.ui.screen.intro_subs.view;

import Uc.a_2;

import android.content.Context;

import co.garrebex.remote.samsungtv.ui.screen.subscription.view.SubscriptionScreenKt;

public final class IntroSubsActionLambda implements a_2 {
    // Selects which call invoke() forwards to.
    public final int variant;
    public final Context context;
    public final String url;

    public IntroSubsActionLambda(Context context, String str, int i) {
        this.variant = i;
        this.context = context;
        this.url = str;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return IntroSubsScreenKt.launchUrl(this.context, this.url);
            default:
                return SubscriptionScreenKt.openLinkUrl(this.context, this.url);
        }
    }
}
