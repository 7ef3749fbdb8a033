// Stand-in for the Zenderio API server's side of the map: answers the Google Directions request the app
// makes (maps/api/directions/json) with one route of one leg, its distance the great-circle distance
// between the two points.
package com.zenderio.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public class DirectionsApi implements Backend.Api {

    private static final double EARTH_RADIUS_METRES = 6371000;

    @Override
    public void register(Backend backend) {
        backend.onRoot("maps/api/directions/json", this::directions);
    }

    private Backend.Reply directions(Backend.Req r) {
        double[] origin = point(r, "origin");
        double[] destination = point(r, "destination");
        double metres = metres(origin[0], origin[1], destination[0], destination[1]);

        JsonObject distance = new JsonObject();
        distance.addProperty("text", distanceText(metres));
        distance.addProperty("value", Math.round(metres));
        JsonObject leg = new JsonObject();
        leg.add("distance", distance);
        JsonArray legs = new JsonArray();
        legs.add(leg);
        JsonObject route = new JsonObject();
        route.add("legs", legs);
        JsonArray routes = new JsonArray();
        routes.add(route);
        JsonObject result = new JsonObject();
        result.add("routes", routes);
        result.addProperty("status", "OK");
        return Backend.Reply.json(200, result);
    }

    /** "lat,lng" of that parameter; refuses 400 when missing or not two numbers. */
    private static double[] point(Backend.Req r, String name) {
        String[] parts = r.required(name).split(",");
        try {
            if (parts.length == 2) {
                return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
            }
        } catch (NumberFormatException e) {
            // refused below
        }
        throw Backend.refuse(400, r.text("invalid_point", name));
    }

    /** Great-circle (haversine) distance in metres between two points in degrees. */
    public static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS_METRES * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    /** As Google writes distances: "850 m", "3.4 km". */
    public static String distanceText(double metres) {
        return metres < 1000 ? Math.round(metres) + " m" : String.format(java.util.Locale.ENGLISH, "%.1f km", metres / 1000);
    }
}
