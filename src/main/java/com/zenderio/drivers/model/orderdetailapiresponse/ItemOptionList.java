/*
 * One option of an ordered item, holding the "title" and "price" keys of a JSON object that Gson
 * fills in.
 */
package com.zenderio.drivers.model.orderdetailapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ItemOptionList {

    @SerializedName("title")
    @Expose
    private String title;
    /**
     * A boxed Double, so a missing or null price stays null rather than 0.
     */
    @SerializedName("price")
    @Expose
    private Double price;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }
}
