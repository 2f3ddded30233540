/*
 * Has one method, so a lambda or method reference can implement it.
 */
package callback;

/**
 * A page that reloads its content when asked (MainActivity's back key).
 */
public interface Refreshable {
    void refresh();
}
