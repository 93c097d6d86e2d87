/*
 * Ties the views of the activity_bridge_payments_day layout to typed, final fields so callers
 * reach them without repeated lookups. A caller either inflates the layout through an inflate
 * overload, which hands the new tree to bind, or passes an already inflated root straight to bind.
 * bind checks each required child in a fixed order and either builds an instance holding all of
 * them or throws, naming the first id it could not find. The root and the coordinator field are
 * the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldario.taptaxi.R;

/** ViewBinding for R.layout.activity_bridge_payments_day */
public final class BridgePaymentsDayBinding implements ViewBinding {
    /**
     * Set once in the constructor and returned by getRoot; bind passes the same root object here
     * and as coordinator.
     */
    @NonNull private final CoordinatorLayout rootView;

    /**
     * Every public field below is either the root itself (coordinator) or a child found by id in
     * bind; none can be null after construction, because bind throws before reaching the
     * constructor if any lookup fails.
     */
    @NonNull public final CoordinatorLayout coordinator;
    @NonNull public final AppCompatTextView enet;
    @NonNull public final RecyclerView messageAlert;
    @NonNull public final AppCompatTextView sbTitle;
    @NonNull public final AppCompatTextView sbTitle1;
    @NonNull public final AppCompatTextView sbTitle2;
    @NonNull public final AppCompatTextView sbTitle3;
    @NonNull public final AppCompatTextView sbTitle4;
    @NonNull public final AppCompatTextView sbTitle5;
    @NonNull public final Toolbar toolbar;
    @NonNull public final ScrollView wrapper;

    /**
     * Private so that instances come only from bind, which has already checked every argument, and
     * the values are stored exactly as passed.
     */
    private BridgePaymentsDayBinding(
            @NonNull CoordinatorLayout rootView, @NonNull CoordinatorLayout coordinator,
            @NonNull AppCompatTextView enet, @NonNull RecyclerView messageAlert,
            @NonNull AppCompatTextView sbTitle, @NonNull AppCompatTextView sbTitle1,
            @NonNull AppCompatTextView sbTitle2, @NonNull AppCompatTextView sbTitle3,
            @NonNull AppCompatTextView sbTitle4, @NonNull AppCompatTextView sbTitle5,
            @NonNull Toolbar toolbar, @NonNull ScrollView wrapper) {
        this.rootView = rootView;
        this.coordinator = coordinator;
        this.enet = enet;
        this.messageAlert = messageAlert;
        this.sbTitle = sbTitle;
        this.sbTitle1 = sbTitle1;
        this.sbTitle2 = sbTitle2;
        this.sbTitle3 = sbTitle3;
        this.sbTitle4 = sbTitle4;
        this.sbTitle5 = sbTitle5;
        this.toolbar = toolbar;
        this.wrapper = wrapper;
    }

    /**
     * Declared with the concrete CoordinatorLayout return type rather than View, so callers can
     * use layout-specific methods without a cast.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with attachToParent false so the inflater returns the layout's own root rather than
     * parent, while parent still supplies the root's layout params; attaching, when asked for, is
     * done afterwards with addView.
     */
    @NonNull
    public static BridgePaymentsDayBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_bridge_payments_day, parent, false);
        if (attachToParent) {
           parent.addView(root);
        }
        // Validation is shared with callers that use bind directly, so both paths fail the same
        // way on a layout missing a required id.
        return bind(root);
    }

    /**
     * With no parent the root is built without container layout params and stays detached until a
     * caller adds it somewhere.
     */
    @NonNull
    public static BridgePaymentsDayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Each step records the id before its lookup, so when a lookup returns null the break leaves
     * id naming that view. For example, if sb_title_3 were absent, the checks for enet,
     * message_alert, sb_title, sb_title_1 and sb_title_2 pass, id becomes R.id.sb_title_3, the
     * lookup yields null, and the exception names that resource.
     */
    @NonNull
    public static BridgePaymentsDayBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // A root of any other type fails this cast with ClassCastException before any id is
            // checked.
            CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

            id = R.id.enet;
            // The lookup result is cast to the declared type on assignment, so a view that has
            // this id but a different class throws ClassCastException instead of the missing-id
            // error.
            AppCompatTextView enet = ViewBindings.findChildViewById(rootView, R.id.enet);
            if (enet == null) {
                break missingId;
            }

            id = R.id.message_alert;
            RecyclerView messageAlert = ViewBindings.findChildViewById(rootView, R.id.message_alert);
            if (messageAlert == null) {
                break missingId;
            }

            id = R.id.sb_title;
            AppCompatTextView sbTitle = ViewBindings.findChildViewById(rootView, R.id.sb_title);
            if (sbTitle == null) {
                break missingId;
            }

            id = R.id.sb_title_1;
            AppCompatTextView sbTitle1 = ViewBindings.findChildViewById(rootView, R.id.sb_title_1);
            if (sbTitle1 == null) {
                break missingId;
            }

            id = R.id.sb_title_2;
            AppCompatTextView sbTitle2 = ViewBindings.findChildViewById(rootView, R.id.sb_title_2);
            if (sbTitle2 == null) {
                break missingId;
            }

            id = R.id.sb_title_3;
            AppCompatTextView sbTitle3 = ViewBindings.findChildViewById(rootView, R.id.sb_title_3);
            if (sbTitle3 == null) {
                break missingId;
            }

            id = R.id.sb_title_4;
            AppCompatTextView sbTitle4 = ViewBindings.findChildViewById(rootView, R.id.sb_title_4);
            if (sbTitle4 == null) {
                break missingId;
            }

            id = R.id.sb_title_5;
            AppCompatTextView sbTitle5 = ViewBindings.findChildViewById(rootView, R.id.sb_title_5);
            if (sbTitle5 == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.wrapper;
            ScrollView wrapper = ViewBindings.findChildViewById(rootView, R.id.wrapper);
            if (wrapper == null) {
                break missingId;
            }

            // Reached only when all ten lookups returned a view.
            return new BridgePaymentsDayBinding((CoordinatorLayout) rootView, coordinator, enet, messageAlert, sbTitle, sbTitle1, sbTitle2, sbTitle3, sbTitle4, sbTitle5, toolbar, wrapper);
        }
        // Turns the numeric id left by the failed step into its resource name so the message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
