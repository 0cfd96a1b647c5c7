/*
 * Hides, shows and toggles the on-screen keyboard through the system InputMethodManager. Each
 * helper is a standalone static call with no shared state. The hide helpers take the window token
 * from the activity's focused view. The show helper first makes the given field focusable and
 * focused.
 */
package com.rendalor.fitness.workout.utils;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

public final class KeyboardUtils {
    private KeyboardUtils() {
        // This utility class is not publicly instantiable
    }

    public static void hideSoftKeyboard_for_startActivityForResult(Context context,Activity activity) {
        try {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            // If nothing has focus, getCurrentFocus returns null and this dereference throws; the
            // catch below logs it, so the call does nothing.
            IBinder windowToken = activity.getCurrentFocus().getWindowToken();
            if (windowToken != null) {
                // HIDE_NOT_ALWAYS leaves a keyboard that was shown with SHOW_FORCED on screen,
                // whereas hideSoftKeyboard passes 0.
                imm.hideSoftInputFromWindow(windowToken,InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }catch (Exception e){
            Log.e("hideSoftKeyboard Exception",e.toString());
        }
    }

    public static void hideSoftKeyboard(Context context,Activity activity) {
        try {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            IBinder windowToken = activity.getCurrentFocus().getWindowToken();
            if (windowToken != null) {
                imm.hideSoftInputFromWindow(windowToken,0);
            }
        }catch (Exception e){
            Log.e("hideSoftKeyboard Exception",e.toString());
        }
    }
    public static void hideSoftInput(Context context,Activity activity)
    {
        View focus = activity.getCurrentFocus();
        // A fresh View stands in when nothing has focus, so the token lookup does not dereference
        // null; unlike the two methods above, nothing here catches exceptions.
        if (focus == null){
            focus = new View(activity);
        }

        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }
    public static void showSoftInput(AppCompatEditText editText,Context context) {

        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        // Requesting focus first makes editText the focused view that showSoftInput is then asked
        // about.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }

    public static void toggleSoftInput(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // SHOW_FORCED shows a keyboard that stays until hidden explicitly; if it is already
        // showing, the toggle hides it instead.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }
}
