/*
 * Gson target for the withdraw balance reply: status maps to a string and payload to a
 * Payload_GetWithdrawBalanceApiResponse; a key missing from the JSON leaves its field null.
 */
package com.zenderio.drivers.model.getbalanceapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetWithdrawBalanceApiResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("payload")
    @Expose
    private Payload_GetWithdrawBalanceApiResponse payload;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Payload_GetWithdrawBalanceApiResponse getPayload() {
        return payload;
    }

    public void setPayload(Payload_GetWithdrawBalanceApiResponse payload) {
        this.payload = payload;
    }
}
