/*
 * One login history entry: a type, a week label, start and end dates as unparsed strings, and an
 * hour value, plus a clicked flag.
 */
package com.zenderio.drivers.model.loginhistoryapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Log_LoginHistoryApiResponse {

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
    /**
     * A boxed Integer, null when the key is missing, so it needs a null check before unboxing.
     */
    @SerializedName("hour")
    @Expose
    private Integer hour;
    boolean isClicked;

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

    public Integer getHour() {
        return hour;
    }

    public void setHour(Integer hour) {
        this.hour = hour;
    }

    public boolean isClicked() {
        return isClicked;
    }

    public void setClicked(boolean isClicked) {
        this.isClicked = isClicked;
    }
}
