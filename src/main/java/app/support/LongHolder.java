/*
 * Mutable, serializable box around one public long, printed as that long.
 */
package app.support;

import java.io.Serializable;

public final class LongHolder
        implements Serializable {

    public long value;

    @Override
    public final String toString() {
        return String.valueOf(value);
    }
}
