/*
 * Envelope of the order-list reply, where "payload" is a JSON array whose elements Gson each turns
 * into a Payload_OrderListApiReponse.
 */
package com.zenderio.drivers.model.orderlistingapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderListApiReponse {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Stays null if the key is missing; an empty JSON array gives an empty list instead.
     */
    @SerializedName("payload")
    @Expose
    private List<Payload_OrderListApiReponse> payload = null;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<Payload_OrderListApiReponse> getPayload() {
        return payload;
    }

    public void setPayload(List<Payload_OrderListApiReponse> payload) {
        this.payload = payload;
    }
}
