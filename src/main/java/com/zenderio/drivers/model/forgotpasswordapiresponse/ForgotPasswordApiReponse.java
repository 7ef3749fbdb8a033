/*
 * Gson target for the forgot-password reply, which maps only the status key; any other keys in the
 * JSON are ignored.
 */
package com.zenderio.drivers.model.forgotpasswordapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ForgotPasswordApiReponse {

    @SerializedName("status")
    @Expose
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
