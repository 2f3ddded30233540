/*
 * Joins IndexedQuery index mapping with FlowHandle behaviour and adds no members.
 */
package app.query;

import flow.FlowHandle;

public interface CombinedQuery<T> extends IndexedQuery<T>, FlowHandle {

}
