/*
 * One withdrawal record with id, amount, status and creation time, filled by Gson;
 * WithdrawRequestApiReponse uses it as its payload.
 */
package com.zenderio.drivers.model.withdrawrequestapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DataWithDrawHistoryApiResponse {

    @SerializedName("withdraw_id")
    @Expose
    private String withdrawId;
    /**
     * Boxed Double: null when absent, and as a binary floating value an amount such as 0.1 is not
     * stored exactly.
     */
    @SerializedName("amount")
    @Expose
    private Double amount;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Kept as the server's date text; GlobalMethods.changeDateFormat can reformat such a string
     * given its pattern.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;

    public String getWithdrawId() {
        return withdrawId;
    }

    public void setWithdrawId(String withdrawId) {
        this.withdrawId = withdrawId;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }
}
