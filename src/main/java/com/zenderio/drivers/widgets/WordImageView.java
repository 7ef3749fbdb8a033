package com.zenderio.drivers.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.zenderio.drivers.R;

// The toolbar's image buttons, whose images the screens choose: the app's icons are plain stand-in shapes, so
// the word for the image (the string named as its drawable) is written over it, light with a dark edge to read
// on any tint the screens give the image
public class WordImageView extends AppCompatImageView {

    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint edge = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String word;

    public WordImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The text size is 11sp, turned into pixels, so the word grows with the user's font scale
        // as well as with screen density.
        float size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics());
        // Both paints get the same size and centring, so the stroke outlines exactly the glyphs
        // the fill paints.
        for (Paint paint : new Paint[]{edge, fill}) {
            paint.setTextSize(size);
            paint.setTextAlign(Paint.Align.CENTER);
        }
        fill.setColor(Color.WHITE);
        edge.setColor(ContextCompat.getColor(context, R.color.black404852));
        edge.setStyle(Paint.Style.STROKE);
        // The stroke is a sixth of the text size. For example, 11sp at density 2 is 22px, which
        // gives a stroke of about 3.7px, half of it outside each glyph.
        edge.setStrokeWidth(size / 6);
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        // getIdentifier returns 0 when no string shares the drawable's entry name. In that case
        // the word is null and only the image is drawn.
        int wordId = getResources().getIdentifier(getResources().getResourceEntryName(resId), "string", getContext().getPackageName());
        word = wordId == 0 ? null : getResources().getString(wordId);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (word != null) {
            // ascent is negative, so this centres the glyphs vertically. For example, height 48,
            // ascent -20 and descent 5 give a baseline of (48 + 20 - 5) / 2 = 31.5.
            float baseline = (getHeight() - fill.ascent() - fill.descent()) / 2;
            // The edge is drawn first so the fill covers the inner half of the stroke and leaves a
            // dark rim.
            canvas.drawText(word, getWidth() / 2f, baseline, edge);
            canvas.drawText(word, getWidth() / 2f, baseline, fill);
        }
    }
}
