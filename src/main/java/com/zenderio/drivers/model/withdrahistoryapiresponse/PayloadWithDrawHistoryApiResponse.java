/*
 * Gson-mapped payload of a withdraw history response: a cashout balance, a currency string and a
 * list of entries whose type lives in the withdraw request response package.
 */
package com.zenderio.drivers.model.withdrahistoryapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenderio.drivers.model.withdrawrequestapiresponse.DataWithDrawHistoryApiResponse;

import java.util.List;

public class PayloadWithDrawHistoryApiResponse {
    /**
     * A boxed Double, so a missing or null JSON value reads as null rather than zero.
     */
    @SerializedName("cashout_balance")
    @Expose
    private Double cashout_balance;

    @SerializedName("currency")
    @Expose
    private String currency;

    /**
     * Starts as null and stays null when the JSON has no data key, so callers must check before
     * iterating.
     */
    @SerializedName("data")
    @Expose
    private List<DataWithDrawHistoryApiResponse> data = null;

    public Double getCashout_balance() {
        return cashout_balance;
    }

    public void setCashout_balance(Double cashout_balance) {
        this.cashout_balance = cashout_balance;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public List<DataWithDrawHistoryApiResponse> getData() {
        return data;
    }

    public void setData(List<DataWithDrawHistoryApiResponse> data) {
        this.data = data;
    }
}
