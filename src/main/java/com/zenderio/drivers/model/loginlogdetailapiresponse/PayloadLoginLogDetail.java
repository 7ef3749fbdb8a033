/*
 * One date of the login log detail: the date string, a sum as a boxed Integer and that date's
 * DatumLoginLogDetail entries.
 */
package com.zenderio.drivers.model.loginlogdetailapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PayloadLoginLogDetail {

    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("sum")
    @Expose
    private Integer sum;
    /**
     * Null, not empty, when the data key is missing, so check it before iterating.
     */
    @SerializedName("data")
    @Expose
    private List<DatumLoginLogDetail> data = null;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public Integer getSum() {
        return sum;
    }

    public void setSum(Integer sum) {
        this.sum = sum;
    }

    public List<DatumLoginLogDetail> getData() {
        return data;
    }

    public void setData(List<DatumLoginLogDetail> data) {
        this.data = data;
    }
}
