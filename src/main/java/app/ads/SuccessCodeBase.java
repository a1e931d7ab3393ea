/*
 * Abstract ResultCodeBase subtype for success results, whose static code is 0.
 */
package app.ads;

public abstract class SuccessCodeBase extends ResultCodeBase {
    public static final int code = 0;
}
