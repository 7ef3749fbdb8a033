/*
 * Envelope of the withdraw-history reply: Gson copies "status" and turns the "payload" object into
 * PayloadWithDrawHistoryApiResponse.
 */
package com.zenderio.drivers.model.withdrahistoryapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WithDrawHistoryApiResponse {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Null when the reply has no "payload" object, so callers check before reading it.
     */
    @SerializedName("payload")
    @Expose
    private PayloadWithDrawHistoryApiResponse payload;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public PayloadWithDrawHistoryApiResponse getPayload() {
        return payload;
    }

    public void setPayload(PayloadWithDrawHistoryApiResponse payload) {
        this.payload = payload;
    }
}
