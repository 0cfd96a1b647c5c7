// Stand-in for com.google.android.material (not served by any registry reachable here):
// FloatingActionButton, an ImageButton drawn as a raised circle in the theme's accent colour
// (unless the layout gives a background), its icon inset by 16dp.
package com.google.android.material.floatingactionbutton;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class FloatingActionButton extends ImageButton {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    public FloatingActionButton(Context context) {
        this(context, null);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs == null || attrs.getAttributeValue(ANDROID_NS, "background") == null) {
            TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
            ShapeDrawable circle = new ShapeDrawable(new OvalShape());
            circle.getPaint().setColor(a.getColor(0, Color.DKGRAY));
            a.recycle();
            setBackground(circle);
            float density = getResources().getDisplayMetrics().density;
            int padding = Math.round(16 * density);
            setPadding(padding, padding, padding, padding);
            setElevation(6 * density);
        }
    }
}
