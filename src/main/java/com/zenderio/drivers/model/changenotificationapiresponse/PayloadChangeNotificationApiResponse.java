/*
 * Gson-mapped payload that carries "is_notification_status" as a String rather than a boolean, so
 * callers must interpret the text themselves. It is null when the key is absent.
 */
package com.zenderio.drivers.model.changenotificationapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PayloadChangeNotificationApiResponse {

    @SerializedName("is_notification_status")
    @Expose
    private String isNotificationStatus;

    public String getIsNotificationStatus() {
        return isNotificationStatus;
    }

    public void setIsNotificationStatus(String isNotificationStatus) {
        this.isNotificationStatus = isNotificationStatus;
    }
}
