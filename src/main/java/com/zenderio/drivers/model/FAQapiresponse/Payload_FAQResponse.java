/*
 * Holds one FAQ category entry that Gson maps from the "faq_category_id" and "title" keys, plus a
 * local isClicked flag. The class is Serializable, so instances can travel whole wherever Java
 * serialization is used.
 */
package com.zenderio.drivers.model.FAQapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Payload_FAQResponse implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized instances readable across rebuilds, as long as the
     * field layout stays compatible.
     */
    private final static long serialVersionUID = -7149571965085232221L;
    @SerializedName("faq_category_id")
    @Expose
    private String faqCategoryId;
    @SerializedName("title")
    @Expose
    private String title;
    boolean isClicked;
    public String getFaqCategoryId() {
        return faqCategoryId;
    }

    public void setFaqCategoryId(String faqCategoryId) {
        this.faqCategoryId = faqCategoryId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

public boolean getisClicked()
{
    return isClicked;
}

    public void setClicked(boolean clicked) {
        isClicked = clicked;
    }
}
