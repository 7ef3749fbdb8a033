/*
 * Holds two notification settings from the sign-in response, each read by Gson from its JSON key
 * and kept as a String.
 */
package com.zenderio.drivers.model.signinapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Notifications_SignInApiReponse {

    /**
     * Stored as raw text rather than a boolean, so this class does not interpret the value as on
     * or off.
     */
    @SerializedName("incoming_orders_notification")
    @Expose
    private String incomingOrdersNotification;
    @SerializedName("pending_order_notification")
    @Expose
    private String pendingOrderNotification;

    public String getIncomingOrdersNotification() {
        return incomingOrdersNotification;
    }

    public void setIncomingOrdersNotification(String incomingOrdersNotification) {
        this.incomingOrdersNotification = incomingOrdersNotification;
    }

    public String getPendingOrderNotification() {
        return pendingOrderNotification;
    }

    public void setPendingOrderNotification(String pendingOrderNotification) {
        this.pendingOrderNotification = pendingOrderNotification;
    }

}
