// Stand-in for the collection's settings row view (ZYGridLayout): draws its label (android:text) on the
// left and shows the text given to setText on the right.
package com.zy.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.concurrent.atomic.AtomicInteger;

public class ZYGridLayout extends LinearLayout {
    /** Raised while the label or typeface is being changed. */
    public final AtomicInteger updatingCount = new AtomicInteger();
    public String label;
    public String fontName;
    public int fontStyle;
    public int fontWeight = 400;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextView textView;

    public ZYGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
        setWillNotDraw(false);
        float density = getResources().getDisplayMetrics().density;
        setMinimumHeight((int) (48 * density));
        if (getPaddingLeft() == 0 && getPaddingRight() == 0) {
            setPadding((int) (16 * density), 0, (int) (16 * density), 0);
        }
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        CharSequence text = a.getText(0);
        a.recycle();
        label = text == null ? null : text.toString();
        paint.setColor(Color.BLACK);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics()));
        textView = new TextView(context);
        textView.setTextColor(Color.GRAY);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public String getName() {
        return label;
    }

    public void setPageVisible(boolean visible) {
    }

    /** Returns whether the typeface changed (then the caller lays the view out again). */
    public boolean applyTypeface(String name, int style, Typeface typeface, int weight) {
        fontName = name;
        fontStyle = style;
        fontWeight = weight;
        if (paint.getTypeface() == typeface) {
            return false;
        }
        paint.setTypeface(typeface);
        textView.setTypeface(typeface);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (label != null) {
            Paint.FontMetrics fm = paint.getFontMetrics();
            float baseline = getHeight() / 2f - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(label, getPaddingLeft(), baseline, paint);
        }
    }
}
