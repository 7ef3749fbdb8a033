/*
 * Envelope of the support reply: Gson copies "status" and turns "payload" into
 * Payload_SupportApiReponse.
 */
package com.zenderio.drivers.model.supportapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SupportApiReponse {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Null when the reply has no "payload" object, so callers check before reading it.
     */
    @SerializedName("payload")
    @Expose
    private Payload_SupportApiReponse payload;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Payload_SupportApiReponse getPayload() {
        return payload;
    }

    public void setPayload(Payload_SupportApiReponse payload) {
        this.payload = payload;
    }
}
