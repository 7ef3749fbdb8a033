/*
 * Carries a withdrawal balance response as a currency code plus two amounts, total earned and
 * cashout. Gson binds each one to the snake_case key named in its annotation, and the class adds
 * no logic beyond getters and setters.
 */
package com.zenderio.drivers.model.getbalanceapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Payload_GetWithdrawBalanceApiResponse {
    @SerializedName("currency")
    @Expose
    private String currency;
    /**
     * Both balances are boxed Doubles, so either stays null when its key is absent, and unboxing
     * it without a check throws NullPointerException.
     */
    @SerializedName("total_earned_balance")
    @Expose
    private Double total_earned_balance;
    @SerializedName("cashout_balance")
    @Expose
    private Double cashout_balance;
    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public Double getTotal_earned_balance() {
        return total_earned_balance;
    }

    public void setTotal_earned_balance(Double total_earned_balance) {
        this.total_earned_balance = total_earned_balance;
    }

    public Double getCashout_balance() {
        return cashout_balance;
    }

    public void setCashout_balance(Double cashout_balance) {
        this.cashout_balance = cashout_balance;
    }
}
