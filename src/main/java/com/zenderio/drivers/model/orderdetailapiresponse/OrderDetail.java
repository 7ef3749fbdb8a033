/*
 * One line of an order's detail: Gson fills the title, quantity and item price from JSON and turns
 * "item_options" into ItemOption objects. The class only stores these values and computes no
 * total.
 */
package com.zenderio.drivers.model.orderdetailapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderDetail {

    @SerializedName("title")
    @Expose
    private String title;
    /**
     * Boxed Integer and Double: an absent key leaves null, so unboxing without a check throws
     * NullPointerException.
     */
    @SerializedName("qty")
    @Expose
    private Integer qty;
    @SerializedName("item_price")
    @Expose
    private Double itemPrice;
    /**
     * Null, not an empty list, when the key is absent.
     */
    @SerializedName("item_options")
    @Expose
    private List<ItemOption> itemOptions = null;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getQty() {
        return qty;
    }

    public void setQty(Integer qty) {
        this.qty = qty;
    }

    public Double getItemPrice() {
        return itemPrice;
    }

    public void setItemPrice(Double itemPrice) {
        this.itemPrice = itemPrice;
    }

    public List<ItemOption> getItemOptions() {
        return itemOptions;
    }

    public void setItemOptions(List<ItemOption> itemOptions) {
        this.itemOptions = itemOptions;
    }
}
