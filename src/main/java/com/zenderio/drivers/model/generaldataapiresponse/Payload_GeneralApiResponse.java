/*
 * Holds the general pricing data the server returns: a currency code, a delivery fee and three tax
 * percentages, each read from JSON by Gson through the key in its @SerializedName. Every numeric
 * field is a boxed Double, so a key missing from the response makes its getter return null rather
 * than 0, and a caller that unboxes one must check for null first.
 */
package com.zenderio.drivers.model.generaldataapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Payload_GeneralApiResponse {

    @SerializedName("currency")
    @Expose
    private String currency;

    @SerializedName("delivery_fee")
    @Expose
    private Double deliveryFee;

    @SerializedName("gst_percentage")
    @Expose
    private Double gstPercentage;

    @SerializedName("qst_percentage")
    @Expose
    private Double qstPercentage;

    /**
     * Unlike the camel-case fields above, this field and its accessors keep the key's underscore
     * spelling. Gson binds by the annotation, so renaming the Java field leaves parsing unchanged,
     * but changing the key string breaks it.
     */
    @SerializedName("vat_percentage")
    @Expose
    private Double vat_percentage;

    public Double getVat_percentage() {
        return vat_percentage;
    }

    public void setVat_percentage(Double vat_percentage) {
        this.vat_percentage = vat_percentage;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public Double getDeliveryFee() {
        return deliveryFee;
    }

    public void setDeliveryFee(Double deliveryFee) {
        this.deliveryFee = deliveryFee;
    }

    public Double getGstPercentage() {
        return gstPercentage;
    }

    public void setGstPercentage(Double gstPercentage) {
        this.gstPercentage = gstPercentage;
    }

    public Double getQstPercentage() {
        return qstPercentage;
    }

    public void setQstPercentage(Double qstPercentage) {
        this.qstPercentage = qstPercentage;
    }
}
