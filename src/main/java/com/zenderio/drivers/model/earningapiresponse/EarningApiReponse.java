/*
 * Gson target for the earnings reply, mapping the status key to a string and payload to a
 * Payload_EarningApiReponse; each field is null when its key is missing.
 */
package com.zenderio.drivers.model.earningapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EarningApiReponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("payload")
    @Expose
    private Payload_EarningApiReponse payload;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Payload_EarningApiReponse getPayload() {
        return payload;
    }

    public void setPayload(Payload_EarningApiReponse payload) {
        this.payload = payload;
    }
}
