package com.zenderio.drivers.utilis;

import java.util.HashMap;

// The labels of the chosen language, for code that has no AppPrefrence at hand
public class Label {
    public static HashMap<String, String> lngList = new HashMap<>();
}
