/*
 * Hides the soft keyboard for an activity's focused view, and requests it for a given view when no
 * hardware keyboard is exposed.
 */
package com.talvolin.yyd.util2;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.ResultReceiver;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class KeyboardUtil {

    public static void hideKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = null;
        // Every exception is swallowed, so with no focused view the window token lookup fails
        // silently and nothing is hidden.
        try {
            inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager.isActive()) {
                inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus()
                        .getWindowToken(), 0);
            }
        } catch (Exception e) {
        }
    }

    public static void showKeyboard(View v) {
        showKeyboard(v, null);
    }

    public static void showKeyboard(View v, ResultReceiver receiver) {
        // Asks for the soft keyboard only while the hardware keyboard is hidden; otherwise the
        // call does nothing.
        if (v.getContext().getResources().getConfiguration().hardKeyboardHidden
                == Configuration.HARDKEYBOARDHIDDEN_YES) {
            InputMethodManager imm = (InputMethodManager) v.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (receiver != null) {
                // SHOW_IMPLICIT lets the system decline; the receiver, when given, is told what
                // the input method did.
                imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT, receiver);
            } else {
                imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }
}
