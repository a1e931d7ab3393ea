/*
 * A JSON property whose value is a whole JSONObject, written into a target object under its key.
 */
package app.ads;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonObjectProperty extends JsonProperty {
    public JSONObject value;

    public JsonObjectProperty(String key) {
        super(key);
    }

    @Override
    public final void writeTo(JSONObject putTo) throws JSONException {
        JSONObject value = this.value;
        // If value was never assigned it is null, and org.json's put with a null value removes the
        // key instead of storing it.
        putTo.put(this.key, value);
    }
}
