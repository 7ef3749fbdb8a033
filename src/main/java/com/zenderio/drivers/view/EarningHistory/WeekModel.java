/*
 * Holds one week's values (an id plus week label, title, work status and earnings text) with the
 * list of DateModel entries for that week; the constructor sets them, and getters and setters read
 * or replace them.
 */
package com.zenderio.drivers.view.EarningHistory;

import java.util.ArrayList;

public class WeekModel {

    int weekId;
    String week, weekTitle, weekWorkStatus,weekEarning;
    /**
     * The empty default is replaced by whatever the constructor receives, including null.
     */
    ArrayList<DateModel> aldates = new ArrayList<>();

    public WeekModel(int weekId, String week, String weekTitle, String weekWorkStatus, String weekEarning,ArrayList<DateModel> aldates) {
        this.weekId = weekId;
        this.week = week;
        this.weekTitle = weekTitle;
        this.weekWorkStatus = weekWorkStatus;
        this.weekEarning = weekEarning;
        this.aldates = aldates;
    }

    public int getWeekId() {
        return weekId;
    }

    public void setWeekId(int weekId) {
        this.weekId = weekId;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getWeekTitle() {
        return weekTitle;
    }

    public void setWeekTitle(String weekTitle) {
        this.weekTitle = weekTitle;
    }

    public String getWeekWorkStatus() {
        return weekWorkStatus;
    }

    public void setWeekWorkStatus(String weekWorkStatus) {
        this.weekWorkStatus = weekWorkStatus;
    }

    public String getWeekEarning() {
        return weekEarning;
    }

    public void setWeekEarning(String weekEarning) {
        this.weekEarning = weekEarning;
    }

    public ArrayList<DateModel> getAldates() {
        // Returns the held list itself, so edits through it change this model.
        return aldates;
    }

    public void setAldates(ArrayList<DateModel> aldates) {
        this.aldates = aldates;
    }
}
