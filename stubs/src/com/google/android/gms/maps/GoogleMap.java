// Stand-in for com.google.android.gms.maps.GoogleMap (play-services-maps, not on the class path).
// A map is a renderer: this one draws nothing and keeps what it was asked to draw (markers, polygons,
// camera bounds, style) for a test to read.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {

    private final List<Marker> markers = new ArrayList<>();
    private final List<PolygonOptions> polygons = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private LatLngBounds cameraBounds;
    private MapStyleOptions mapStyle;

    GoogleMap() {
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public void addPolygon(PolygonOptions options) {
        polygons.add(options);
    }

    /** Removes the markers and polygons. */
    public void clear() {
        markers.clear();
        polygons.clear();
    }

    public void animateCamera(CameraUpdate update) {
        cameraBounds = update.bounds;
    }

    /** False, and the style unchanged, when the style is not a JSON array of style rules. */
    public boolean setMapStyle(MapStyleOptions style) {
        try {
            if (!new JsonParser().parse(style.getJson()).isJsonArray()) {
                return false;
            }
        } catch (RuntimeException e) {
            return false;
        }
        mapStyle = style;
        return true;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    // What was drawn, for tests.

    public List<Marker> getMarkers() {
        return markers;
    }

    public List<PolygonOptions> getPolygons() {
        return polygons;
    }

    /** The area the camera was last moved to show, or null. */
    public LatLngBounds getCameraBounds() {
        return cameraBounds;
    }

    public MapStyleOptions getMapStyle() {
        return mapStyle;
    }
}
