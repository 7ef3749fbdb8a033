/*
 * One leg read from JSON, with only its distance object mapped; any other keys are ignored by
 * Gson.
 */
package com.zenderio.drivers.model.map_poliline;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Leg {

    @SerializedName("distance")
    @Expose
    private Distance distance;

    public Distance getDistance() {
        return distance;
    }

    public void setDistance(Distance distance) {
        this.distance = distance;
    }
}
