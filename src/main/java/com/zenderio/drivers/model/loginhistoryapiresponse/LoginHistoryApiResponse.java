/*
 * Gson target for the login history reply: status maps to a string and payload to a
 * Payload_LoginHistoryApiResponse; each is null when its key is missing from the JSON.
 */
package com.zenderio.drivers.model.loginhistoryapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginHistoryApiResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("payload")
    @Expose
    private Payload_LoginHistoryApiResponse payload;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Payload_LoginHistoryApiResponse getPayload() {
        return payload;
    }

    public void setPayload(Payload_LoginHistoryApiResponse payload) {
        this.payload = payload;
    }
}
