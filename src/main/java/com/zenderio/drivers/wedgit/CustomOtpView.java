/*
 * A row of four single-digit number boxes that acts as one OTP field: typing a digit moves focus
 * to the next box, and delete in an empty box clears and focuses the one before. getOTP joins the
 * boxes' text, and setOTP writes a whole code without setting off that focus movement.
 */
package com.zenderio.drivers.wedgit;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.zenderio.drivers.R;

// The boxes of the 4-digit OTP, one digit each; typing moves on to the next box, delete in an empty box back
public class CustomOtpView extends LinearLayout {

    public static final int OTP_LENGTH = 4;

    private final EditText[] boxes = new EditText[OTP_LENGTH];
    // setOTP fills the boxes without moving the focus
    private boolean filling;

    /**
     * The only constructor takes attributes, as used when the view is inflated from a layout.
     */
    public CustomOtpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int width = getResources().getDimensionPixelSize(R.dimen.widgets_otp_box_width);
        int margin = getResources().getDimensionPixelSize(R.dimen.widgets_otp_box_margin);
        for (int i = 0; i < OTP_LENGTH; i++) {
            final int index = i;
            EditText box = new EditText(context);
            box.setGravity(Gravity.CENTER);
            box.setInputType(InputType.TYPE_CLASS_NUMBER);
            // The length filter keeps each box to one character, so a box's text is either empty
            // or a single digit.
            box.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            box.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.widgets_otp_text_size));
            box.setMaxLines(1);
            box.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Skipped while setOTP fills the boxes, so a code set in code does not move
                    // the focus; the last box has no next box, and clearing a box (length 0)
                    // leaves the focus where it is.
                    if (!filling && s.length() == 1 && index < OTP_LENGTH - 1) {
                        boxes[index + 1].requestFocus();
                    }
                }
            });
            box.setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Only the key-down of delete is handled, and only in an empty box after the
                    // first: the previous box is cleared and focused, and the event is consumed.
                    // In a box that holds a digit the event passes on, and the box's own delete
                    // removes the digit.
                    if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                            && boxes[index].length() == 0 && index > 0) {
                        boxes[index - 1].setText("");
                        boxes[index - 1].requestFocus();
                        return true;
                    }
                    return false;
                }
            });
            LayoutParams params = new LayoutParams(width, LayoutParams.WRAP_CONTENT);
            params.setMargins(margin, 0, margin, 0);
            addView(box, params);
            boxes[i] = box;
        }
    }

    // The digits entered so far, box by box
    public String getOTP() {
        // Empty boxes add nothing, so digits only in boxes 1 and 3 give "13"; a complete code has
        // OTP_LENGTH characters.
        StringBuilder otp = new StringBuilder();
        for (EditText box : boxes) {
            otp.append(box.getText().toString());
        }
        return otp.toString();
    }

    public void setOTP(String otp) {
        filling = true;
        for (int i = 0; i < OTP_LENGTH; i++) {
            // A null or short code clears the remaining boxes and characters beyond the fourth are
            // ignored, e.g. "12" fills boxes 1 and 2 and empties 3 and 4.
            boxes[i].setText(otp != null && i < otp.length() ? String.valueOf(otp.charAt(i)) : "");
        }
        filling = false;
    }

    public void resetOtp() {
        // Clears every box without moving the focus.
        setOTP("");
    }
}
