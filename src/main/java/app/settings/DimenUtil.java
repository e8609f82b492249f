/*
 * Static view helpers: converting dp to pixels with the system display density, tinting images,
 * and a fallback measure for views that have no size yet.
 */
package app.settings;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;

/** Sizes and colours of views. */
public final class DimenUtil {

    private DimenUtil() {
    }

    public static int dpToPx(int dp) {
        // Uses the system resources, not an app Context. Example: 24 dp at density 2.0 gives 48
        // px, and 1 dp at density 1.5 rounds 1.5 up to 2.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /** Colours the image of the view (its tint). */
    public static void tint(ImageView view, int color) {
        view.setImageTintList(ColorStateList.valueOf(color));
    }

    /** Gives a view that is not laid out yet its measured size, so that its width and height read. */
    public static void measureView(View view) {
        if (view.getWidth() > 0 && view.getHeight() > 0) return;
        // UNSPECIFIED lets the view take its natural size; layout then keeps the current left and
        // top, so only the width and height change.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        view.layout(view.getLeft(), view.getTop(), view.getLeft() + view.getMeasuredWidth(),
                view.getTop() + view.getMeasuredHeight());
    }
}
