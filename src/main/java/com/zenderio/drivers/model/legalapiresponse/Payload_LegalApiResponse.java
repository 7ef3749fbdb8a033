/*
 * Holds the link string from the legal reply's payload; it is not checked or parsed here.
 */
package com.zenderio.drivers.model.legalapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Payload_LegalApiResponse {

    @SerializedName("link")
    @Expose
    private String link;

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
