/*
 * Carries the payload returned after setting availability status: today's totals, a name and an
 * availability log id, each filled by Gson from its annotated JSON key. Fields and accessors are
 * interleaved. Gson maps by the annotation strings, not by declaration order, so moving members
 * around changes nothing.
 */
package com.zenderio.drivers.model.setavilabiltystatusapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Payload_AvailabiltyStatusApiResponse {

    @SerializedName("today_earned")
    @Expose
    private Double todayEarned;

    public String getAvailability_log_id() {
        return availability_log_id;
    }

    public void setAvailability_log_id(String availability_log_id) {
        this.availability_log_id = availability_log_id;
    }

    /**
     * Kept as a string, so any id format in the JSON is stored without numeric conversion.
     */
    @SerializedName("availability_log_id")
    @Expose
    private String availability_log_id;

    /**
     * Minutes online and today_total_hours are read as two separate keys. Nothing here derives one
     * from the other, so each holds exactly what the JSON sent.
     */
    @SerializedName("today_mins_online")
    @Expose
    private Double todayMinsOnline;

    public Double getTodayEarned() {
        return todayEarned;
    }

    public void setTodayEarned(Double todayEarned) {
        this.todayEarned = todayEarned;
    }

    public Double getTodayMinsOnline() {
        return todayMinsOnline;
    }

    public void setTodayMinsOnline(Double todayMinsOnline) {
        this.todayMinsOnline = todayMinsOnline;
    }

    public Double getTodayTotalDistance() {
        return todayTotalDistance;
    }

    public void setTodayTotalDistance(Double todayTotalDistance) {
        this.todayTotalDistance = todayTotalDistance;
    }

    /**
     * Boxed like the other totals; null when the key is missing, so callers unboxing it must check
     * first.
     */
    @SerializedName("today_total_distance")
    @Expose
    private Double todayTotalDistance;


    @SerializedName("name")
    @Expose
    private String name;


    @SerializedName("today_total_hours")
    @Expose
    private Double todayTotalHours;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Double getTodayTotalHours() {
        return todayTotalHours;
    }

    public void setTodayTotalHours(Double todayTotalHours) {
        this.todayTotalHours = todayTotalHours;
    }

}
