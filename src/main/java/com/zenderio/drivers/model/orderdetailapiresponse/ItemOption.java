/*
 * Models an option category of an item in the order detail response, with the same keys and field
 * types as the delivered-order ItemOption. Its choices bind to this package's ItemOptionList, so
 * instances of the two classes cannot be swapped for one another.
 */
package com.zenderio.drivers.model.orderdetailapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ItemOption {

    @SerializedName("title_cat")
    @Expose
    private String titleCat;
    /**
     * A missing is_multi key leaves this Boolean null rather than false, so callers must decide
     * how to treat null before branching on it.
     */
    @SerializedName("is_multi")
    @Expose
    private Boolean isMulti;
    /**
     * Explicitly starts null and stays so when item_option_list is absent; an empty JSON array
     * gives an empty list instead.
     */
    @SerializedName("item_option_list")
    @Expose
    private List<ItemOptionList> itemOptionList = null;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("item_option_category_id")
    @Expose
    private String itemOptionCategoryId;

    public Boolean getIsMulti() {
        return isMulti;
    }

    public void setIsMulti(Boolean isMulti) {
        this.isMulti = isMulti;
    }

    public String getItemOptionCategoryId() {
        return itemOptionCategoryId;
    }

    public void setItemOptionCategoryId(String itemOptionCategoryId) {
        this.itemOptionCategoryId = itemOptionCategoryId;
    }

    public List<ItemOptionList> getItemOptionList() {
        return itemOptionList;
    }

    public void setItemOptionList(List<ItemOptionList> itemOptionList) {
        this.itemOptionList = itemOptionList;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTitleCat() {
        return titleCat;
    }

    public void setTitleCat(String titleCat) {
        this.titleCat = titleCat;
    }
}
