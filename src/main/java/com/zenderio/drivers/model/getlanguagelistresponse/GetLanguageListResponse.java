/*
 * Gson target for the language list reply: status is a string and payload an array of
 * PayloadGetLanguageListResponse items, which is null, not empty, when the key is missing.
 */
package com.zenderio.drivers.model.getlanguagelistresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetLanguageListResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("payload")
    @Expose
    private List<PayloadGetLanguageListResponse> payload = null;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<PayloadGetLanguageListResponse> getPayload() {
        return payload;
    }

    public void setPayload(List<PayloadGetLanguageListResponse> payload) {
        this.payload = payload;
    }
}
