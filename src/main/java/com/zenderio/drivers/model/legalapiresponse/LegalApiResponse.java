/*
 * Gson target for the legal reply: status maps to a string and payload to a
 * Payload_LegalApiResponse holding a single link string; missing keys leave nulls.
 */
package com.zenderio.drivers.model.legalapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LegalApiResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("payload")
    @Expose
    private Payload_LegalApiResponse payload;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Payload_LegalApiResponse getPayload() {
        return payload;
    }

    public void setPayload(Payload_LegalApiResponse payload) {
        this.payload = payload;
    }
}
