/*
 * A JSON property that writes an ad state as text under the fixed key "state".
 */
package app.ads;

import org.json.JSONException;
import org.json.JSONObject;

import z.StateIndexer;

public final class StateProperty extends JsonProperty {
    public final int state;

    public StateProperty(int state) {
        super("state");
        this.state = state;
    }

    @Override
    public final void writeTo(JSONObject putTo) throws JSONException {
        String stateText;
        // The stored code is not used directly. StateIndexer.ordinal maps it to the case index,
        // and any index outside 0 to 4 writes an empty string.
        switch (StateIndexer.ordinal(state)) {
            case 0:
                stateText = "loading";
                break;
            case 1:
                stateText = "default";
                break;
            case 2:
                stateText = "expanded";
                break;
            case 3:
                stateText = "resized";
                break;
            case 4:
                stateText = "hidden";
                break;
            default:
                stateText = "";
                break;
        }

        // Every instance uses the same key, so writing several into one JSONObject leaves only the
        // last value.
        putTo.put(key, stateText);
    }
}
