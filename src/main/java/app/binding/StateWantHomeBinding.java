/*
 * Collects typed references to the views of the fragment_state_want_home layout: two buttons with
 * their containers, and a reminder bar holding an icon and several text views. inflate builds the
 * tree and passes it to bind. bind looks up each child by id and returns an immutable holder only
 * when every required one exists. One child, btnOffWrapper, is optional: its absence never stops
 * binding, and the field may then be null. The root must be a RelativeLayout and is exposed
 * through getRoot().
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldario.taptaxi.R;

public final class StateWantHomeBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView btnOff;

    /**
     * This is the only field that may be null, so callers must check it before use, unlike every
     * other field here.
     */
    @Nullable
    public final FrameLayout btnOffWrapper;

    @NonNull
    public final TextView btnSelect;

    @NonNull
    public final LinearLayout btnWrapper;

    @NonNull
    public final RelativeLayout reminderBar;

    @NonNull
    public final TextView reminderFreeNote;

    @NonNull
    public final AppCompatImageView reminderIcon;

    @NonNull
    public final AppCompatTextView reminderLowBalance;

    @NonNull
    public final TextView reminderMainNote;

    @NonNull
    public final TextView reminderQuantity;

    @NonNull
    public final TextView reminderTextQuantity;

    private StateWantHomeBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnOff,
                                 @Nullable FrameLayout btnOffWrapper, @NonNull TextView btnSelect,
                                 @NonNull LinearLayout btnWrapper, @NonNull RelativeLayout reminderBar,
                                 @NonNull TextView reminderFreeNote, @NonNull AppCompatImageView reminderIcon,
                                 @NonNull AppCompatTextView reminderLowBalance, @NonNull TextView reminderMainNote,
                                 @NonNull TextView reminderQuantity, @NonNull TextView reminderTextQuantity) {
        this.rootView = rootView;
        this.btnOff = btnOff;
        this.btnOffWrapper = btnOffWrapper;
        this.btnSelect = btnSelect;
        this.btnWrapper = btnWrapper;
        this.reminderBar = reminderBar;
        this.reminderFreeNote = reminderFreeNote;
        this.reminderIcon = reminderIcon;
        this.reminderLowBalance = reminderLowBalance;
        this.reminderMainNote = reminderMainNote;
        this.reminderQuantity = reminderQuantity;
        this.reminderTextQuantity = reminderTextQuantity;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StateWantHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation: no parent and no attachment. The caller places getRoot() wherever it
        // is needed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StateWantHomeBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to build matching layout params. Attaching is done separately
        // below, so attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.fragment_state_want_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StateWantHomeBinding bind(@NonNull View rootView) {
        // Leaves the block at the first required view that is missing; its id is reported.
        int id;
        missingId: {
            // From here on, id tracks the most recent required lookup. The error message names
            // whichever one returned null first.
            id = R.id.btn_off;
            TextView btnOff = ViewBindings.findChildViewById(rootView, id);
            if (btnOff == null) {
                break missingId;
            }

            // Looked up without assigning id and without a null check, so a layout lacking this
            // view still binds. Every break follows an assignment of id to a required view, so
            // this optional view can never be the one reported.
            FrameLayout btnOffWrapper = ViewBindings.findChildViewById(rootView, R.id.btn_off_wrapper);

            id = R.id.btn_select;
            TextView btnSelect = ViewBindings.findChildViewById(rootView, id);
            if (btnSelect == null) {
                break missingId;
            }

            // Among the required views, the lookup order fixes the report. If btn_wrapper and
            // reminder_icon are both missing, btn_wrapper is named because it comes earlier.
            id = R.id.btn_wrapper;
            LinearLayout btnWrapper = ViewBindings.findChildViewById(rootView, id);
            if (btnWrapper == null) {
                break missingId;
            }

            id = R.id.reminder_bar;
            RelativeLayout reminderBar = ViewBindings.findChildViewById(rootView, id);
            if (reminderBar == null) {
                break missingId;
            }

            id = R.id.reminder_free_note;
            TextView reminderFreeNote = ViewBindings.findChildViewById(rootView, id);
            if (reminderFreeNote == null) {
                break missingId;
            }

            id = R.id.reminder_icon;
            AppCompatImageView reminderIcon = ViewBindings.findChildViewById(rootView, id);
            if (reminderIcon == null) {
                break missingId;
            }

            // The declared types must match the views in the layout: a view with this id that is
            // not an AppCompatTextView makes the assignment throw ClassCastException.
            id = R.id.reminder_low_balance;
            AppCompatTextView reminderLowBalance = ViewBindings.findChildViewById(rootView, id);
            if (reminderLowBalance == null) {
                break missingId;
            }

            id = R.id.reminder_main_note;
            TextView reminderMainNote = ViewBindings.findChildViewById(rootView, id);
            if (reminderMainNote == null) {
                break missingId;
            }

            id = R.id.reminder_quantity;
            TextView reminderQuantity = ViewBindings.findChildViewById(rootView, id);
            if (reminderQuantity == null) {
                break missingId;
            }

            id = R.id.reminder_text_quantity;
            TextView reminderTextQuantity = ViewBindings.findChildViewById(rootView, id);
            if (reminderTextQuantity == null) {
                break missingId;
            }

            // The root is cast only after all lookups. A missing required child is therefore
            // reported before a root that is not a RelativeLayout.
            return new StateWantHomeBinding((RelativeLayout) rootView, btnOff, btnOffWrapper,
                    btnSelect, btnWrapper, reminderBar, reminderFreeNote, reminderIcon,
                    reminderLowBalance, reminderMainNote, reminderQuantity, reminderTextQuantity);
        }
        // The message uses the package:type/entry resource name of the failing id. getResourceName
        // throws if the id cannot be resolved.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
