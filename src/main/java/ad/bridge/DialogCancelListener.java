/*
 * When a dialog is cancelled, clears the shared connection state and answers the pending bridge
 * message with a payload whose positive field is false.
 */
package ad.bridge;

import android.content.DialogInterface;

import app.dialog.ConnectionHelper;
import app.json.JSONUtils;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final ConnectionHelper state;
    public final BridgeMessage reply;

    public DialogCancelListener(ConnectionHelper state, BridgeMessage reply) {
        this.state = state;
        this.reply = reply;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        ConnectionHelper connectionHelper = this.state;
        // Both fields of the shared helper are reset before the reply goes out.
        connectionHelper.holder = null;
        connectionHelper.flag = false;
        JsonPayload json = new JsonPayload();
        JSONUtils.putBoolean(json, "positive", false);
        this.reply.wrap(json).send();
    }
}
