/*
 * Envelope of the order-history reply: "payload" is a JSON array, each element becoming a
 * Payload_PastOrderHistory.
 */
package com.zenderio.drivers.model.pastorderhistoryapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PastOrderHistory {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Null if the key is missing and an empty list if the array is empty, so both cases need
     * handling.
     */
    @SerializedName("payload")
    @Expose
    private List<Payload_PastOrderHistory> payload = null;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<Payload_PastOrderHistory> getPayload() {
        return payload;
    }

    public void setPayload(List<Payload_PastOrderHistory> payload) {
        this.payload = payload;
    }
}
