/*
 * Holds only the text form of a distance, read from the text key; no numeric value is kept.
 */
package com.zenderio.drivers.model.map_poliline;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Distance {

    @SerializedName("text")
    @Expose
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
