// Stand-in for androidx.databinding's DataBindingUtil: holds the default binding component.
package androidx.databinding;

public final class DataBindingUtil {
    /**
     * There is no setter here, so this stays null, unlike in the library, where
     * setDefaultComponent sets it.
     */
    private static DataBindingComponent defaultComponent;

    private DataBindingUtil() {
    }

    public static DataBindingComponent getDefaultComponent() {
        return defaultComponent;
    }
}
