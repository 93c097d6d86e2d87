package app.binding.core;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

/**
 * Cannot be instantiated: the only constructor is private.
 */
public final class ViewBindings {

    private ViewBindings() {}

    /** Same lookup as {@link ViewFinder#findViewByIdRecursive(View, int)}. */
    @Nullable
    public static <T extends View> T findViewByIdRecursive(View parent, @IdRes int id) {
        return ViewFinder.findViewByIdRecursive(parent, id);
    }

}
