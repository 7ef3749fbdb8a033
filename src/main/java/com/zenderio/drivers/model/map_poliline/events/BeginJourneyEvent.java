/*
 * Carries the map position where a journey begins, set through setBeginLatLng; the private event
 * label has a fixed value and no accessor.
 */
package com.zenderio.drivers.model.map_poliline.events;

import com.google.android.gms.maps.model.LatLng;

public class BeginJourneyEvent {

    private LatLng beginLatLng;
    private String event = "BEGIN_JOURNEY";

    public LatLng getBeginLatLng() {
        return beginLatLng;
    }

    public void setBeginLatLng(LatLng beginLatLng) {
        this.beginLatLng = beginLatLng;
    }
}
