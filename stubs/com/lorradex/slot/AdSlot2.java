// Stand-in for the ad mediation SDK's slot (com.lorradex.slot.AdSlot2): a slot with an id.
package com.lorradex.slot;

public class AdSlot2 {
    private final String id;

    public AdSlot2(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
