/*
 * Contract for any object that can hand out a RefreshTarget.
 */
package app.contracts;

import refresh.RefreshTarget;

public interface TargetProvider {

    RefreshTarget getTarget();
}
