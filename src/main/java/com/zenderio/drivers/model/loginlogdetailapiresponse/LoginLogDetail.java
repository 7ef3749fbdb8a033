/*
 * Gson target for the login log detail reply: status is a string and payload an array of
 * PayloadLoginLogDetail entries, null rather than empty when the key is missing.
 */
package com.zenderio.drivers.model.loginlogdetailapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LoginLogDetail {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("payload")
    @Expose
    private List<PayloadLoginLogDetail> payload = null;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<PayloadLoginLogDetail> getPayload() {
        return payload;
    }

    public void setPayload(List<PayloadLoginLogDetail> payload) {
        this.payload = payload;
    }
}
