/*
 * Two dp-to-pixel conversions that differ only in rounding. With density 1.5, 7 dp is 10.5 px,
 * which dpToPx gives as 10 and dp2px as 11.
 */
package moe.telnefen.bulumanga.browser.network;

import android.content.Context;
import android.util.TypedValue;

public class DensityUtils {

    /**
     * Converts dp to pixels, dropping the fraction.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    /**
     * Converts dp to pixels, rounded to the nearest pixel.
     */
    public static int dp2px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds halves up, which holds for positive values.
        return (int) (dp * scale + 0.5f);
    }
}
