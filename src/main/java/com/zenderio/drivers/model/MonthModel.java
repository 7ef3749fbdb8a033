/*
 * Pairs an English month name with its zero-padded two-digit number, and supplies the full
 * January-to-December list through the static getList.
 */
package com.zenderio.drivers.model;

import java.util.ArrayList;
import java.util.List;

public class MonthModel {

    String mMonthName;
    String mMonthNumber;

    /**
     * Both values are stored exactly as given; nothing checks that the name and number agree or
     * that the number has two digits.
     */
    public MonthModel(String month_name, String month_num){
        this.mMonthName = month_name;
        this.mMonthNumber = month_num;
    }

    public String getmMonthName() {
        return mMonthName;
    }

    public void setmMonthName(String mMonthName) {
        this.mMonthName = mMonthName;
    }

    public String getmMonthNumber() {
        return mMonthNumber;
    }

    public void setmMonthNumber(String mMonthNumber) {
        this.mMonthNumber = mMonthNumber;
    }

    /**
     * Builds a fresh ArrayList on every call, so a caller can change its copy without affecting
     * other callers. Index i holds month number i + 1; for example, index 8 gives "September" and
     * "09".
     */
    public static List<MonthModel> getList(){
        List<MonthModel>monthModelArrayList=new ArrayList<>();

            monthModelArrayList.add(new MonthModel("January", "01"));
            monthModelArrayList.add(new MonthModel("February","02"));
            monthModelArrayList.add(new MonthModel("March","03"));
            monthModelArrayList.add(new MonthModel("April","04"));
            monthModelArrayList.add(new MonthModel("May","05"));
            monthModelArrayList.add(new MonthModel("June","06"));
            monthModelArrayList.add(new MonthModel("July","07"));
            monthModelArrayList.add(new MonthModel("August","08"));
            monthModelArrayList.add(new MonthModel("September","09"));
            monthModelArrayList.add(new MonthModel("October","10"));
            monthModelArrayList.add(new MonthModel("November","11"));
            monthModelArrayList.add(new MonthModel("December","12"));


        return monthModelArrayList;
    }

}
