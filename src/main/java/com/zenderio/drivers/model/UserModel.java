/*
 * Holds a user's device id, status and availability status as strings; getter and setter names
 * keep the underscores so bean property names match the field names.
 */
package com.zenderio.drivers.model;

// the record userdata/<delivery boy id>; field names are the database keys
public class UserModel {

    String user_deviceID;
    String status;
    String availability_status;

    /**
     * Leaves all three fields null, to be filled through the setters.
     */
    public UserModel() {
    }

    /**
     * Takes device id, status, availability status in that order; all are strings, so swapping two
     * still compiles.
     */
    public UserModel(String user_deviceID, String status, String availability_status) {
        this.user_deviceID = user_deviceID;
        this.status = status;
        this.availability_status = availability_status;
    }

    public String getUser_deviceID() {
        return user_deviceID;
    }

    public void setUser_deviceID(String user_deviceID) {
        this.user_deviceID = user_deviceID;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAvailability_status() {
        return availability_status;
    }

    public void setAvailability_status(String availability_status) {
        this.availability_status = availability_status;
    }
}
