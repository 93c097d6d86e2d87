package app.binding.core;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

public class ViewFinder {
    private ViewFinder() {}

    /**
     * Ищет View по идентификатору среди дочерних представлений родителя.
     *
     * @param parent Родительское представление
     * @param id Идентификатор View, который нужно найти
     * @return View с указанным идентификатором, или null, если не найдено
     */
    @SuppressWarnings("unchecked")
    @Nullable
    public static <T extends View> T findViewByIdRecursive(View parent, @IdRes int id) {
        // A plain View has no children to search, so the method returns null at once.
        if (!(parent instanceof ViewGroup)) return null;

        ViewGroup group = (ViewGroup) parent;
        int childCount = group.getChildCount();

        for (int i = 0; i < childCount; i++) {
            View child = group.getChildAt(i);
            // findViewById also matches the child itself and its whole subtree, so the first child
            // in index order that holds the id wins. The parent's own id is never matched.
            View view = child.findViewById(id);
            if (view != null) {
                // The cast is unchecked, so a wrong T fails only where the caller uses the result.
                return (T) view;
            }
        }

        return null;
    }
}
