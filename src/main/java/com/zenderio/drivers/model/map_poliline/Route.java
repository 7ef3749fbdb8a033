/*
 * One element of the "routes" array in Result; Gson turns its "legs" array into Leg objects.
 */
package com.zenderio.drivers.model.map_poliline;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Route {

    /**
     * Null when the route has no "legs" key.
     */
    @SerializedName("legs")
    @Expose
    private List<Leg> legs = null;

    public List<Leg> getLegs() {
        return legs;
    }

    public void setLegs(List<Leg> legs) {
        this.legs = legs;
    }
}
