/*
 * Holds one date's data: numeric day, month and year, a string form of the date, two string lists
 * and a string-to-string map, all reached through plain getters and setters. Nothing here checks
 * or derives one field from another, so callers must keep the numbers, the string date and the
 * lists consistent.
 */
package com.zenderio.drivers.view.EarningHistory;

import java.util.ArrayList;
import java.util.HashMap;

public class DateModel {
    int id,date,month,year;
    /**
     * The constructor never sets this map, so it stays an empty map until setHmEarning replaces
     * it.
     */
    HashMap<String,String> hmEarning=new HashMap<>();
    String mDate="";
    ArrayList<String> alDate=new ArrayList<>();
    ArrayList<String> alEarning=new ArrayList<>();

    /**
     * Both lists are stored as given rather than copied, so later changes the caller makes to them
     * show through the getters; a null argument replaces the empty default with null.
     */
    public DateModel(int id, int date, int month, int year, String mDate, ArrayList<String> alDate, ArrayList<String> alEarning) {
        this.id = id;
        this.mDate = mDate;
        this.date = date;
        this.month = month;
        this.year = year;
        this.alDate = alDate;
        this.alEarning = alEarning;
    }

    /**
     * Returns the stored list itself, so callers can change the model's contents through it.
     */
    public ArrayList<String> getAlDate() {
        return alDate;
    }

    public void setAlDate(ArrayList<String> alDate) {
        this.alDate = alDate;
    }

    public ArrayList<String> getAlEarning() {
        return alEarning;
    }

    public void setAlEarning(ArrayList<String> alEarning) {
        this.alEarning = alEarning;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getDate() {
        return date;
    }

    public String getmDate() {
        return mDate;
    }

    public void setmDate(String mDate) {
        this.mDate = mDate;
    }

    public void setDate(int date) {
        this.date = date;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public HashMap<String, String> getHmEarning() {
        return hmEarning;
    }

    public void setHmEarning(HashMap<String, String> hmEarning) {
        this.hmEarning = hmEarning;
    }

}
