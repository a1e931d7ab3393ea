/*
 * Packages one widget button action as a no-argument callback. The constructor stores two state
 * objects, a Context and an int selector. invoke() later forwards those three stored values to the
 * handler picked by the selector and returns whatever that handler returns. Cases 0 to 26 each
 * name one handler: power, mute, manual, settings, exit, info, channel list, source, the A to D
 * keys, the digit keys, teletext, previous channel, volume down, volume up and channel down. Every
 * other selector value runs the channel-up handler. Nothing here is computed or changed, so every
 * invocation of one instance forwards the same captured values.
 */
package co.garrebex.remote.samsungtv.ui.screen.widget;

import W.c0_2;

import Uc.Function0;

import android.content.Context;

public final class ActionSupplier implements Function0 {

    /**
     * Selector read only by invoke(). It is final, so one instance dispatches to the same handler
     * on every call.
     */
    public final int type;
    /**
     * The first and second state objects are passed to every handler in this order. Swapping them
     * at construction would hand each handler the other object.
     */
    public final c0_2 firstState;
    /**
     * Forwarded as the middle argument of every handler call.
     */
    public final Context context;
    public final c0_2 secondState;

    /**
     * The argument order differs from the field order: the selector comes last here, after the
     * values it will forward.
     */
    public ActionSupplier(c0_2 firstState, Context context, c0_2 secondState, int type) {
        this.type = type;
        this.firstState = firstState;
        this.context = context;
        this.secondState = secondState;
    }

    @Override
    public final Object invoke() {
        // Each branch makes exactly one call and returns its result unchanged.
        switch (this.type) {
            case 0:
                return AppWidgetOption5$provideGlance$2$2$1$1$1.onPowerClick(this.firstState, this.context, this.secondState);
            case 1:
                return AppWidgetOption5$provideGlance$2$2$1$2.onMuteClick(this.firstState, this.context, this.secondState);
            case 2:
                return AppWidgetOption5$provideGlance$2$2$1$2.onManualClick(this.firstState, this.context, this.secondState);
            case 3:
                return AppWidgetOption5$provideGlance$2$2$1$2.onSettingClick(this.firstState, this.context, this.secondState);
            case 4:
                return AppWidgetOption5$provideGlance$2$2$1$2.onExitClick(this.firstState, this.context, this.secondState);
            case 5:
                return AppWidgetOption5$provideGlance$2$2$1$3.onInfoClick(this.firstState, this.context, this.secondState);
            case 6:
                return AppWidgetOption5$provideGlance$2$2$1$3.onChListClick(this.firstState, this.context, this.secondState);
            case 7:
                return AppWidgetOption5$provideGlance$2$2$1$3.onSourceClick(this.firstState, this.context, this.secondState);
            case 8:
                return AppWidgetOption5$provideGlance$2$2$1$4.onKeyAClick(this.firstState, this.context, this.secondState);
            case 9:
                return AppWidgetOption5$provideGlance$2$2$1$4.onKeyBClick(this.firstState, this.context, this.secondState);
            case 10:
                return AppWidgetOption5$provideGlance$2$2$1$4.onKeyCClick(this.firstState, this.context, this.secondState);
            case 11:
                return AppWidgetOption5$provideGlance$2$2$1$4.onKeyDClick(this.firstState, this.context, this.secondState);
            // Selectors 12 to 20 cover keys 1 to 9, and 21 covers key 0. For example, type 14 runs
            // the key-3 handler.
            case 12:
                return AppWidgetOption5$provideGlance$2$2$1$5.onKey1Click(this.firstState, this.context, this.secondState);
            case 13:
                return AppWidgetOption5$provideGlance$2$2$1$5.onKey2Click(this.firstState, this.context, this.secondState);
            case 14:
                return AppWidgetOption5$provideGlance$2$2$1$5.onKey3Click(this.firstState, this.context, this.secondState);
            case 15:
                return AppWidgetOption5$provideGlance$2$2$1$5.onKey4Click(this.firstState, this.context, this.secondState);
            case 16:
                return AppWidgetOption5$provideGlance$2$2$1$6.handleKey5Click(this.firstState, this.context, this.secondState);
            case 17:
                return AppWidgetOption5$provideGlance$2$2$1$6.handleKey6Click(this.firstState, this.context, this.secondState);
            case 18:
                return AppWidgetOption5$provideGlance$2$2$1$6.handleKey7Click(this.firstState, this.context, this.secondState);
            case 19:
                return AppWidgetOption5$provideGlance$2$2$1$6.handleKey8Click(this.firstState, this.context, this.secondState);
            case 20:
                return AppWidgetOption5$provideGlance$2$2$1$7.handleKey9Click(this.firstState, this.context, this.secondState);
            case 21:
                return AppWidgetOption5$provideGlance$2$2$1$7.handleKey0Click(this.firstState, this.context, this.secondState);
            case 22:
                return AppWidgetOption5$provideGlance$2$2$1$7.handleTtxClick(this.firstState, this.context, this.secondState);
            case 23:
                return AppWidgetOption5$provideGlance$2$2$1$7.handlePreChClick(this.firstState, this.context, this.secondState);
            case 24:
                return AppWidgetOption5$provideGlance$2$2$1$8.onVolumeDownPressed(this.firstState, this.context, this.secondState);
            case 25:
                return AppWidgetOption5$provideGlance$2$2$1$8.onVolumeUpPressed(this.firstState, this.context, this.secondState);
            case 26:
                return AppWidgetOption5$provideGlance$2$2$1$8.onChannelDownPressed(this.firstState, this.context, this.secondState);
            // Catch-all for selector 27. Any out-of-range value, such as -1 or 99, also lands here
            // and sends a channel-up action rather than failing.
            default:
                return AppWidgetOption5$provideGlance$2$2$1$8.onChannelUpPressed(this.firstState, this.context, this.secondState);
        }
    }
}
