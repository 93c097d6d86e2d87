/*
 * Gives typed access to a small permission dialog layout: an OK button, its wrapper, a data
 * wrapper and a text view. inflate builds the layout and passes its root to bind. bind checks the
 * four children in order and returns a binding only when all are present. The root must be a
 * RelativeLayout, or the cast in bind fails.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldario.taptaxi.R;
import com.jaldario.taxi.ui.CustomTextView;

public final class DialogPermissionSmallBinding implements ViewBinding {
    /**
     * The inflated root, exposed through getRoot with its RelativeLayout type.
     */
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final Button btnOk;

    @NonNull
    public final LinearLayout btnWrapper;

    @NonNull
    public final LinearLayout dataWrapper;

    @NonNull
    public final CustomTextView text;

    /**
     * Private; instances come only from bind once every view has been found.
     */
    private DialogPermissionSmallBinding(@NonNull RelativeLayout rootView,
            @NonNull Button btnOk, @NonNull LinearLayout btnWrapper,
            @NonNull LinearLayout dataWrapper, @NonNull CustomTextView text) {
        this.root = rootView;
        this.btnOk = btnOk;
        this.btnWrapper = btnWrapper;
        this.dataWrapper = dataWrapper;
        this.text = text;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogPermissionSmallBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching; the caller places the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPermissionSmallBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is passed as false, so the returned view is the layout root. parent only supplies
        // layout params.
        View root = inflater.inflate(R.layout.dialog_permission_small, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true, or addView throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPermissionSmallBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out with its id for the error message.
        int id;
        // A missing child exits the block with id set to the view that failed; the first absent
        // view in lookup order is the one reported.
        missingId: {
            id = R.id.btn_ok;
            Button btnOk = ViewBindings.findChildViewById(rootView, id);
            if (btnOk == null) {
                break missingId;
            }

            id = R.id.btn_wrapper;
            LinearLayout btnWrapper = ViewBindings.findChildViewById(rootView, id);
            if (btnWrapper == null) {
                break missingId;
            }

            id = R.id.data_wrapper;
            LinearLayout dataWrapper = ViewBindings.findChildViewById(rootView, id);
            if (dataWrapper == null) {
                break missingId;
            }

            // This id comes from a different R class than the other lookups, so the layout's text
            // view must carry that exact id to be found.
            id = com.appboy.ui.R.id.text;
            CustomTextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // Reached only when all four lookups succeeded. A root that is not a RelativeLayout
            // throws ClassCastException here.
            return new DialogPermissionSmallBinding((RelativeLayout) rootView, btnOk, btnWrapper,
                    dataWrapper, text);
        }
        // Reports the failing id by its resource name through a NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
