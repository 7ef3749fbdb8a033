/*
 * Envelope of the withdraw-request reply: Gson copies "status" and reads "payload" into a
 * DataWithDrawHistoryApiResponse record.
 */
package com.zenderio.drivers.model.withdrawrequestapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WithdrawRequestApiReponse {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Null when no "payload" object is present, so check before reading the amount.
     */
    @SerializedName("payload")
    @Expose
    private DataWithDrawHistoryApiResponse payload;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public DataWithDrawHistoryApiResponse getPayload() {
        return payload;
    }

    public void setPayload(DataWithDrawHistoryApiResponse payload) {
        this.payload = payload;
    }
}
