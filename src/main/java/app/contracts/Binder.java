/*
 * Contract for binding a layout provider to window and screen items.
 */
package app.contracts;

import app.priority.PriorityItem;

import refresh.LayoutProvider;

public interface Binder {

    void bind(LayoutProvider layoutProvider, PriorityItem window, PriorityItem screen);
}
