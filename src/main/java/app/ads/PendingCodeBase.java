/*
 * Abstract ResultCodeBase subtype for pending results, whose static code is 0.
 */
package app.ads;

public abstract class PendingCodeBase extends ResultCodeBase {
    public static final int code = 0;
}
