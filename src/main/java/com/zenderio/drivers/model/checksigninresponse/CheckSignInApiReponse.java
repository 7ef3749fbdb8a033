/*
 * Gson target for the sign-in check reply, mapping status to a string and payload to a
 * Payload_CheckSignInApiReponse, whose only field is the delivery PIN; absent keys leave nulls.
 */
package com.zenderio.drivers.model.checksigninresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckSignInApiReponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("payload")
    @Expose
    private Payload_CheckSignInApiReponse payload;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Payload_CheckSignInApiReponse getPayload() {
        return payload;
    }

    public void setPayload(Payload_CheckSignInApiReponse payload) {
        this.payload = payload;
    }
}
