/*
 * Carries the latest map position during a journey through one get/set pair; the private event
 * label has no accessor and nothing in this class reads it.
 */
package com.zenderio.drivers.model.map_poliline.events;

import com.google.android.gms.maps.model.LatLng;

public class CurrentJourneyEvent {

    private LatLng currentLatLng;
    private String event = "BEGIN_JOURNEY";

    public LatLng getCurrentLatLng() {
        return currentLatLng;
    }

    public void setCurrentLatLng(LatLng currentLatLng) {
        this.currentLatLng = currentLatLng;
    }
}
