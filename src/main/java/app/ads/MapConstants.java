/*
 * Holds one static Map, created once at class load by a protobuf library helper.
 */
package app.ads;

import java.util.Map;

public abstract class MapConstants {
    public static final Map emptyMap = androidx.datastore.preferences.protobuf.e_2.s();
}
