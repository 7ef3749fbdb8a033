/*
 * Groups incentive earnings under one "date" string, with an "earning" amount and a "data" list of
 * DatumIncentiveEarningLog entries. Nothing here checks that the amount equals the sum of the
 * entries.
 */
package com.zenderio.drivers.model.earningloghistoryresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class IncentiveEarningLog {


    @SerializedName("earning")
    @Expose
    private Double earning;

    /**
     * Stays null unless Gson finds the "data" key, so an absent key gives null rather than an
     * empty list.
     */
    @SerializedName("data")
    @Expose
    private List<DatumIncentiveEarningLog> data = null;

    @SerializedName("date")
    @Expose
    private String date;

    public Double getEarning() {
        return earning;
    }

    public void setEarning(Double earning) {
        this.earning = earning;
    }

    public List<DatumIncentiveEarningLog> getData() {
        return data;
    }

    public void setData(List<DatumIncentiveEarningLog> data) {
        this.data = data;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

}
