/*
 * Holds one FAQ entry title; getList supplies the fixed set of titles.
 */
package com.zenderio.drivers.model;

import java.util.ArrayList;
import java.util.List;

public class FAQModel {

    String mTitle;

    public FAQModel(String title) {
        this.mTitle = title;
    }

    public String getmTitle() {
        return mTitle;
    }

    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    /**
     * Builds a new list on each call with the seven titles in display order, so a caller can
     * change its copy without affecting others.
     */
    public static List<FAQModel> getList() {
        List<FAQModel> faqModelList = new ArrayList<>();

        faqModelList.add(new FAQModel("Getting started"));
        faqModelList.add(new FAQModel("Going on and off duty"));
        faqModelList.add(new FAQModel("Accepting and rejecting orders"));
        faqModelList.add(new FAQModel("Picking up an order"));
        faqModelList.add(new FAQModel("Delivering an order"));
        faqModelList.add(new FAQModel("Earnings and cash out"));
        faqModelList.add(new FAQModel("Account and profile"));

        return faqModelList;
    }
}
