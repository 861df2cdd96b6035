/*
 * Maps two sensor axis readings to 0, 90, 180 or 270 degrees, using the larger-magnitude axis.
 */
package com.garvebex.app.support.camera.util;

public class AngleUtil {

    public static int getSensorAngle(float x, float y) {
        // For example, x=5, y=2 gives 270 and x=1, y=-8 gives 180; when the magnitudes are equal,
        // y decides.
        if (Math.abs(x) > Math.abs(y)) {
            if (x > 4) {
                return 270;
            } else if (x < -4) {
                return 90;
            } else {
                return 0;
            }
        } else {
            if (y > 7) {
                return 0;
            } else if (y < -7) {
                return 180;
            } else {
                return 0;
            }
        }
    }
}
