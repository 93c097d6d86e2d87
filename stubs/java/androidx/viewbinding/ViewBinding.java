// Stands in for androidx.databinding:viewbinding (androidx.viewbinding.ViewBinding), which the registry doesn't serve.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/** A type which binds the views in a layout to fields. */
public interface ViewBinding {
    /** Returns the outermost view of the bound layout. */
    @NonNull
    View getRoot();
}
