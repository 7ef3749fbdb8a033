/*
 * Envelope of the OTP verification reply: Gson copies "status" and turns "payload" into
 * Payload_VerifyOtpApiResponse.
 */
package com.zenderio.drivers.model.verifyotpapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VerifyOtpApiResponse {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Null when the reply has no "payload" object, so callers check before reading it.
     */
    @SerializedName("payload")
    @Expose
    private Payload_VerifyOtpApiResponse payload;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Payload_VerifyOtpApiResponse getPayload() {
        return payload;
    }

    public void setPayload(Payload_VerifyOtpApiResponse payload) {
        this.payload = payload;
    }
}
