/*
 * Gson-mapped payload holding "is_current_order" as a boxed Boolean, which stays null when the key
 * is missing, so unboxing it straight into a boolean can throw NullPointerException.
 */
package com.zenderio.drivers.model.checkorderstatusapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PayloadCheckOrderStatusApiResponse {

    @SerializedName("is_current_order")
    @Expose
    private Boolean isCurrentOrder;

    public Boolean getIsCurrentOrder() {
        return isCurrentOrder;
    }

    public void setIsCurrentOrder(Boolean isCurrentOrder) {
        this.isCurrentOrder = isCurrentOrder;
    }
}
