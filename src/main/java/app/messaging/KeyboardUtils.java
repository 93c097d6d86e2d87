/*
 * Shows or hides the soft keyboard through the InputMethodManager system service, and does nothing
 * when that service is unavailable.
 */
package app.messaging;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {
  public static void hideKeyboard(final Context context, final View view) {
    InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
    if (imm != null) {
      imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
  }

  public static void showKeyboard(final Context context, final View view) {
    InputMethodManager manager = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
    if (manager != null) {
      // SHOW_IMPLICIT marks the request as implicit rather than user-initiated.
      manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }
  }

  public static void hideKeyboard(final Activity context) {
    InputMethodManager manager = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
    // With nothing focused, a fresh View that is not attached to any window supplies the token
    // instead of the focused view.
    View view = context.getCurrentFocus() == null ? new View(context) : context.getCurrentFocus();
    if (manager != null) {
      manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
  }
}
