/*
 * Gson target for the earnings history reply: status maps to a string and payload to a
 * PayloadEarningLogHistoryResponse; either field is null when its key is missing.
 */
package com.zenderio.drivers.model.earningloghistoryresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EarningLogHistoryResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("payload")
    @Expose
    private PayloadEarningLogHistoryResponse payload;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public PayloadEarningLogHistoryResponse getPayload() {
        return payload;
    }

    public void setPayload(PayloadEarningLogHistoryResponse payload) {
        this.payload = payload;
    }
}
