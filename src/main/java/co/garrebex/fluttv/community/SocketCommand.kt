/*
 * Pairs each remote key code with the brand-neutral Command, so that TVConnectionService can send
 * one key to any brand. SAMSUNG is sent the enum name, other brands are sent the Command, and a
 * Command reaches SAMSUNG by reverse lookup through entries.
 */
package co.garrebex.fluttv.community

/**
 * A Samsung remote key: the name is the key code the TV's remote-control channel takes. command is
 * the same key for the brands that take a [Command]; null where they have none.
 */
enum class SocketCommand(val command: Command?) {
    KEY_POWER(Command.POWER),
    KEY_0(Command.KEY_NUMBER_0), KEY_1(Command.KEY_NUMBER_1), KEY_2(Command.KEY_NUMBER_2),
    KEY_3(Command.KEY_NUMBER_3), KEY_4(Command.KEY_NUMBER_4), KEY_5(Command.KEY_NUMBER_5),
    KEY_6(Command.KEY_NUMBER_6), KEY_7(Command.KEY_NUMBER_7), KEY_8(Command.KEY_NUMBER_8),
    KEY_9(Command.KEY_NUMBER_9),
    KEY_UP(Command.UP), KEY_DOWN(Command.DOWN), KEY_LEFT(Command.LEFT), KEY_RIGHT(Command.RIGHT),
    KEY_ENTER(Command.OK), KEY_RETURN(Command.BACK), KEY_EXIT(Command.EXIT), KEY_HOME(Command.HOME),
    KEY_MENU(Command.SETTING), KEY_SOURCE(Command.KEY_INPUT), KEY_HDMI(Command.KEY_HDMI), KEY_TV(Command.KEY_TV),
    KEY_VOLUP(Command.VOLUME_UP), KEY_VOLDOWN(Command.VOLUME_DOWN), KEY_MUTE(Command.MUTE),
    /**
     * In TVConnectionService, keys with a null Command are sent only to SAMSUNG and are dropped
     * for every other brand.
     */
    KEY_CHUP(Command.CH_UP), KEY_CHDOWN(Command.CH_DOWN), KEY_PRECH(null), KEY_CH_LIST(null),
    KEY_INFO(null), KEY_HELP(null), KEY_TOOLS(null), KEY_GUIDE(Command.KEY_GUIDE), KEY_TTX_MIX(null), KEY_CAPTION(Command.KEY_CC),
    /**
     * KEY_CYAN keeps its name because the name is what gets sent, even though its Command is
     * KEY_BLUE.
     */
    KEY_RED(Command.KEY_RED), KEY_GREEN(Command.KEY_GREEN), KEY_YELLOW(Command.KEY_YELLOW), KEY_CYAN(Command.KEY_BLUE),
    KEY_PLAY(Command.PLAY), KEY_PAUSE(Command.PAUSE), KEY_STOP(null),
    KEY_FF(Command.SEEK_FORWARD), KEY_REWIND(Command.SEEK_BACKWARD), KEY_DASH(Command.KEY_MINUS)
}
