/*
 * Checked exception for registrar failures, keeping a message and cause.
 */
package app.fire.install;

public final class RegistrarException extends Exception {
    public RegistrarException(String message, Throwable cause) {
        super(message, cause);
    }
}
