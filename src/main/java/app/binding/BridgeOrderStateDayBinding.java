/*
 * Binds the views of the activity_bridge_order_state_day layout to typed final fields, so callers
 * can reach them without repeated lookups. The two inflate overloads turn the layout resource into
 * a view tree and hand its root to bind. bind looks up every child by resource ID, checks it, and
 * passes all of them to the private constructor in one fixed order. Most views are required: the
 * first one bind cannot find stops the lookup and becomes a NullPointerException naming its
 * resource. Three click views are optional and may be null, and the root itself must be a
 * CoordinatorLayout, exposed both through getRoot and through the coordinator field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.jaldario.taptaxi.R;
import com.jaldario.taxi.ui.OrderInfoRow;

/**
 * View binding for the activity_bridge_order_state_day layout.
 */
public final class BridgeOrderStateDayBinding implements ViewBinding {
    /**
     * Root of the inflated tree and the value getRoot returns; bind stores this same object in
     * coordinator as well.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final LinearLayout addActionBtnBar;

    /**
     * Every OrderInfoRow field, this one included, is checked in bind, so none of them is null
     * once a binding exists.
     */
    @NonNull
    public final OrderInfoRow addressRow;

    @NonNull
    public final TextView alarmInfo;

    @NonNull
    public final AppBarLayout appBar;

    /**
     * Optional: bind stores whatever its lookup returns without a null check, so this stays null
     * when the layout has no view with this ID, and callers must test it before use.
     */
    @Nullable
    public final View btnCloseClick;

    /**
     * Optional like btnCloseClick; null when the layout has no view with this ID.
     */
    @Nullable
    public final View btnMapClick;

    /**
     * Optional like btnCloseClick; null when the layout has no view with this ID.
     */
    @Nullable
    public final View btnMsgClick;

    @NonNull
    public final TextView buttonClose;

    @NonNull
    public final ScrollView classicWrapper;

    @NonNull
    public final OrderInfoRow commentRow;

    /**
     * Same object as rootView, because bind passes its cast root for both constructor arguments;
     * changing one field does not give a second view.
     */
    @NonNull
    public final CoordinatorLayout coordinator;

    @NonNull
    public final OrderInfoRow costRow;

    @NonNull
    public final TextView currencyName;

    @NonNull
    public final OrderInfoRow customerRow;

    @NonNull
    public final LinearLayout data;

    @NonNull
    public final OrderInfoRow distanceRow;

    @NonNull
    public final TextView fromData;

    @NonNull
    public final TextView fromHint;

    @NonNull
    public final LinearLayout mainActionBtnBar;

    /**
     * Bound only as a view reference; nothing in this class sets an adapter or layout manager on
     * it.
     */
    @NonNull
    public final RecyclerView messageAlert;

    @NonNull
    public final TextView messages;

    @NonNull
    public final TextView notComing;

    @NonNull
    public final TextView onMap;

    @NonNull
    public final OrderInfoRow paymentRow;

    @NonNull
    public final OrderInfoRow pointsRow;

    @NonNull
    public final LinearLayout pointsWrapper;

    @NonNull
    public final TextView preOrders;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView taxCostHint;

    @NonNull
    public final TextView taxCostValue;

    @NonNull
    public final TextView taxLengthHint;

    @NonNull
    public final TextView taxLengthValue;

    @NonNull
    public final TextView taxPointsData;

    @NonNull
    public final TextView taxPointsHint;

    @NonNull
    public final TextView taxTimeHint;

    @NonNull
    public final TextView taxTimeValue;

    @NonNull
    public final ScrollView taxWrapper;

    @NonNull
    public final TextView taximeter;

    @NonNull
    public final TextView textViewProgress;

    @NonNull
    public final OrderInfoRow thereRow;

    @NonNull
    public final OrderInfoRow timeRow;

    @NonNull
    public final OrderInfoRow toRow;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView whereData;

    @NonNull
    public final TextView whereHint;

    @NonNull
    public final RelativeLayout wrapper;

    /**
     * Typed as a plain View, so any view class under this ID satisfies bind; callers that need a
     * specific subclass must cast it themselves. The same applies to wrapperMap and wrapperMsg.
     */
    @NonNull
    public final View wrapperClose;

    @NonNull
    public final View wrapperMap;

    @NonNull
    public final View wrapperMsg;

    @NonNull
    public final LinearLayout wrapperNotComing;

    @NonNull
    public final LinearLayout wrapperPreOrders;

    @NonNull
    public final LinearLayout wrapperTaximeter;

    /**
     * Private, so instances come only from bind, after every required view has been found. Many
     * parameters share a type, so swapping two TextView or OrderInfoRow arguments in the call from
     * bind would still compile but wire fields to the wrong views; the argument order in bind must
     * keep matching this list.
     */
    private BridgeOrderStateDayBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull LinearLayout addActionBtnBar,
            @NonNull OrderInfoRow addressRow,
            @NonNull TextView alarmInfo,
            @NonNull AppBarLayout appBar,
            @Nullable View btnCloseClick,
            @Nullable View btnMapClick,
            @Nullable View btnMsgClick,
            @NonNull TextView buttonClose,
            @NonNull ScrollView classicWrapper,
            @NonNull OrderInfoRow commentRow,
            @NonNull CoordinatorLayout coordinator,
            @NonNull OrderInfoRow costRow,
            @NonNull TextView currencyName,
            @NonNull OrderInfoRow customerRow,
            @NonNull LinearLayout data,
            @NonNull OrderInfoRow distanceRow,
            @NonNull TextView fromData,
            @NonNull TextView fromHint,
            @NonNull LinearLayout mainActionBtnBar,
            @NonNull RecyclerView messageAlert,
            @NonNull TextView messages,
            @NonNull TextView notComing,
            @NonNull TextView onMap,
            @NonNull OrderInfoRow paymentRow,
            @NonNull OrderInfoRow pointsRow,
            @NonNull LinearLayout pointsWrapper,
            @NonNull TextView preOrders,
            @NonNull ProgressBar progressBar,
            @NonNull TextView taxCostHint,
            @NonNull TextView taxCostValue,
            @NonNull TextView taxLengthHint,
            @NonNull TextView taxLengthValue,
            @NonNull TextView taxPointsData,
            @NonNull TextView taxPointsHint,
            @NonNull TextView taxTimeHint,
            @NonNull TextView taxTimeValue,
            @NonNull ScrollView taxWrapper,
            @NonNull TextView taximeter,
            @NonNull TextView textViewProgress,
            @NonNull OrderInfoRow thereRow,
            @NonNull OrderInfoRow timeRow,
            @NonNull OrderInfoRow toRow,
            @NonNull Toolbar toolbar,
            @NonNull TextView whereData,
            @NonNull TextView whereHint,
            @NonNull RelativeLayout wrapper,
            @NonNull View wrapperClose,
            @NonNull View wrapperMap,
            @NonNull View wrapperMsg,
            @NonNull LinearLayout wrapperNotComing,
            @NonNull LinearLayout wrapperPreOrders,
            @NonNull LinearLayout wrapperTaximeter
    ) {
        // Plain assignments in parameter order; no view is configured or touched here, so the
        // binding only holds references into the tree that bind received.
        this.rootView = rootView;
        this.addActionBtnBar = addActionBtnBar;
        this.addressRow = addressRow;
        this.alarmInfo = alarmInfo;
        this.appBar = appBar;
        this.btnCloseClick = btnCloseClick;
        this.btnMapClick = btnMapClick;
        this.btnMsgClick = btnMsgClick;
        this.buttonClose = buttonClose;
        this.classicWrapper = classicWrapper;
        this.commentRow = commentRow;
        this.coordinator = coordinator;
        this.costRow = costRow;
        this.currencyName = currencyName;
        this.customerRow = customerRow;
        this.data = data;
        this.distanceRow = distanceRow;
        this.fromData = fromData;
        this.fromHint = fromHint;
        this.mainActionBtnBar = mainActionBtnBar;
        this.messageAlert = messageAlert;
        this.messages = messages;
        this.notComing = notComing;
        this.onMap = onMap;
        this.paymentRow = paymentRow;
        this.pointsRow = pointsRow;
        this.pointsWrapper = pointsWrapper;
        this.preOrders = preOrders;
        this.progressBar = progressBar;
        this.taxCostHint = taxCostHint;
        this.taxCostValue = taxCostValue;
        this.taxLengthHint = taxLengthHint;
        this.taxLengthValue = taxLengthValue;
        this.taxPointsData = taxPointsData;
        this.taxPointsHint = taxPointsHint;
        this.taxTimeHint = taxTimeHint;
        this.taxTimeValue = taxTimeValue;
        this.taxWrapper = taxWrapper;
        this.taximeter = taximeter;
        this.textViewProgress = textViewProgress;
        this.thereRow = thereRow;
        this.timeRow = timeRow;
        this.toRow = toRow;
        this.toolbar = toolbar;
        this.whereData = whereData;
        this.whereHint = whereHint;
        this.wrapper = wrapper;
        this.wrapperClose = wrapperClose;
        this.wrapperMap = wrapperMap;
        this.wrapperMsg = wrapperMsg;
        this.wrapperNotComing = wrapperNotComing;
        this.wrapperPreOrders = wrapperPreOrders;
        this.wrapperTaximeter = wrapperTaximeter;
    }

    /**
     * Satisfies ViewBinding with the narrower CoordinatorLayout type, so callers get the root
     * without a cast.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout parameters from a container; the caller
     * must place getRoot into a hierarchy itself, for example through setContentView.
     */
    @NonNull
    public static BridgeOrderStateDayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When given, parent only supplies layout parameters during inflation; attaching is a separate
     * step below, controlled by attachToParent.
     */
    @NonNull
    public static BridgeOrderStateDayBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent
    ) {
        // Inflated with attachToRoot false so that inflate returns the layout's own root rather
        // than parent. With true it would return parent, and bind would then search parent's
        // children and cast parent to CoordinatorLayout.
        View root = inflater.inflate(R.layout.activity_bridge_order_state_day, parent, false);
        // parent is dereferenced without a check, so attachToParent true needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // Attaching happens before bind, so if bind throws for a missing view, root stays added to
        // parent.
        return bind(root);
    }

    /**
     * Each required view is looked up among the descendants of rootView and checked against null.
     * The labeled block lets every failed check leave with a single break. id is set before each
     * required lookup, so after a break it still holds the ID that failed. Each result is assigned
     * to a typed variable, so a view of another class under the ID fails with ClassCastException
     * rather than being reported as missing.
     */
    @NonNull
    public static BridgeOrderStateDayBinding bind(@NonNull View rootView) {
        // Holds the ID of the required view currently being looked up; it is read after the block
        // only to name the missing one.
        int id;
        // The block always ends in a return when nothing is missing, so the code after it runs
        // only after a break.
        missingId:
        {
            // Example: if add_action_btn_bar exists but address_row does not, id becomes
            // R.id.address_row, the second check breaks, and the exception names address_row;
            // views later in the order are never looked up.
            id = R.id.add_action_btn_bar;
            LinearLayout addActionBtnBar = ViewBindings.findChildViewById(rootView, id);
            if (addActionBtnBar == null) {
                break missingId;
            }

            id = R.id.address_row;
            OrderInfoRow addressRow = ViewBindings.findChildViewById(rootView, id);
            if (addressRow == null) {
                break missingId;
            }

            id = R.id.alarm_info;
            TextView alarmInfo = ViewBindings.findChildViewById(rootView, id);
            if (alarmInfo == null) {
                break missingId;
            }

            id = R.id.app_bar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            // Optional views: may be absent in some layout variants
            View btnCloseClick = ViewBindings.findChildViewById(rootView, R.id.btnCloseClick);

            // Like btnCloseClick, looked up with the ID passed directly and id left unchanged,
            // because a missing optional view never reaches the exception path.
            View btnMapClick = ViewBindings.findChildViewById(rootView, R.id.btnMapClick);

            View btnMsgClick = ViewBindings.findChildViewById(rootView, R.id.btnMsgClick);

            // Reassigning id is required here because the optional lookups above left it holding
            // R.id.app_bar; without it, a missing buttonClose would be reported under the wrong
            // name.
            id = R.id.buttonClose;
            TextView buttonClose = ViewBindings.findChildViewById(rootView, id);
            if (buttonClose == null) {
                break missingId;
            }

            id = R.id.classic_wrapper;
            ScrollView classicWrapper = ViewBindings.findChildViewById(rootView, id);
            if (classicWrapper == null) {
                break missingId;
            }

            id = R.id.comment_row;
            OrderInfoRow commentRow = ViewBindings.findChildViewById(rootView, id);
            if (commentRow == null) {
                break missingId;
            }

            // The coordinator is rootView itself, so it is obtained by a cast instead of a lookup.
            // A root of another class throws ClassCastException at this point, after the earlier
            // required views have already been found.
            final CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

            id = R.id.cost_row;
            OrderInfoRow costRow = ViewBindings.findChildViewById(rootView, id);
            if (costRow == null) {
                break missingId;
            }

            id = R.id.currency_name;
            TextView currencyName = ViewBindings.findChildViewById(rootView, id);
            if (currencyName == null) {
                break missingId;
            }

            id = R.id.customer_row;
            OrderInfoRow customerRow = ViewBindings.findChildViewById(rootView, id);
            if (customerRow == null) {
                break missingId;
            }

            // The variable name data is a view here, not a model; it is checked like every other
            // required view.
            id = R.id.data;
            LinearLayout data = ViewBindings.findChildViewById(rootView, id);
            if (data == null) {
                break missingId;
            }

            id = R.id.distance_row;
            OrderInfoRow distanceRow = ViewBindings.findChildViewById(rootView, id);
            if (distanceRow == null) {
                break missingId;
            }

            id = R.id.from_data;
            TextView fromData = ViewBindings.findChildViewById(rootView, id);
            if (fromData == null) {
                break missingId;
            }

            id = R.id.from_hint;
            TextView fromHint = ViewBindings.findChildViewById(rootView, id);
            if (fromHint == null) {
                break missingId;
            }

            id = R.id.main_action_btn_bar;
            LinearLayout mainActionBtnBar = ViewBindings.findChildViewById(rootView, id);
            if (mainActionBtnBar == null) {
                break missingId;
            }

            // Must be a RecyclerView in the layout; a different view class under this ID throws at
            // this assignment instead of reaching the missing-ID path.
            id = R.id.message_alert;
            RecyclerView messageAlert = ViewBindings.findChildViewById(rootView, id);
            if (messageAlert == null) {
                break missingId;
            }

            id = R.id.messages;
            TextView messages = ViewBindings.findChildViewById(rootView, id);
            if (messages == null) {
                break missingId;
            }

            id = R.id.notComing;
            TextView notComing = ViewBindings.findChildViewById(rootView, id);
            if (notComing == null) {
                break missingId;
            }

            id = R.id.onMap;
            TextView onMap = ViewBindings.findChildViewById(rootView, id);
            if (onMap == null) {
                break missingId;
            }

            id = R.id.payment_row;
            OrderInfoRow paymentRow = ViewBindings.findChildViewById(rootView, id);
            if (paymentRow == null) {
                break missingId;
            }

            id = R.id.points_row;
            OrderInfoRow pointsRow = ViewBindings.findChildViewById(rootView, id);
            if (pointsRow == null) {
                break missingId;
            }

            id = R.id.points_wrapper;
            LinearLayout pointsWrapper = ViewBindings.findChildViewById(rootView, id);
            if (pointsWrapper == null) {
                break missingId;
            }

            id = R.id.preOrders;
            TextView preOrders = ViewBindings.findChildViewById(rootView, id);
            if (preOrders == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.tax_cost_hint;
            TextView taxCostHint = ViewBindings.findChildViewById(rootView, id);
            if (taxCostHint == null) {
                break missingId;
            }

            id = R.id.tax_cost_value;
            TextView taxCostValue = ViewBindings.findChildViewById(rootView, id);
            if (taxCostValue == null) {
                break missingId;
            }

            id = R.id.tax_length_hint;
            TextView taxLengthHint = ViewBindings.findChildViewById(rootView, id);
            if (taxLengthHint == null) {
                break missingId;
            }

            id = R.id.tax_length_value;
            TextView taxLengthValue = ViewBindings.findChildViewById(rootView, id);
            if (taxLengthValue == null) {
                break missingId;
            }

            id = R.id.tax_points_data;
            TextView taxPointsData = ViewBindings.findChildViewById(rootView, id);
            if (taxPointsData == null) {
                break missingId;
            }

            id = R.id.tax_points_hint;
            TextView taxPointsHint = ViewBindings.findChildViewById(rootView, id);
            if (taxPointsHint == null) {
                break missingId;
            }

            id = R.id.tax_time_hint;
            TextView taxTimeHint = ViewBindings.findChildViewById(rootView, id);
            if (taxTimeHint == null) {
                break missingId;
            }

            id = R.id.tax_time_value;
            TextView taxTimeValue = ViewBindings.findChildViewById(rootView, id);
            if (taxTimeValue == null) {
                break missingId;
            }

            id = R.id.tax_wrapper;
            ScrollView taxWrapper = ViewBindings.findChildViewById(rootView, id);
            if (taxWrapper == null) {
                break missingId;
            }

            id = R.id.taximeter;
            TextView taximeter = ViewBindings.findChildViewById(rootView, id);
            if (taximeter == null) {
                break missingId;
            }

            id = R.id.textViewProgress;
            TextView textViewProgress = ViewBindings.findChildViewById(rootView, id);
            if (textViewProgress == null) {
                break missingId;
            }

            id = R.id.there_row;
            OrderInfoRow thereRow = ViewBindings.findChildViewById(rootView, id);
            if (thereRow == null) {
                break missingId;
            }

            id = R.id.time_row;
            OrderInfoRow timeRow = ViewBindings.findChildViewById(rootView, id);
            if (timeRow == null) {
                break missingId;
            }

            id = R.id.to_row;
            OrderInfoRow toRow = ViewBindings.findChildViewById(rootView, id);
            if (toRow == null) {
                break missingId;
            }

            // This is the AppCompat Toolbar, so the layout must use that class under this ID for
            // the assignment to succeed.
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.where_data;
            TextView whereData = ViewBindings.findChildViewById(rootView, id);
            if (whereData == null) {
                break missingId;
            }

            id = R.id.where_hint;
            TextView whereHint = ViewBindings.findChildViewById(rootView, id);
            if (whereHint == null) {
                break missingId;
            }

            id = R.id.wrapper;
            RelativeLayout wrapper = ViewBindings.findChildViewById(rootView, id);
            if (wrapper == null) {
                break missingId;
            }

            // wrapperClose, wrapperMap and wrapperMsg are required, even though the three click
            // views bound earlier are optional, so a layout can drop those click views but not
            // these wrappers.
            id = R.id.wrapperClose;
            View wrapperClose = ViewBindings.findChildViewById(rootView, id);
            if (wrapperClose == null) {
                break missingId;
            }

            id = R.id.wrapperMap;
            View wrapperMap = ViewBindings.findChildViewById(rootView, id);
            if (wrapperMap == null) {
                break missingId;
            }

            id = R.id.wrapperMsg;
            View wrapperMsg = ViewBindings.findChildViewById(rootView, id);
            if (wrapperMsg == null) {
                break missingId;
            }

            id = R.id.wrapperNotComing;
            LinearLayout wrapperNotComing = ViewBindings.findChildViewById(rootView, id);
            if (wrapperNotComing == null) {
                break missingId;
            }

            id = R.id.wrapperPreOrders;
            LinearLayout wrapperPreOrders = ViewBindings.findChildViewById(rootView, id);
            if (wrapperPreOrders == null) {
                break missingId;
            }

            // Last required lookup; reaching the return below means every required view was found
            // and cast.
            id = R.id.wrapperTaximeter;
            LinearLayout wrapperTaximeter = ViewBindings.findChildViewById(rootView, id);
            if (wrapperTaximeter == null) {
                break missingId;
            }

            // Arguments follow the constructor parameter list exactly. coordinator is passed first
            // as rootView and again as the coordinator field, and the three optional click views
            // are passed as they are, possibly null.
            return new BridgeOrderStateDayBinding(
                    coordinator, addActionBtnBar, addressRow, alarmInfo, appBar,
                    btnCloseClick, btnMapClick, btnMsgClick,
                    buttonClose, classicWrapper, commentRow, coordinator,
                    costRow, currencyName, customerRow, data,
                    distanceRow, fromData, fromHint, mainActionBtnBar,
                    messageAlert, messages, notComing, onMap,
                    paymentRow, pointsRow, pointsWrapper, preOrders,
                    progressBar, taxCostHint, taxCostValue, taxLengthHint,
                    taxLengthValue, taxPointsData, taxPointsHint, taxTimeHint,
                    taxTimeValue, taxWrapper, taximeter, textViewProgress,
                    thereRow, timeRow, toRow, toolbar,
                    whereData, whereHint, wrapper,
                    wrapperClose, wrapperMap, wrapperMsg,
                    wrapperNotComing, wrapperPreOrders, wrapperTaximeter
            );
        }
        // Reached only through a break, with id still set to the lookup that failed;
        // getResourceName turns that numeric ID into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers of bind and of both inflate overloads
        // never receive a binding with a required view missing.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
