/*
 * Carries the map position where a journey ends; unlike the position, which needs its getter, the
 * END_JOURNEY label is public and can be read straight from the field event.
 */
package com.zenderio.drivers.model.map_poliline.events;

import com.google.android.gms.maps.model.LatLng;

public class EndJourneyEvent {

    private LatLng endJourneyLatLng;
    public String event = "END_JOURNEY";

    public LatLng getEndJourneyLatLng() {
        return endJourneyLatLng;
    }

    public void setEndJourneyLatLng(LatLng endJourneyLatLng) {
        this.endJourneyLatLng = endJourneyLatLng;
    }
}
