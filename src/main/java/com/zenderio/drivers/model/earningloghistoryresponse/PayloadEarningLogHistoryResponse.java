/*
 * Gson-mapped earning history with a currency and a "total_earning", split into an order part and
 * an incentive part. Each part has a Double amount ("order_earning", "incentive_earning") and a
 * list ("order_earning_log" of OrderEarningLog, "incentive_earning_log" of IncentiveEarningLog).
 * Values are stored as received; the class neither computes nor checks that total_earning equals
 * order_earning plus incentive_earning. Every field defaults to null, so any key the server omits
 * reads back as null.
 */
package com.zenderio.drivers.model.earningloghistoryresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PayloadEarningLogHistoryResponse {
    @SerializedName("currency")
    @Expose
    private String currency;

    /**
     * totalEarning, orderEarning and incentiveEarning are boxed Doubles, and each stays null when
     * its key is missing. Doing arithmetic on them, such as adding order and incentive amounts,
     * needs a null check first to avoid a NullPointerException on unboxing.
     */
    @SerializedName("total_earning")
    @Expose
    private Double totalEarning;
    @SerializedName("order_earning")
    @Expose
    private Double orderEarning;
    /**
     * Both list fields start as explicit nulls and stay that way when their keys are missing, so
     * callers must null-check before iterating.
     */
    @SerializedName("order_earning_log")
    @Expose
    private List<OrderEarningLog> orderEarningLog = null;
    @SerializedName("incentive_earning")
    @Expose
    private Double incentiveEarning;
    @SerializedName("incentive_earning_log")
    @Expose
    private List<IncentiveEarningLog> incentiveEarningLog = null;

    public Double getTotalEarning() {
        return totalEarning;
    }

    public void setTotalEarning(Double totalEarning) {
        this.totalEarning = totalEarning;
    }

    public Double getOrderEarning() {
        return orderEarning;
    }

    public void setOrderEarning(Double orderEarning) {
        this.orderEarning = orderEarning;
    }

    public List<OrderEarningLog> getOrderEarningLog() {
        return orderEarningLog;
    }

    public void setOrderEarningLog(List<OrderEarningLog> orderEarningLog) {
        this.orderEarningLog = orderEarningLog;
    }

    public Double getIncentiveEarning() {
        return incentiveEarning;
    }

    public void setIncentiveEarning(Double incentiveEarning) {
        this.incentiveEarning = incentiveEarning;
    }

    public List<IncentiveEarningLog> getIncentiveEarningLog() {
        return incentiveEarningLog;
    }

    public void setIncentiveEarningLog(List<IncentiveEarningLog> incentiveEarningLog) {
        this.incentiveEarningLog = incentiveEarningLog;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

}
