/*
 * Holds one earning type entry for display: a type, its label, a currency and an amount, all as
 * text, plus a selection flag.
 */
package com.zenderio.drivers.model;

public class EarningTypeModel {

    /**
     * Only the constructor sets this field and no getter exposes it, so code outside this package
     * cannot read it.
     */
    String earningType;
    String earningTypeLbl;
    String currency;
    /**
     * Kept as text; no numeric parsing or formatting happens here.
     */
    String amount;
    boolean isClicked;

    public EarningTypeModel(String earningType, String earningTypeLbl, String currency, String amount, boolean isClicked) {
        this.earningType = earningType;
        this.earningTypeLbl = earningTypeLbl;
        this.currency = currency;
        this.amount = amount;
        this.isClicked = isClicked;
    }

    public String getEarningTypeLbl() {
        return earningTypeLbl;
    }

    public void setEarningTypeLbl(String earningTypeLbl) {
        this.earningTypeLbl = earningTypeLbl;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public boolean isClicked() {
        return isClicked;
    }

    public void setClicked(boolean clicked) {
        isClicked = clicked;
    }
}
