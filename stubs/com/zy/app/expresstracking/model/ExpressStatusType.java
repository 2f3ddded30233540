// Stand-in for the express module's parcel states.
package com.zy.app.expresstracking.model;

public enum ExpressStatusType {
    ALL(0);

    private final int state;

    ExpressStatusType(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
