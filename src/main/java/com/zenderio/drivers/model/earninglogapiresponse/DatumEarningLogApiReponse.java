/*
 * One earning record mapped by Gson: an order id, the amount from "delivery_boy_earning", and
 * "created_at" kept as unparsed text. It uses the same keys and types as DatumOrderEarningLog, so
 * the same JSON record fills either class.
 */
package com.zenderio.drivers.model.earninglogapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DatumEarningLogApiReponse {

    @SerializedName("order_id")
    @Expose
    private String orderId;
    /**
     * A boxed Double lets a missing amount stay null instead of reading as 0.0, so callers must
     * null-check before unboxing.
     */
    @SerializedName("delivery_boy_earning")
    @Expose
    private Double deliveryBoyEarning;
    /**
     * Stored as raw text; this class does no date parsing or formatting.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public Double getDeliveryBoyEarning() {
        return deliveryBoyEarning;
    }

    public void setDeliveryBoyEarning(Double deliveryBoyEarning) {
        this.deliveryBoyEarning = deliveryBoyEarning;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

}
