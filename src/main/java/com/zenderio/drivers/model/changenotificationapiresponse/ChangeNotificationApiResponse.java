package com.zenderio.drivers.model.changenotificationapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChangeNotificationApiResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("payload")
    @Expose
    private PayloadChangeNotificationApiResponse payload;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public PayloadChangeNotificationApiResponse getPayload() {
        return payload;
    }

    public void setPayload(PayloadChangeNotificationApiResponse payload) {
        this.payload = payload;
    }
}
