/*
 * Wrappers over platform window-insets and vibration-attribute APIs. Builder methods return the
 * builder for chaining. In setSystemBarsAppearance the second argument is a mask, so the two
 * status-bar methods change only bit 8, one clearing it and the other setting it.
 */
package app.alarm;

import android.graphics.Insets;
import android.os.VibrationAttributes;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.WindowInsetsController;
import android.view.animation.Interpolator;

public abstract class VibrationInsetsCompat {
    public static void clearLightStatusBars(WindowInsetsController windowInsetsController) {
        windowInsetsController.setSystemBarsAppearance(0, 8);
    }

    public static VibrationAttributes.Builder newVibrationAttributesBuilder() {
        return new VibrationAttributes.Builder();
    }

    public static VibrationAttributes.Builder setAlarmUsage(VibrationAttributes.Builder builder) {
        return builder.setUsage(17);
    }

    public static WindowInsetsAnimation.Bounds newInsetsBounds(Insets insets, Insets insets2) {
        return new WindowInsetsAnimation.Bounds(insets, insets2);
    }

    public static WindowInsetsAnimation newInsetsAnimation(int typeMask, Interpolator interpolator, long durationMillis) {
        return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
    }

    public static void noOpFirst() {
    }

    public static void setInsetsAt(WindowInsets.Builder builder, int typeMask, Insets insets) {
        builder.setInsets(typeMask, insets);
    }

    public static void setLightStatusBars(WindowInsetsController windowInsetsController) {
        windowInsetsController.setSystemBarsAppearance(8, 8);
    }

    public static void noOpSecond() {
    }
}
