/*
 * Defines a single conversion from one object to another that may fail with IOException.
 */
package app.convert;

import java.io.IOException;

public interface Converter {
    Object convert(Object value) throws IOException;
}
