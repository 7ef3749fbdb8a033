/*
 * Gson target for the language labels reply: status is a string and payload an array of code and
 * value pairs, which stays null rather than empty when the key is missing.
 */
package com.zenderio.drivers.model.languagelabelresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LanguageLabelResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("payload")
    @Expose
    private List<PayloadLanguageLabelResponse> payload = null;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<PayloadLanguageLabelResponse> getPayload() {
        return payload;
    }

    public void setPayload(List<PayloadLanguageLabelResponse> payload) {
        this.payload = payload;
    }
}
