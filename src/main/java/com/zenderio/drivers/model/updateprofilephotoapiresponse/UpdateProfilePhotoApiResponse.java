/*
 * Envelope of the profile-photo update reply; its "payload" reuses Payload_ProfileApiResponse, so
 * Gson reads every profile key the payload carries, not only the photo.
 */
package com.zenderio.drivers.model.updateprofilephotoapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenderio.drivers.model.profileapiresponse.Payload_ProfileApiResponse;

public class UpdateProfilePhotoApiResponse {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Shared type: a key change in Payload_ProfileApiResponse also changes how this reply is
     * parsed.
     */
    @SerializedName("payload")
    @Expose
    private Payload_ProfileApiResponse payload;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Payload_ProfileApiResponse getPayload() {
        return payload;
    }

    public void setPayload(Payload_ProfileApiResponse payload) {
        this.payload = payload;
    }
}
