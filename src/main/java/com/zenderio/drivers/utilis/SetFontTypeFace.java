package com.zenderio.drivers.utilis;

import android.content.Context;
import android.graphics.Typeface;

// The SF Pro Text fonts are not in the app: the system sans-serif faces stand for them
public class SetFontTypeFace {

    public static Typeface setSFProTextRegular(Context context) {
        return Typeface.DEFAULT;
    }

    public static Typeface setSFProTextMedium(Context context) {
        return Typeface.create("sans-serif-medium", Typeface.NORMAL);
    }

    public static Typeface setSFProTextBold(Context context) {
        return Typeface.DEFAULT_BOLD;
    }
}
