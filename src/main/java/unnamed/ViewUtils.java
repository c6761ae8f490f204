package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * Small view helpers; each takes a null view as nothing to do.
 */
public class ViewUtils {
    /** Redraws the view. */
    public static void refresh(View view) {
        if (view != null) {
            view.invalidate();
        }
    }

    public static void hideView(View view) {
        if (view != null) {
            // Unlike INVISIBLE, GONE also frees the view's space in the layout.
            view.setVisibility(View.GONE);
        }
    }

    public static void removeFromParent(View view) {
        if (view != null) {
            ViewParent parent = view.getParent();
            // A detached view, or one whose parent is not a ViewGroup, is left where it is.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
        }
    }
}
