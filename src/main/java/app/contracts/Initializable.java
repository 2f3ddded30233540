/*
 * Contract with a single initialize callback that takes and returns nothing.
 */
package app.contracts;

public interface Initializable {

    void initialize();

}
