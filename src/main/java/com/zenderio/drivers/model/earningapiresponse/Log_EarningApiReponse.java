/*
 * One earnings entry from the earnings reply: a type, a week label, start and end dates and a
 * currency, all kept as unparsed strings, plus the earned amount.
 */
package com.zenderio.drivers.model.earningapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Log_EarningApiReponse {

    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("weeks")
    @Expose
    private String weeks;
    @SerializedName("start_date")
    @Expose
    private String startDate;
    @SerializedName("end_date")
    @Expose
    private String endDate;
    @SerializedName("currency")
    @Expose
    private String currency;
    /**
     * The annotation's key eaning, not the field name, decides which JSON value is read; the boxed
     * Double is null when that key is missing, so unboxing it needs a null check first.
     */
    @SerializedName("eaning")
    @Expose
    private Double eaning;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getWeeks() {
        return weeks;
    }

    public void setWeeks(String weeks) {
        this.weeks = weeks;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public Double getEaning() {
        return eaning;
    }

    public void setEaning(Double eaning) {
        this.eaning = eaning;
    }
}
