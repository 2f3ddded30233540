// Stand-in for the express module's push payload (read with Gson).
package com.zy.app.expresstracking.data.model;

public class Push {
    /** "1" names one parcel (number); anything else means the whole list. */
    private String channel;
    private String number;

    public String getChannel() {
        return channel;
    }

    public String getNumber() {
        return number;
    }
}
