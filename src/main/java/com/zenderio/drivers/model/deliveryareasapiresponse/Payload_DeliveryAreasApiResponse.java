package com.zenderio.drivers.model.deliveryareasapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Payload_DeliveryAreasApiResponse {

    @SerializedName("delivery_areas")
    @Expose
    private List<DeliveryArea> deliveryAreas = null;

    public List<DeliveryArea> getDeliveryAreas() {
        return deliveryAreas;
    }

    public void setDeliveryAreas(List<DeliveryArea> deliveryAreas) {
        this.deliveryAreas = deliveryAreas;
    }
}
