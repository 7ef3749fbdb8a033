/*
 * Envelope of the availability-status reply: Gson copies the "status" string and turns "payload"
 * into Payload_AvailabiltyStatusApiResponse.
 */
package com.zenderio.drivers.model.setavilabiltystatusapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AvailabiltyStatusApiResponse {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Null when the reply carries no "payload" object, so callers need a null check first.
     */
    @SerializedName("payload")
    @Expose
    private Payload_AvailabiltyStatusApiResponse payload;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Payload_AvailabiltyStatusApiResponse getPayload() {
        return payload;
    }

    public void setPayload(Payload_AvailabiltyStatusApiResponse payload) {
        this.payload = payload;
    }
}
