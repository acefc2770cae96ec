/*
 * Shows a long or short Snackbar on the given view, and shows nothing when the view or the message
 * is null.
 */
package me.bribevio.common;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public class SnackbarUtils {
    public static void showLong(View anchorView, String message) {
        if (anchorView != null && message != null) {
            Snackbar.make(anchorView, message, Snackbar.LENGTH_LONG).show();
        }
    }

    public static void showShort(View anchorView, String message) {
        if (anchorView != null && message != null) {
            Snackbar.make(anchorView, message, Snackbar.LENGTH_SHORT).show();
        }
    }
}
