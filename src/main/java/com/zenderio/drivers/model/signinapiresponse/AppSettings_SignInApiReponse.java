/*
 * The "app_settings" object nested in the sign-in payload: language and currency ids as strings
 * plus a Notifications_SignInApiReponse object, each filled by Gson.
 */
package com.zenderio.drivers.model.signinapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppSettings_SignInApiReponse {

    /**
     * An id sent as a JSON number is still read into this String field as its digits.
     */
    @SerializedName("language_id")
    @Expose
    private String languageId;
    @SerializedName("currency_id")
    @Expose
    private String currencyId;
    /**
     * Null when "app_settings" has no "notifications" object.
     */
    @SerializedName("notifications")
    @Expose
    private Notifications_SignInApiReponse notifications;

    public String getLanguageId() {
        return languageId;
    }

    public void setLanguageId(String languageId) {
        this.languageId = languageId;
    }

    public String getCurrencyId() {
        return currencyId;
    }

    public void setCurrencyId(String currencyId) {
        this.currencyId = currencyId;
    }

    public Notifications_SignInApiReponse getNotifications() {
        return notifications;
    }

    public void setNotifications(Notifications_SignInApiReponse notifications) {
        this.notifications = notifications;
    }
}
