/*
 * Envelope of the sign-in reply: Gson copies "status" and turns "payload" into
 * Payload_SignInApiReponse.
 */
package com.zenderio.drivers.model.signinapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SignInApiReponse {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Null when the reply has no "payload" object, so read it only after checking.
     */
    @SerializedName("payload")
    @Expose
    private Payload_SignInApiReponse payload;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Payload_SignInApiReponse getPayload() {
        return payload;
    }

    public void setPayload(Payload_SignInApiReponse payload) {
        this.payload = payload;
    }
}
