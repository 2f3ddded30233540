/*
 * Mutable, serializable box around one public int, printed as that int.
 */
package app.support;

import java.io.Serializable;

public final class IntHolder
        implements Serializable {

    public int value;

    @Override
    public final String toString() {
        return String.valueOf(value);
    }
}
