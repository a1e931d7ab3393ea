/*
 * Gives each remote key both what to draw and what to send, so a key view can render from res and,
 * when socketCmd is set, post that command without a separate lookup table.
 */
package co.garrebex.remote.samsungtv.data.model

import co.garrebex.fluttv.community.SocketCommand
import co.garrebex.remote.samsungtv.R

/**
 * A key of the remote: res is its icon (or, for the digit, colour and OK keys, its label string);
 * socketCmd the Samsung key code it sends, null for keys that open a view or an app instead.
 */
enum class RemoteKey(val res: Int, val socketCmd: SocketCommand?) {
    /**
     * Digits come first in order, so KEY_0 to KEY_9 have ordinals 0 to 9, e.g. KEY_7.ordinal is 7;
     * adding a key above them would shift that.
     */
    KEY_0(R.string.lb_0, SocketCommand.KEY_0),
    KEY_1(R.string.lb_1, SocketCommand.KEY_1),
    KEY_2(R.string.lb_2, SocketCommand.KEY_2),
    KEY_3(R.string.lb_3, SocketCommand.KEY_3),
    KEY_4(R.string.lb_4, SocketCommand.KEY_4),
    KEY_5(R.string.lb_5, SocketCommand.KEY_5),
    KEY_6(R.string.lb_6, SocketCommand.KEY_6),
    KEY_7(R.string.lb_7, SocketCommand.KEY_7),
    KEY_8(R.string.lb_8, SocketCommand.KEY_8),
    KEY_9(R.string.lb_9, SocketCommand.KEY_9),
    /**
     * The lettered keys send the colour keys: A red, B green, C yellow, D cyan.
     */
    KEY_A(R.string.lb_a, SocketCommand.KEY_RED),
    KEY_B(R.string.lb_b, SocketCommand.KEY_GREEN),
    KEY_C(R.string.lb_c, SocketCommand.KEY_YELLOW),
    KEY_D(R.string.lb_d, SocketCommand.KEY_CYAN),
    UP(R.drawable.ic_up, SocketCommand.KEY_UP),
    DOWN(R.drawable.ic_down, SocketCommand.KEY_DOWN),
    LEFT(R.drawable.ic_left, SocketCommand.KEY_LEFT),
    RIGHT(R.drawable.ic_direction, SocketCommand.KEY_RIGHT),
    /**
     * Like the digits, OK is labelled by a string rather than an icon, so res is not a drawable
     * here.
     */
    OK(R.string.ok, SocketCommand.KEY_ENTER),
    VOL_UP(R.drawable.ic_vol_up, SocketCommand.KEY_VOLUP),
    VOL_DOWN(R.drawable.ic_vol_down, SocketCommand.KEY_VOLDOWN),
    KEY_CHUP(R.drawable.ic_ch_up, SocketCommand.KEY_CHUP),
    KEY_CHDOWN(R.drawable.ic_ch_down, SocketCommand.KEY_CHDOWN),
    MUTE(R.drawable.ic_mute, SocketCommand.KEY_MUTE),
    HOME(R.drawable.ic_home, SocketCommand.KEY_HOME),
    EXIT(R.drawable.ic_exit, SocketCommand.KEY_EXIT),
    RETURN(R.drawable.ic_return, SocketCommand.KEY_RETURN),
    SOURCE(R.drawable.ic_source, SocketCommand.KEY_SOURCE),
    /**
     * Some keys send codes under other names: SETTING the menu key, TTX the mixed teletext key,
     * E_MANUAL the help key.
     */
    SETTING(R.drawable.ic_setting, SocketCommand.KEY_MENU),
    INFO(R.drawable.ic_info, SocketCommand.KEY_INFO),
    TTX(R.drawable.ic_ttx, SocketCommand.KEY_TTX_MIX),
    E_MANUAL(R.drawable.ic_manual, SocketCommand.KEY_HELP),
    PRE_CH(R.drawable.ic_pre_ch, SocketCommand.KEY_PRECH),
    CH_LIST(R.drawable.ic_ch_list, SocketCommand.KEY_CH_LIST),
    /**
     * From here on socketCmd is null, so code that sends keys checks it before posting.
     */
    TRACKPAD(R.drawable.ic_trackpad, null),
    KEYBOARD(R.drawable.ic_keyboard, null),
    SEARCH(R.drawable.ic_remote_search, null),
    DIRECTION(R.drawable.ic_direction, null),
    NETFLIX(R.drawable.ic_widget_netflix, null),
    PRIME(R.drawable.ic_widget_prime, null),
    DISNEY(R.drawable.ic_widget_disney, null),
    APPLE(R.drawable.ic_widget_apple, null)
}
