/*
 * Turns a response body into null, closing any non-null body first so its resources are released;
 * the Object overload casts and delegates.
 */
package app.convert;

import okhttp3.ResponseBody;

public final class VoidBodyConverter implements Converter {
    public Void convert(ResponseBody body) {
        if (body != null) {
            body.close();
        }
        return null;
    }

    @Override
    public Object convert(Object value) {
        return convert((ResponseBody) value);
    }
}
