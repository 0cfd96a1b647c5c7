// Stand-in for com.google.android.material (not served by any registry reachable here):
// BottomSheetDialog, a dialog whose content sits in a full-width sheet at the bottom of the screen,
// sized by its BottomSheetBehavior; a touch outside cancels it.
package com.google.android.material.bottomsheet;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

public class BottomSheetDialog extends Dialog {
    private final FrameLayout mSheet;
    private final BottomSheetBehavior<FrameLayout> mBehavior;

    public BottomSheetDialog(Context context) {
        this(context, 0);
    }

    public BottomSheetDialog(Context context, int theme) {
        // A theme of 0 goes straight to Dialog here, whereas the material dialog resolves its
        // bottomSheetDialogTheme attribute instead.
        super(context, theme);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
        mSheet = new FrameLayout(getContext()) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                // The content is only cut to the peek height; unlike the material sheet, this one
                // cannot be dragged and does not animate between states.
                setMeasuredDimension(getMeasuredWidth(), mBehavior.visibleHeight(getMeasuredHeight()));
            }
        };
        mBehavior = new BottomSheetBehavior<>(mSheet, this);
    }

    public BottomSheetBehavior<FrameLayout> getBehavior() {
        return mBehavior;
    }

    @Override
    public void setContentView(int layoutResID) {
        setContentView(getLayoutInflater().inflate(layoutResID, mSheet, false));
    }

    @Override
    public void setContentView(View view) {
        mSheet.removeAllViews();
        mSheet.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        super.setContentView(mSheet, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
    }
}
