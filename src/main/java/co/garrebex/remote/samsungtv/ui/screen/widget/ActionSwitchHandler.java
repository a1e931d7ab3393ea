/*
 * Wraps one widget button's follow-up step as a one-argument callback that receives a boolean
 * result. invoke() unboxes its argument to a primitive boolean and passes it, with the single
 * state object captured at construction, to the handler chosen by the int selector. It then
 * returns that handler's result. Selectors 0 to 28 each name a handler: home, return, number
 * toggle, premium prompt and the per-key access or premium results. Any other value goes to the
 * channel-up result handler.
 */
package co.garrebex.remote.samsungtv.ui.screen.widget;

import Uc.Function1;

import W.c0_2;

public final class ActionSwitchHandler implements Function1 {

    /**
     * Fixed at construction; chooses which handler receives the boolean.
     */
    public final int type;
    /**
     * The sole state object, passed as the first argument in every branch.
     */
    public final c0_2 state;

    public ActionSwitchHandler(c0_2 state, int type) {
        this.type = type;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        return switch (this.type) {
            // Each branch casts the argument to Boolean before unboxing. A non-Boolean argument
            // therefore throws ClassCastException, and a null one throws NullPointerException,
            // before any handler runs.
            case 0 -> AppWidgetOption5$provideGlance$2$2$1$1.onHomeAccessResult(this.state, ((Boolean) obj).booleanValue());
            case 1 -> AppWidgetOption5$provideGlance$2$2$1$1.onReturnAccessResult(this.state, ((Boolean) obj).booleanValue());
            case 2 -> AppWidgetOption5$provideGlance$2$2$1$1.onNumberToggle(this.state, ((Boolean) obj).booleanValue());
            case 3 -> AppWidgetOption5$provideGlance$2$2$1$1$1.markPremiumPrompt(this.state, ((Boolean) obj).booleanValue());
            case 4 -> AppWidgetOption5$provideGlance$2$2$1$2.onManualAccessResult(this.state, ((Boolean) obj).booleanValue());
            case 5 -> AppWidgetOption5$provideGlance$2$2$1$2.onExitAccessResult(this.state, ((Boolean) obj).booleanValue());
            case 6 -> AppWidgetOption5$provideGlance$2$2$1$2.onSettingAccessResult(this.state, ((Boolean) obj).booleanValue());
            case 7 -> AppWidgetOption5$provideGlance$2$2$1$2.onMuteAccessResult(this.state, ((Boolean) obj).booleanValue());
            case 8 -> AppWidgetOption5$provideGlance$2$2$1$3.onInfoPremiumResult(this.state, ((Boolean) obj).booleanValue());
            case 9 -> AppWidgetOption5$provideGlance$2$2$1$3.onChListPremiumResult(this.state, ((Boolean) obj).booleanValue());
            case 10 -> AppWidgetOption5$provideGlance$2$2$1$3.onSourcePremiumResult(this.state, ((Boolean) obj).booleanValue());
            case 11 -> AppWidgetOption5$provideGlance$2$2$1$4.onKeyAPremiumResult(this.state, ((Boolean) obj).booleanValue());
            case 12 -> AppWidgetOption5$provideGlance$2$2$1$4.onKeyBPremiumResult(this.state, ((Boolean) obj).booleanValue());
            case 13 -> AppWidgetOption5$provideGlance$2$2$1$4.onKeyCPremiumResult(this.state, ((Boolean) obj).booleanValue());
            case 14 -> AppWidgetOption5$provideGlance$2$2$1$4.onKeyDPremiumResult(this.state, ((Boolean) obj).booleanValue());
            // The numbering does not follow key order: 15 is key 4, while 16, 17 and 18 are keys
            // 1, 3 and 2. A new selector must be matched against this list, not inferred from its
            // neighbours.
            case 15 -> AppWidgetOption5$provideGlance$2$2$1$5.onKey4PremiumResult(this.state, ((Boolean) obj).booleanValue());
            case 16 -> AppWidgetOption5$provideGlance$2$2$1$5.onKey1PremiumResult(this.state, ((Boolean) obj).booleanValue());
            case 17 -> AppWidgetOption5$provideGlance$2$2$1$5.onKey3PremiumResult(this.state, ((Boolean) obj).booleanValue());
            case 18 -> AppWidgetOption5$provideGlance$2$2$1$5.onKey2PremiumResult(this.state, ((Boolean) obj).booleanValue());
            // The order is mixed here too: 19 to 22 are keys 7, 6, 5 and 8, and 23 to 26 are key
            // 0, teletext, key 9 and previous channel.
            case 19 -> AppWidgetOption5$provideGlance$2$2$1$6.checkPremiumKey7Result(this.state, ((Boolean) obj).booleanValue());
            case 20 -> AppWidgetOption5$provideGlance$2$2$1$6.checkPremiumKey6Result(this.state, ((Boolean) obj).booleanValue());
            case 21 -> AppWidgetOption5$provideGlance$2$2$1$6.checkPremiumKey5Result(this.state, ((Boolean) obj).booleanValue());
            case 22 -> AppWidgetOption5$provideGlance$2$2$1$6.checkPremiumKey8Result(this.state, ((Boolean) obj).booleanValue());
            case 23 -> AppWidgetOption5$provideGlance$2$2$1$7.checkPremiumKey0Result(this.state, ((Boolean) obj).booleanValue());
            case 24 -> AppWidgetOption5$provideGlance$2$2$1$7.checkPremiumTtxResult(this.state, ((Boolean) obj).booleanValue());
            case 25 -> AppWidgetOption5$provideGlance$2$2$1$7.checkPremiumKey9Result(this.state, ((Boolean) obj).booleanValue());
            case 26 -> AppWidgetOption5$provideGlance$2$2$1$7.checkPremiumPreChResult(this.state, ((Boolean) obj).booleanValue());
            case 27 -> AppWidgetOption5$provideGlance$2$2$1$8.onVolumeUpPremiumResult(this.state, ((Boolean) obj).booleanValue());
            case 28 -> AppWidgetOption5$provideGlance$2$2$1$8.onKeyPremiumResult(this.state, ((Boolean) obj).booleanValue());
            // Reached by selector 29 and by every out-of-range value.
            default -> AppWidgetOption5$provideGlance$2$2$1$8.onChannelUpPremiumResult(this.state, ((Boolean) obj).booleanValue());
        };
    }
}
