/*
 * Wraps the dialog_custom_simple layout so callers reach its title, message, checkbox and three
 * buttons through typed final fields instead of repeated lookups. Callers get an instance from
 * inflate, which builds the view tree and hands it to bind, or they call bind directly on a tree
 * inflated elsewhere. bind is the only path to the private constructor, so an instance exists only
 * when all eight child views were found. Fields are set once, and the class keeps no other state.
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

import androidx.appcompat.widget.AppCompatCheckBox;

import com.jaldario.taptaxi.R;
import com.jaldario.taxi.ui.CustomTextView;

/**
 * The root is held in a private field and exposed only through getRoot, whose return type narrows
 * the ViewBinding contract to RelativeLayout.
 */
public final class DialogCustomSimpleBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnNeutral;

    @NonNull
    public final Button btnNo;

    @NonNull
    public final Button btnOk;

    @NonNull
    public final LinearLayout btnWrapper;

    @NonNull
    public final AppCompatCheckBox checkbox;

    @NonNull
    public final CustomTextView textMsg;

    @NonNull
    public final CustomTextView textTitle;

    @NonNull
    public final LinearLayout wrapper;

    private DialogCustomSimpleBinding(@NonNull RelativeLayout rootView,
            @NonNull Button btnNeutral, @NonNull Button btnNo,
            @NonNull Button btnOk, @NonNull LinearLayout btnWrapper,
            @NonNull AppCompatCheckBox checkbox, @NonNull CustomTextView textMsg,
            @NonNull CustomTextView textTitle, @NonNull LinearLayout wrapper) {
        this.rootView = rootView;
        this.btnNeutral = btnNeutral;
        this.btnNo = btnNo;
        this.btnOk = btnOk;
        this.btnWrapper = btnWrapper;
        this.checkbox = checkbox;
        this.textMsg = textMsg;
        this.textTitle = textTitle;
        this.wrapper = wrapper;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCustomSimpleBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container, and the caller must add
        // it to a view tree itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCustomSimpleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach even when the caller asked to, so the parent only
        // supplies layout params here and attaching happens on the next step. If attachToParent is
        // true, parent must be non-null or addView fails.
        final View root = inflater.inflate(R.layout.dialog_custom_simple, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCustomSimpleBinding bind(@NonNull View rootView) {
        final Button btnNeutral;
        final Button btnNo;
        final Button btnOk;
        final LinearLayout btnWrapper;
        final AppCompatCheckBox checkbox;
        final CustomTextView textMsg;
        final CustomTextView textTitle;
        final LinearLayout wrapper;
        int id;
        // Each id is stored before its lookup, so when a break leaves the block, id names the
        // first view that was not found. For example, if btn_no is absent, the later lookups never
        // run and the message reports btn_no even if btn_ok is also missing.
        missingId: {
            id = R.id.btn_neutral;
            // findChildViewById searches the root's descendants, not the root itself, and returns
            // null when nothing matches.
            btnNeutral = ViewBindings.findChildViewById(rootView, R.id.btn_neutral);
            if (btnNeutral == null) {
                break missingId;
            }
            id = R.id.btn_no;
            btnNo = ViewBindings.findChildViewById(rootView, R.id.btn_no);
            if (btnNo == null) {
                break missingId;
            }
            id = R.id.btn_ok;
            btnOk = ViewBindings.findChildViewById(rootView, R.id.btn_ok);
            if (btnOk == null) {
                break missingId;
            }
            id = R.id.btn_wrapper;
            btnWrapper = ViewBindings.findChildViewById(rootView, R.id.btn_wrapper);
            if (btnWrapper == null) {
                break missingId;
            }
            id = R.id.checkbox;
            checkbox = ViewBindings.findChildViewById(rootView, R.id.checkbox);
            if (checkbox == null) {
                break missingId;
            }
            id = R.id.text_msg;
            textMsg = ViewBindings.findChildViewById(rootView, R.id.text_msg);
            if (textMsg == null) {
                break missingId;
            }
            id = R.id.text_title;
            textTitle = ViewBindings.findChildViewById(rootView, R.id.text_title);
            if (textTitle == null) {
                break missingId;
            }
            id = R.id.wrapper;
            wrapper = ViewBindings.findChildViewById(rootView, R.id.wrapper);
            if (wrapper == null) {
                break missingId;
            }
            // The cast assumes the layout's root element is a RelativeLayout; a tree with another
            // root type fails here with ClassCastException after all lookups succeed.
            return new DialogCustomSimpleBinding((RelativeLayout) rootView, btnNeutral, btnNo, btnOk,
                    btnWrapper, checkbox, textMsg, textTitle, wrapper);
        }
        // This is reached only through a break, and it turns the numeric id into its resource name
        // for the exception text.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
