// Stand-in for com.special.ResideMenu.ResideMenuItem (not served): a row of the side menu, icon and title;
// a tap on the icon or the title counts as a tap on the row.
package com.special.ResideMenu;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ResideMenuItem extends LinearLayout {

    private final ImageView icon;
    private final TextView title;

    public ResideMenuItem(Context context, int icon, String titleText) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int gap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        setPadding(gap, gap, gap, gap);
        OnClickListener tapRow = new OnClickListener() {
            @Override
            public void onClick(View v) {
                performClick();
            }
        };
        ImageView iconView = new ImageView(context);
        iconView.setImageResource(icon);
        iconView.setOnClickListener(tapRow);
        this.icon = iconView;
        int iconSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        addView(iconView, new LayoutParams(iconSize, iconSize));
        title = new TextView(context);
        title.setText(titleText);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        title.setPadding(gap, 0, 0, 0);
        title.setOnClickListener(tapRow);
        addView(title);
    }

    /** The icon's view, for a picture loaded later (the driver's photo). */
    public ImageView getIcon() {
        return icon;
    }

    public void setTitle(String title) {
        this.title.setText(title);
    }
}
