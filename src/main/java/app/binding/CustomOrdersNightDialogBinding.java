/*
 * Turns the night orders dialog layout, which has a RelativeLayout root, into a binding object.
 * Its fields cover an OK button, the orders and pre-orders entries with their count texts, a title
 * and two wrapper layouts. Either inflate overload leads to bind, which checks each id in
 * declaration order. The first id it cannot find aborts the whole binding with that id's resource
 * name. If no id is missing, bind passes all eight views to the private constructor, so callers
 * never see a partly filled binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldario.taptaxi.R;
import com.jaldario.taxi.ui.CustomTextView;

/**
 * Binding class for layout dialog_custom_orders_night
 */
public final class CustomOrdersNightDialogBinding implements ViewBinding {
    /**
     * The dialog's root layout, handed out only through getRoot.
     */
    @NonNull
    private final RelativeLayout root_;

    @NonNull
    public final Button btnOk;

    @NonNull
    public final LinearLayout btnWrapper;

    /**
     * Typed as a LinearLayout rather than a Button, so any click handling for this entry must be
     * set on the layout itself. The same holds for preOrdersBtn.
     */
    @NonNull
    public final LinearLayout ordersBtn;

    /**
     * Holds the orders count text, which stays separate from ordersBtn so the number can be
     * updated without touching the entry's layout.
     */
    @NonNull
    public final TextView ordersCount;

    @NonNull
    public final LinearLayout preOrdersBtn;

    @NonNull
    public final TextView preOrdersCount;

    /**
     * CustomTextView is the app's own widget class. bind's cast fails with ClassCastException if
     * the view under text_title is of another class.
     */
    @NonNull
    public final CustomTextView textTitle;

    @NonNull
    public final LinearLayout wrapper;

    private CustomOrdersNightDialogBinding(@NonNull RelativeLayout root, @NonNull Button btnOk,
                                           @NonNull LinearLayout btnWrapper,
                                           @NonNull LinearLayout ordersBtn,
                                           @NonNull TextView ordersCount,
                                           @NonNull LinearLayout preOrdersBtn,
                                           @NonNull TextView preOrdersCount,
                                           @NonNull CustomTextView textTitle,
                                           @NonNull LinearLayout wrapper) {
        this.root_ = root;
        this.btnOk = btnOk;
        this.btnWrapper = btnWrapper;
        this.ordersBtn = ordersBtn;
        this.ordersCount = ordersCount;
        this.preOrdersBtn = preOrdersBtn;
        this.preOrdersCount = preOrdersCount;
        this.textTitle = textTitle;
        this.wrapper = wrapper;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root_;
    }

    @NonNull
    public static CustomOrdersNightDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is inflated without parent-derived layout params and is left
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomOrdersNightDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        // Inflating with the parent but attachToRoot false lets the parent produce layout params
        // from the XML. addView below then attaches the root only when the caller asks.
        View root = inflater.inflate(R.layout.dialog_custom_orders_night, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomOrdersNightDialogBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block with id left at the failing value.
        // Views checked earlier are simply dropped.
        missingId: {
            id = R.id.btn_ok;
            Button btnOk = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnOk == null) {
                break missingId;
            }

            id = R.id.btn_wrapper;
            LinearLayout btnWrapper = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (btnWrapper == null) {
                break missingId;
            }

            id = R.id.orders_btn;
            LinearLayout ordersBtn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (ordersBtn == null) {
                break missingId;
            }

            id = R.id.orders_count;
            TextView ordersCount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (ordersCount == null) {
                break missingId;
            }

            id = R.id.pre_orders_btn;
            LinearLayout preOrdersBtn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (preOrdersBtn == null) {
                break missingId;
            }

            id = R.id.pre_orders_count;
            TextView preOrdersCount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (preOrdersCount == null) {
                break missingId;
            }

            id = R.id.text_title;
            CustomTextView textTitle = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }

            id = R.id.wrapper;
            LinearLayout wrapper = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (wrapper == null) {
                break missingId;
            }

            // Casting rootView to RelativeLayout requires the layout's root to be one, otherwise a
            // ClassCastException is thrown here even though every child was found.
            return new CustomOrdersNightDialogBinding((RelativeLayout) rootView, btnOk, btnWrapper,
                    ordersBtn, ordersCount, preOrdersBtn, preOrdersCount, textTitle, wrapper);
        }
        // Converts the failing integer id into its "package:type/entry" name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
