/*
 * The order id and order status that the status-change reply returns, read by Gson from "order_id"
 * and "status".
 */
package com.zenderio.drivers.model.orderstatuschangeapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Payload_OrderStatusChangedApiReponse {

    @SerializedName("order_id")
    @Expose
    private String orderId;
    /**
     * Kept as the server's string; no set of allowed values is checked here.
     */
    @SerializedName("status")
    @Expose
    private String status;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
