package com.zenderio.drivers.utilis;

public class Validate {

    // true when the text holds something other than blanks
    public static boolean isNotNull(String text) {
        return text != null && text.trim().length() > 0;
    }
}
