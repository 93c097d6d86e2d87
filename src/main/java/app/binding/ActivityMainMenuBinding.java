/*
 * Turns the main menu layout into a binding object whose fields are typed, non-null views. Both
 * inflate overloads pass the new view to bind. bind looks up each required child by id in a fixed
 * order and throws on the first one it cannot find, so any binding it returns holds every view.
 * The coordinator field is the root itself, so it and getRoot return the same CoordinatorLayout
 * object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldario.taptaxi.R;

/**
 * Binding class for layout activity_main_menu
 */
public final class ActivityMainMenuBinding implements ViewBinding {
    /**
     * Kept private and reached only through getRoot, which is the ViewBinding contract method.
     */
    @NonNull
    private final CoordinatorLayout root_;

    @NonNull
    public final LinearLayout background;

    @NonNull
    public final LinearLayout buttonsLayout;

    @NonNull
    public final CoordinatorLayout coordinator;

    @NonNull
    public final RecyclerView messageAlert;

    /**
     * Private, so bind is the only way to build an instance, and bind calls it only after every
     * lookup has succeeded.
     */
    private ActivityMainMenuBinding(@NonNull CoordinatorLayout root,
                                    @NonNull LinearLayout background,
                                    @NonNull LinearLayout buttonsLayout,
                                    @NonNull CoordinatorLayout coordinator,
                                    @NonNull RecyclerView messageAlert) {
        this.root_ = root;
        this.background = background;
        this.buttonsLayout = buttonsLayout;
        this.coordinator = coordinator;
        this.messageAlert = messageAlert;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return root_;
    }

    @NonNull
    public static ActivityMainMenuBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the inflated root gets no layout params from a parent container, and
        // nothing attaches it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainMenuBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated against the parent but not attached, so the parent can still build
        // layout params from the XML's layout attributes. Attaching is then done explicitly below.
        View root = inflater.inflate(R.layout.activity_main_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainMenuBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this block with id still holding the id that was searched
        // for, so the code after the block can name that exact view.
        missingId: {
            id = R.id.background;
            LinearLayout background = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (background == null) {
                break missingId;
            }

            id = R.id.buttonsLayout;
            LinearLayout buttonsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (buttonsLayout == null) {
                break missingId;
            }

            // The root view itself is the coordinator
            CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

            id = R.id.message_alert;
            RecyclerView messageAlert = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (messageAlert == null) {
                break missingId;
            }

            // rootView must really be a CoordinatorLayout, otherwise this cast throws
            // ClassCastException. root_ and coordinator receive the same object.
            return new ActivityMainMenuBinding((CoordinatorLayout) rootView, background,
                    buttonsLayout, coordinator, messageAlert);
        }
        // getResourceName returns the full "package:type/entry" name, so the message names the
        // missing view instead of showing a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
