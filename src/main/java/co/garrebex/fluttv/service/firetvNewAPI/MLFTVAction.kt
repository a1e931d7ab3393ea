package co.garrebex.fluttv.service.firetvNewAPI

import org.json.JSONObject

class MLFTVAction  {
    /**
     * The URL template; the device host replaces %S before the request is sent.
     */
    val pathNotIP: String
    /**
     * Null means the request carries no body fields.
     */
    val params: JSONObject?
    val method: String
    /**
     * Tags VERIFY and the voice-command start and stop actions; every other factory leaves
     * UNDEFINE.
     */
    val checker: MLFireTVActionType
    /**
     * Defaults are POST, no body and UNDEFINE. Only APPS and IS_VOLUME_CONTROLS_SUPPORTED override
     * the method, with GET.
     */
    constructor(pathNotIP: String, method: String = "POST", params: JSONObject? = null, checker: MLFireTVActionType = MLFireTVActionType.UNDEFINE) {
        this.pathNotIP = pathNotIP
        this.params = params
        this.method = method
        this.checker = checker
    }

    companion object {
        /**
         * DOWN_UP gives null, so no body is sent. UP gives {"keyActionType":"keyUp"} and DOWN
         * gives {"keyActionType":"keyDown"}.
         */
        private fun actionKeyParam(actionKey: MLFireTVActionKey): JSONObject? {
            var param: JSONObject? = null
            if (actionKey != MLFireTVActionKey.DOWN_UP) {
                param = JSONObject().put("keyActionType", actionKey.value)
            }
            return param
        }

        /**
         * appId goes into the path as it is, with no URL encoding.
         */
        fun OPEN_APP(appId: String): MLFTVAction {
            return MLFTVAction(pathNotIP = "https://%S:8080/v1/FireTV/app/${appId}")
        }

        fun BACK(): MLFTVAction {
            return MLFTVAction(pathNotIP = "https://%S:8080/v1/FireTV?action=back")
        }

        /**
         * With the default DOWN_UP the request has no body; passing DOWN or UP sends only that
         * keyActionType.
         */
        fun DPAD_DOWN(actionKey: MLFireTVActionKey = MLFireTVActionKey.DOWN_UP): MLFTVAction {
            return MLFTVAction(pathNotIP = "https://%S:8080/v1/FireTV?action=dpad_down", params = actionKeyParam(actionKey))
        }

        fun DPAD_LEFT(actionKey: MLFireTVActionKey = MLFireTVActionKey.DOWN_UP): MLFTVAction {
            return MLFTVAction(pathNotIP = "https://%S:8080/v1/FireTV?action=dpad_left", params = actionKeyParam(actionKey))
        }

        fun DPAD_RIGHT(actionKey: MLFireTVActionKey = MLFireTVActionKey.DOWN_UP): MLFTVAction {
            return MLFTVAction(pathNotIP = "https://%S:8080/v1/FireTV?action=dpad_right", params = actionKeyParam(actionKey))
        }

        fun DPAD_UP(actionKey: MLFireTVActionKey = MLFireTVActionKey.DOWN_UP): MLFTVAction {
            return MLFTVAction(pathNotIP = "https://%S:8080/v1/FireTV?action=dpad_up", params = actionKeyParam(actionKey))
        }

        fun HOME(actionKey: MLFireTVActionKey = MLFireTVActionKey.DOWN_UP): MLFTVAction {
            return MLFTVAction(pathNotIP = "https://%S:8080/v1/FireTV?action=home", params = actionKeyParam(actionKey))
        }

        fun MENU(): MLFTVAction {
            return MLFTVAction(pathNotIP = "https://%S:8080/v1/FireTV?action=menu")
        }

        fun SELECT(): MLFTVAction {
            return MLFTVAction(pathNotIP = "https://%S:8080/v1/FireTV?action=select")
        }

        /**
         * Start and stop share one path pattern; the query value and the checker tell them apart.
         */
        fun VOICE_COMMAND(start: Boolean): MLFTVAction {
            return MLFTVAction(pathNotIP = "https://%S:8080/v1/FireTV/voiceCommand?action=${if (start) "start" else "stop"}", checker = if (start) MLFireTVActionType.START_VOICE_COMMAND else MLFireTVActionType.STOP_VOICE_COMMAND)
        }

        /**
         * Sends the pin in the body as {"pin": pin} and tags the action VERIFY.
         */
        fun VERIFY(pin: String): MLFTVAction {
            return MLFTVAction(pathNotIP = "https://%S:8080/v1/FireTV/pin/verify", params = JSONObject().put("pin", pin), checker = MLFireTVActionType.VERIFY)
        }

        fun BACKSPACE(actionKey: MLFireTVActionKey = MLFireTVActionKey.DOWN_UP): MLFTVAction {
            return MLFTVAction(pathNotIP = "https://%S:8080/v1/FireTV?action=backspace", params = actionKeyParam(actionKey))
        }

        fun SLEEP(): MLFTVAction {
            return MLFTVAction(pathNotIP = "https://%S:8080/v1/FireTV?action=sleep")
        }

        fun SETTINGS(): MLFTVAction {
            return MLFTVAction(pathNotIP = "https://%S:8080/v1/FireTV/app/settings")
        }

        /**
         * Same body shape as KEYBOARD, {"text": text}, but posted to the /text path.
         */
        fun TEXT(text: String): MLFTVAction {
            return MLFTVAction(pathNotIP = "https://%S:8080/v1/FireTV/text", params = JSONObject().put("text", text))
        }

        fun KEYBOARD(text: String): MLFTVAction {
            return MLFTVAction(pathNotIP = "https://%S:8080/v1/FireTV/keyboard", params = JSONObject().put("text", text))
        }

        /**
         * friendlyName goes in the body and defaults to "FireTV".
         */
        fun SHOW_CODE(friendlyName: String = "FireTV"): MLFTVAction {
            return MLFTVAction(pathNotIP = "https://%S:8080/v1/FireTV/pin/display", params = JSONObject().put("friendlyName", friendlyName))
        }

        /**
         * Unlike every other action, this uses plain http on port 8009 rather than https on 8080.
         */
        fun ON(): MLFTVAction {
            return MLFTVAction(pathNotIP = "http://%S:8009/apps/FireTVRemote")
        }

        fun APPS(): MLFTVAction {
            return MLFTVAction(pathNotIP = "https://%S:8080/v1/FireTV/apps", method = "GET")
        }

        /**
         * A GET on the bare FireTV path, which the key actions also use with an action query.
         */
        fun IS_VOLUME_CONTROLS_SUPPORTED(): MLFTVAction {
            return MLFTVAction(pathNotIP = "https://%S:8080/v1/FireTV", method = "GET")
        }

        /**
         * For example, duration 10 gives {"durationInSeconds":10,"direction":"back"}. FORWARD_SCAN
         * uses the same path, and only the direction differs.
         */
        fun BACK_SCAN(duration: Int): MLFTVAction {
            return MLFTVAction(pathNotIP = "https://%S:8080/v1/media?action=scan", params = JSONObject().put("durationInSeconds", duration).put("direction", "back"))
        }

        fun FORWARD_SCAN(duration: Int): MLFTVAction {
            return MLFTVAction(pathNotIP = "https://%S:8080/v1/media?action=scan", params = JSONObject().put("durationInSeconds", duration).put("direction", "forward"))
        }

        fun MUTE(): MLFTVAction {
            return MLFTVAction(pathNotIP = "https://%S:8080/v1/media?action=mute")
        }

        fun PLAY(): MLFTVAction {
            return MLFTVAction(pathNotIP = "https://%S:8080/v1/media?action=play")
        }

        /**
         * Uses the media path but takes the same key-phase body as the D-pad actions.
         */
        fun VOLUME_DOWN(actionKey: MLFireTVActionKey = MLFireTVActionKey.DOWN_UP): MLFTVAction {
            return MLFTVAction(pathNotIP = "https://%S:8080/v1/media?action=volume_down", params = actionKeyParam(actionKey))
        }

        fun VOLUME_UP(actionKey: MLFireTVActionKey = MLFireTVActionKey.DOWN_UP): MLFTVAction {
            return MLFTVAction(pathNotIP = "https://%S:8080/v1/media?action=volume_up", params = actionKeyParam(actionKey))
        }
    }
}
