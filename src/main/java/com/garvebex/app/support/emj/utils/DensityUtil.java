/*
 * Converts dp to pixels with the system display density, rounding half up; for example, 40 dp at
 * density 1.5 gives 60.
 */
package com.garvebex.app.support.emj.utils;

import android.content.res.Resources;

public class DensityUtil {

    public static int dip2px(float dpValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
