/*
 * One entry of the earnings log: a date string, an earning amount and a list of
 * DatumEarningLogApiReponse items.
 */
package com.zenderio.drivers.model.earninglogapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ErningLog {

    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("earning")
    @Expose
    private Double earning;
    /**
     * Starts null and stays null when data is absent, so an empty list and a missing key are
     * different cases for callers.
     */
    @SerializedName("data")
    @Expose
    private List<DatumEarningLogApiReponse> data = null;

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

    public List<DatumEarningLogApiReponse> getData() {
        return data;
    }

    public void setData(List<DatumEarningLogApiReponse> data) {
        this.data = data;
    }
}
