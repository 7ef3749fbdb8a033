/*
 * Gson-mapped earnings payload: a currency string, a total read from the "total_eaning" key, and a
 * list of Log_EarningApiReponse entries under "logs". The keys must match the server's JSON
 * exactly, spelling included, or the fields stay null.
 */
package com.zenderio.drivers.model.earningapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Payload_EarningApiReponse {

    @SerializedName("currency")
    @Expose
    private String currency;
    @SerializedName("total_eaning")
    @Expose
    private Double totalEaning;
    /**
     * The null initializer means getLogs returns null rather than an empty list when the response
     * has no "logs" key, so check before iterating.
     */
    @SerializedName("logs")
    @Expose
    private List<Log_EarningApiReponse> logs = null;

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public Double getTotalEaning() {
        return totalEaning;
    }

    public void setTotalEaning(Double totalEaning) {
        this.totalEaning = totalEaning;
    }

    public List<Log_EarningApiReponse> getLogs() {
        return logs;
    }

    public void setLogs(List<Log_EarningApiReponse> logs) {
        this.logs = logs;
    }
}
