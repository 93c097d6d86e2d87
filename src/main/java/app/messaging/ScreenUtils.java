/*
 * Converts between dp and pixels and reports screen size in both units. Pixel sizes come from the
 * default display's metrics for the activity's window, while every dp conversion uses the
 * system-wide density from Resources.getSystem().
 */
package app.messaging;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.jaldario.taptaxi.R;

public class ScreenUtils {

    private static float getScreenWidthPx(Activity activity) {
      DisplayMetrics dm = new DisplayMetrics();
      WindowManager windowService = activity.getWindowManager();
      Display display = windowService.getDefaultDisplay();
      display.getMetrics(dm);
      return dm.widthPixels;
    }

    private static float getScreenHeightPx(Activity activity) {
      DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowService = activity.getWindowManager();
        Display display = windowService.getDefaultDisplay();
        display.getMetrics(dm);
        return dm.heightPixels;
    }

    public static int dpToPx(int dp) {
        // The cast truncates: 10 dp at density 2.625 is 26.25 and becomes 26 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int getContentWidthPx(Activity activity) {
        int margin = activity.getResources().getDimensionPixelSize(R.dimen.margin_s);
        // Subtracts one margin_s on each side, so a 1080 px screen with a 42 px margin gives 996.
        return (int) (ScreenUtils.getScreenWidthPx(activity) - margin * 2);
    }

    public static float getScreenWidthDp(Activity activity) {
        // 1080 px at 2.625 gives about 411 dp.
        float density = Resources.getSystem().getDisplayMetrics().density;
        float pixels = getScreenWidthPx(activity);
        return pixels / density;
    }

    /**
     * Float overload, so fractional values such as 1.5 dp are not truncated before scaling.
     */
    public static int dpToPx(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static float getScreenHeightDp(Activity activity) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        float pixels = getScreenHeightPx(activity);
        return pixels / density;
    }
}
