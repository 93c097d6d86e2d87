/*
 * Gives typed access to the views of the dialog_custom_big_permission layout: an OK button, its
 * container, a title and five PermissionRow views. inflate creates the tree and passes it to bind.
 * bind looks up every child by id in a fixed order and builds the immutable holder only when all
 * eight are found. The root must be a RelativeLayout; it is kept private and is reached through
 * getRoot(). Any missing id ends binding with a NullPointerException carrying that id's resource
 * name.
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
import com.jaldario.taxi.ui.PermissionRow;

public final class DialogCustomBigPermissionBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnOk;

    @NonNull
    public final LinearLayout btnWrapper;

    /**
     * All five PermissionRow fields are resolved the same way. If a view with the right id has a
     * different class, the assignment in bind throws ClassCastException rather than the
     * missing-view error.
     */
    @NonNull
    public final PermissionRow camera;

    @NonNull
    public final PermissionRow location;

    @NonNull
    public final PermissionRow memory;

    @NonNull
    public final PermissionRow push;

    @NonNull
    public final PermissionRow state;

    @NonNull
    public final CustomTextView textTitle;

    private DialogCustomBigPermissionBinding(@NonNull RelativeLayout rootView, @NonNull Button btnOk,
                                             @NonNull LinearLayout btnWrapper, @NonNull PermissionRow camera,
                                             @NonNull PermissionRow location, @NonNull PermissionRow memory,
                                             @NonNull PermissionRow push, @NonNull PermissionRow state,
                                             @NonNull CustomTextView textTitle) {
        this.rootView = rootView;
        this.btnOk = btnOk;
        this.btnWrapper = btnWrapper;
        this.camera = camera;
        this.location = location;
        this.memory = memory;
        this.push = push;
        this.state = state;
        this.textTitle = textTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCustomBigPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a detached tree with no parent layout params. The caller adds getRoot() to a
        // container or dialog itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCustomBigPermissionBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the root's layout params. Attaching happens through addView
        // below, so a null parent combined with attachToParent true fails there.
        View root = inflater.inflate(R.layout.dialog_custom_big_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCustomBigPermissionBinding bind(@NonNull View rootView) {
        // Leaves the block at the first required view that is missing; its id is reported.
        int id;
        missingId: {
            // The order of lookups decides which id is reported when several are missing. If both
            // camera and push are absent, camera is named, because it is checked earlier.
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

            id = R.id.camera;
            PermissionRow camera = ViewBindings.findChildViewById(rootView, id);
            if (camera == null) {
                break missingId;
            }

            id = R.id.location;
            PermissionRow location = ViewBindings.findChildViewById(rootView, id);
            if (location == null) {
                break missingId;
            }

            id = R.id.memory;
            PermissionRow memory = ViewBindings.findChildViewById(rootView, id);
            if (memory == null) {
                break missingId;
            }

            id = R.id.push;
            PermissionRow push = ViewBindings.findChildViewById(rootView, id);
            if (push == null) {
                break missingId;
            }

            id = R.id.state;
            PermissionRow state = ViewBindings.findChildViewById(rootView, id);
            if (state == null) {
                break missingId;
            }

            id = R.id.text_title;
            CustomTextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }

            // The root is cast only here, after every lookup. A missing child is therefore
            // reported before a root of the wrong type, which throws ClassCastException.
            return new DialogCustomBigPermissionBinding((RelativeLayout) rootView, btnOk, btnWrapper,
                    camera, location, memory, push, state, textTitle);
        }
        // The id still holds the value of the lookup that returned null, because each break
        // follows its own assignment.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
