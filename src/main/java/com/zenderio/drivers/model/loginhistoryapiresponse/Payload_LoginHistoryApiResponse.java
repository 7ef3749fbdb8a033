/*
 * Pairs a total-hour count and a list of log entries from a login history response with a local
 * click flag that no JSON key feeds.
 */
package com.zenderio.drivers.model.loginhistoryapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Payload_LoginHistoryApiResponse {
    boolean isClicked;

    @SerializedName("total_hour")
    @Expose
    private Integer totalHour;
    @SerializedName("logs")
    @Expose
    private List<Log_LoginHistoryApiResponse> logs = null;

    public boolean isClicked() {
        return isClicked;
    }

    public void setClicked(boolean clicked) {
        isClicked = clicked;
    }

    public Integer getTotalHour() {
        return totalHour;
    }

    public void setTotalHour(Integer totalHour) {
        this.totalHour = totalHour;
    }

    public List<Log_LoginHistoryApiResponse> getLogs() {
        return logs;
    }

    public void setLogs(List<Log_LoginHistoryApiResponse> logs) {
        this.logs = logs;
    }

}
