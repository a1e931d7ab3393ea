/*
 * Abstract ResultCodeBase subtype for error results, whose static code is 0.
 */
package app.ads;

public abstract class ErrorCodeBase extends ResultCodeBase{
    public static final int code = 0;
}
