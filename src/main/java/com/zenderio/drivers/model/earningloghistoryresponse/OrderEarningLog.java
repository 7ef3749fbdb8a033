/*
 * One dated group of order earnings: the date, an earning amount and its DatumOrderEarningLog
 * entries, plus a clicked flag.
 */
package com.zenderio.drivers.model.earningloghistoryresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderEarningLog {

    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("earning")
    @Expose
    private Double earning;
    /**
     * Null, not empty, when the data key is missing, so check it before iterating.
     */
    @SerializedName("data")
    @Expose
    private List<DatumOrderEarningLog> data = null;
    boolean isClicked;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public Double getEarning() {
        return earning;
    }

    public void setEarning(Double earning) {
        this.earning = earning;
    }

    public List<DatumOrderEarningLog> getData() {
        return data;
    }

    public void setData(List<DatumOrderEarningLog> data) {
        this.data = data;
    }

    public boolean isClicked() {
        return isClicked;
    }

    public void setClicked(boolean isClicked) {
        this.isClicked = isClicked;
    }
}
