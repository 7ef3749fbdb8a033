/*
 * Holds one position report: the delivery boy's id, latitude, longitude, bearing and a status
 * text, all given through the constructor.
 */
package com.zenderio.drivers.model;

// a position of the delivery boy as written to deliveryboy/<delivery boy id>
public class LocationModel {

    /**
     * Has no getter or setter, so once constructed it can only be read from within this package.
     */
    String deliveryboy_id;
    double latitude;
    double longitude;
    /**
     * A float, unlike the double coordinates; its unit and range are whatever the caller passes.
     */
    float bearing;
    String status;

    public LocationModel(String deliveryboy_id, double latitude, double longitude, float bearing, String status) {
        this.deliveryboy_id = deliveryboy_id;
        this.latitude = latitude;
        this.longitude = longitude;
        this.bearing = bearing;
        this.status = status;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public float getBearing() {
        return bearing;
    }

    public void setBearing(float bearing) {
        this.bearing = bearing;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
