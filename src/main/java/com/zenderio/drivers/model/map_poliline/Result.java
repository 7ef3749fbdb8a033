/*
 * Maps a JSON reply's "routes" array to Route objects that Gson fills in.
 */
package com.zenderio.drivers.model.map_poliline;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Result {

    /**
     * Stays null when the reply has no "routes" key.
     */
    @SerializedName("routes")
    @Expose
    private List<Route> routes = null;

    public List<Route> getRoutes() {
        return routes;
    }

    public void setRoutes(List<Route> routes) {
        this.routes = routes;
    }
}
