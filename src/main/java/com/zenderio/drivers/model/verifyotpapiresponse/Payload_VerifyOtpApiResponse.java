/*
 * Gson-mapped payload of an OTP verification response; isVerify stays null when the JSON omits
 * is_verify.
 */
package com.zenderio.drivers.model.verifyotpapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Payload_VerifyOtpApiResponse {
    @SerializedName("is_verify")
    @Expose
    private Boolean isVerify;

    public Boolean getIsVerify() {
        return isVerify;
    }

    public void setIsVerify(Boolean isVerify) {
        this.isVerify = isVerify;
    }
}
