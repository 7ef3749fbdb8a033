/*
 * Reply of the access token call; NetworkManager's token renewal takes payload as the new token
 * string and gives up when the body or payload is null or empty.
 */
package com.zenderio.drivers.model.getaccesstokenresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetAceessTokenResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("payload")
    @Expose
    private String payload;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPayload() {
        return payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }
}
