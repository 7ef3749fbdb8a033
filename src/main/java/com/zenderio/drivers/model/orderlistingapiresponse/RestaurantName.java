/*
 * Holds one text value that Gson reads from the JSON key EN, and exposes it through getEN and
 * setEN.
 */
package com.zenderio.drivers.model.orderlistingapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RestaurantName {

    @SerializedName("EN")
    @Expose
    private String en;

    public String getEN() {
        return en;
    }

    public void setEN(String eN) {
        this.en = eN;
    }

}
