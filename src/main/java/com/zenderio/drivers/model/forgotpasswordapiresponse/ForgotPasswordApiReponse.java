package com.zenderio.drivers.model.forgotpasswordapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ForgotPasswordApiReponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("payload")
    @Expose
    private Payload_ForgotPasswordApiReponse payload;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Payload_ForgotPasswordApiReponse getPayload() {
        return payload;
    }

    public void setPayload(Payload_ForgotPasswordApiReponse payload) {
        this.payload = payload;
    }
}
