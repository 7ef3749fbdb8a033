/*
 * Gson-mapped earning-log payload with a currency, a total, and a list of ErningLog entries.
 * Unlike Payload_EarningApiReponse, it reads its total from "total_earning" and its list from
 * "erning_logs", so neither class picks up the other's total or list from the same JSON.
 */
package com.zenderio.drivers.model.earninglogapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PayloadEarningLogApiReponse {
    @SerializedName("currency")
    @Expose
    private String currency;

    @SerializedName("total_earning")
    @Expose
    private Double totalEarning;
    /**
     * The null initializer means a response without "erning_logs" leaves this list null rather
     * than empty.
     */
    @SerializedName("erning_logs")
    @Expose
    private List<ErningLog> erningLogs = null;

    public Double getTotalEarning() {
        return totalEarning;
    }

    public void setTotalEarning(Double totalEarning) {
        this.totalEarning = totalEarning;
    }

    public List<ErningLog> getErningLogs() {
        return erningLogs;
    }

    public void setErningLogs(List<ErningLog> erningLogs) {
        this.erningLogs = erningLogs;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }
}
