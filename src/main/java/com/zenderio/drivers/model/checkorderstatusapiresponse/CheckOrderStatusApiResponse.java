/*
 * Gson target for the order status check reply: the status key maps to a string and the payload
 * key to a PayloadCheckOrderStatusApiResponse; a key missing from the JSON leaves its field null.
 */
package com.zenderio.drivers.model.checkorderstatusapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckOrderStatusApiResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("payload")
    @Expose
    private PayloadCheckOrderStatusApiResponse payload;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public PayloadCheckOrderStatusApiResponse getPayload() {
        return payload;
    }

    public void setPayload(PayloadCheckOrderStatusApiResponse payload) {
        this.payload = payload;
    }
}
