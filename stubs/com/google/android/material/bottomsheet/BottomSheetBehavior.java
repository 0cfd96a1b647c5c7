// Stand-in for com.google.android.material (not served by any registry reachable here):
// BottomSheetBehavior of a BottomSheetDialog's sheet. Collapsed, the sheet shows at most peekHeight
// pixels of its content; expanded, all of it; hidden cancels the dialog.
package com.google.android.material.bottomsheet;

import android.app.Dialog;
import android.view.View;

public class BottomSheetBehavior<V extends View> {
    public static final int STATE_EXPANDED = 3;
    public static final int STATE_COLLAPSED = 4;
    public static final int STATE_HIDDEN = 5;
    public static final int PEEK_HEIGHT_AUTO = -1;

    private final V mSheet;
    private final Dialog mDialog;
    private int mState = STATE_COLLAPSED;
    private int mPeekHeight = PEEK_HEIGHT_AUTO;

    BottomSheetBehavior(V sheet, Dialog dialog) {
        mSheet = sheet;
        mDialog = dialog;
    }

    public int getState() {
        return mState;
    }

    public void setState(int state) {
        mState = state;
        if (state == STATE_HIDDEN) {
            mDialog.cancel();
        } else {
            mSheet.requestLayout();
        }
    }

    public int getPeekHeight() {
        return mPeekHeight;
    }

    public void setPeekHeight(int peekHeight) {
        mPeekHeight = peekHeight;
        mSheet.requestLayout();
    }

    /** The height the sheet shows for content of the given height. */
    int visibleHeight(int contentHeight) {
        return mState == STATE_COLLAPSED && mPeekHeight > 0 ? Math.min(mPeekHeight, contentHeight) : contentHeight;
    }
}
