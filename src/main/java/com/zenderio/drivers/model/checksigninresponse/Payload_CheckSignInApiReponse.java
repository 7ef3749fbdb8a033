/*
 * Carries the delivery_pin value of the sign-in check payload as a string; it is null when the key
 * is absent.
 */
package com.zenderio.drivers.model.checksigninresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Payload_CheckSignInApiReponse {

    @SerializedName("delivery_pin")
    @Expose
    private String deliveryPin;

    public String getDeliveryPin() {
        return deliveryPin;
    }

    public void setDeliveryPin(String deliveryPin) {
        this.deliveryPin = deliveryPin;
    }
}
