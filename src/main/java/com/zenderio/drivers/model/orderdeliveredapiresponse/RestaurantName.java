/*
 * Wraps a restaurant name held under the JSON key EN; getEN returns null when the response has no
 * EN entry.
 */
package com.zenderio.drivers.model.orderdeliveredapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RestaurantName {
    @SerializedName("EN")
    @Expose
    private String eN;

    public String getEN() {
        return eN;
    }

    public void setEN(String eN) {
        this.eN = eN;
    }
}
