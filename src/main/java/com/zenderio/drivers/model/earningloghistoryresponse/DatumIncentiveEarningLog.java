/*
 * One incentive entry of the earnings history, with its incentive_history_id as a string and its
 * amount as a boxed Double that is null when the key is missing.
 */
package com.zenderio.drivers.model.earningloghistoryresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DatumIncentiveEarningLog {

    @SerializedName("incentive_history_id")
    @Expose
    private String incentiveHistoryId;
    @SerializedName("amount")
    @Expose
    private Double amount;

    public String getIncentiveHistoryId() {
        return incentiveHistoryId;
    }

    public void setIncentiveHistoryId(String incentiveHistoryId) {
        this.incentiveHistoryId = incentiveHistoryId;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }
}
