/*
 * Gson target for the delivery areas reply: status maps to a string and payload to a
 * Payload_DeliveryAreasApiResponse; a missing key leaves its field null, so check payload before
 * reading into it.
 */
package com.zenderio.drivers.model.deliveryareasapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeliveryAreasApiResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("payload")
    @Expose
    private Payload_DeliveryAreasApiResponse payload;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Payload_DeliveryAreasApiResponse getPayload() {
        return payload;
    }

    public void setPayload(Payload_DeliveryAreasApiResponse payload) {
        this.payload = payload;
    }
}
