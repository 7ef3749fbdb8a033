/*
 * Gson target for the general data reply: status maps to a string and payload to a
 * Payload_GeneralApiResponse, each left null when its key is missing from the JSON.
 */
package com.zenderio.drivers.model.generaldataapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GeneralDataApiResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("payload")
    @Expose
    private Payload_GeneralApiResponse payload;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Payload_GeneralApiResponse getPayload() {
        return payload;
    }

    public void setPayload(Payload_GeneralApiResponse payload) {
        this.payload = payload;
    }
}
