/*
 * One entry of the login log detail: online and offline times as preformatted strings, shown as
 * given since no raw timestamp is kept, and a diff_time value.
 */
package com.zenderio.drivers.model.loginlogdetailapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DatumLoginLogDetail {

    @SerializedName("formatted_online_time")
    @Expose
    private String formattedOnlineTime;
    @SerializedName("formatted_offline_time")
    @Expose
    private String formattedOfflineTime;
    /**
     * A boxed Double, so it is null when the key is missing and must be checked before unboxing.
     */
    @SerializedName("diff_time")
    @Expose
    private Double diffTime;

    public String getFormattedOnlineTime() {
        return formattedOnlineTime;
    }

    public void setFormattedOnlineTime(String formattedOnlineTime) {
        this.formattedOnlineTime = formattedOnlineTime;
    }

    public String getFormattedOfflineTime() {
        return formattedOfflineTime;
    }

    public void setFormattedOfflineTime(String formattedOfflineTime) {
        this.formattedOfflineTime = formattedOfflineTime;
    }

    public Double getDiffTime() {
        return diffTime;
    }

    public void setDiffTime(Double diffTime) {
        this.diffTime = diffTime;
    }
}
