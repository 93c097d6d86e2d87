/*
 * Holds typed references to the views of the activity_taxometer layout, so callers can reach them
 * without repeated id lookups. The inflate overloads inflate that layout and pass its root to
 * bind. bind looks up each required child by id in a fixed order, stops at the first one it cannot
 * find, and throws a NullPointerException naming that id's resource. When every lookup succeeds,
 * bind casts the root to CoordinatorLayout and passes all the views to the private constructor,
 * which only stores them in final fields. getRoot hands back the stored root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldario.taptaxi.R;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private.
 * A caller therefore never sees an instance with a null field.
 */
public final class TaxometerBinding implements ViewBinding {
    /**
     * Holds the root passed to bind, already cast to CoordinatorLayout; getRoot returns it. It is
     * the same object as the coordinator field.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * The view fields keep the exact names bind uses as locals, including the leading capitals
     * here and on LengthLabel and LogoImage. Renaming a field means changing the matching
     * constructor parameter and assignment as well.
     */
    @NonNull
    public final TextView FullTimeLabel;

    @NonNull
    public final TextView LengthLabel;

    @NonNull
    public final ImageView LogoImage;

    @NonNull
    public final TextView alarm;

    @NonNull
    public final TextView buttonMessages;

    @NonNull
    public final TextView buttonNavigation;

    @NonNull
    public final TextView buttonOrders;

    @NonNull
    public final TextView buttonOrdersCount;

    @NonNull
    public final ImageView callImage;

    /**
     * This field is typed as plain View, as are guide, guide2, leftClick and rightClick, so
     * callers get only View methods unless they cast.
     */
    @NonNull
    public final View center;

    @NonNull
    public final TextView clientLabel;

    @NonNull
    public final TextView clientLabel2;

    /**
     * This field is never looked up by id. bind assigns it the root itself, so coordinator and
     * getRoot() return the same CoordinatorLayout.
     */
    @NonNull
    public final CoordinatorLayout coordinator;

    @NonNull
    public final TextView costValueLabel;

    @NonNull
    public final TextView currencyName;

    @NonNull
    public final View guide;

    @NonNull
    public final View guide2;

    @NonNull
    public final ImageView infoTariff;

    /**
     * This view is found with an id from a library's R class rather than the app's own R; right
     * and title are found the same way.
     */
    @NonNull
    public final TextView left;

    @NonNull
    public final View leftClick;

    /**
     * This is a RecyclerView, as is tariffInfoField. The binding only stores the view; any adapter
     * or layout manager must be set by the caller.
     */
    @NonNull
    public final RecyclerView messageAlert;

    @NonNull
    public final TextView messageLabel;

    @NonNull
    public final TextView messageLabelCounter;

    @NonNull
    public final ScrollView messageLayout;

    @NonNull
    public final TextView messagesCount;

    @NonNull
    public final TextView minCostLabel;

    @NonNull
    public final LinearLayout pauseLabel;

    @NonNull
    public final TextView pauseText;

    @NonNull
    public final LinearLayout rideInfoBar;

    @NonNull
    public final TextView rideLengthTitle;

    @NonNull
    public final TextView rideMincostTitle;

    @NonNull
    public final TextView rideTimeTitle;

    @NonNull
    public final TextView right;

    @NonNull
    public final View rightClick;

    @NonNull
    public final LinearLayout specBtnBar;

    @NonNull
    public final RecyclerView tariffInfoField;

    @NonNull
    public final TextView title;

    @NonNull
    public final LinearLayout titleBg;

    @NonNull
    public final LinearLayout wrapperAlarm;

    @NonNull
    public final RelativeLayout wrapperLeft;

    @NonNull
    public final RelativeLayout wrapperMessages;

    @NonNull
    public final LinearLayout wrapperNavigation;

    @NonNull
    public final RelativeLayout wrapperOrders;

    @NonNull
    public final RelativeLayout wrapperRight;

    /**
     * The constructor does no null checks of its own. It relies on bind having rejected every
     * missing view before calling it, and it only copies each argument into the field of the same
     * name.
     */
    private TaxometerBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView FullTimeLabel,
            @NonNull TextView LengthLabel, @NonNull ImageView LogoImage,
            @NonNull TextView alarm, @NonNull TextView buttonMessages,
            @NonNull TextView buttonNavigation, @NonNull TextView buttonOrders,
            @NonNull TextView buttonOrdersCount, @NonNull ImageView callImage,
            @NonNull View center, @NonNull TextView clientLabel,
            @NonNull TextView clientLabel2, @NonNull CoordinatorLayout coordinator,
            @NonNull TextView costValueLabel, @NonNull TextView currencyName,
            @NonNull View guide, @NonNull View guide2,
            @NonNull ImageView infoTariff, @NonNull TextView left,
            @NonNull View leftClick, @NonNull RecyclerView messageAlert,
            @NonNull TextView messageLabel, @NonNull TextView messageLabelCounter,
            @NonNull ScrollView messageLayout, @NonNull TextView messagesCount,
            @NonNull TextView minCostLabel, @NonNull LinearLayout pauseLabel,
            @NonNull TextView pauseText, @NonNull LinearLayout rideInfoBar,
            @NonNull TextView rideLengthTitle, @NonNull TextView rideMincostTitle,
            @NonNull TextView rideTimeTitle, @NonNull TextView right,
            @NonNull View rightClick, @NonNull LinearLayout specBtnBar,
            @NonNull RecyclerView tariffInfoField, @NonNull TextView title,
            @NonNull LinearLayout titleBg, @NonNull LinearLayout wrapperAlarm,
            @NonNull RelativeLayout wrapperLeft, @NonNull RelativeLayout wrapperMessages,
            @NonNull LinearLayout wrapperNavigation, @NonNull RelativeLayout wrapperOrders,
            @NonNull RelativeLayout wrapperRight) {
        // rootView and coordinator receive the same object from bind, so the binding keeps two
        // references to one layout.
        this.rootView = rootView;
        this.FullTimeLabel = FullTimeLabel;
        this.LengthLabel = LengthLabel;
        this.LogoImage = LogoImage;
        this.alarm = alarm;
        this.buttonMessages = buttonMessages;
        this.buttonNavigation = buttonNavigation;
        this.buttonOrders = buttonOrders;
        this.buttonOrdersCount = buttonOrdersCount;
        this.callImage = callImage;
        this.center = center;
        this.clientLabel = clientLabel;
        this.clientLabel2 = clientLabel2;
        this.coordinator = coordinator;
        this.costValueLabel = costValueLabel;
        this.currencyName = currencyName;
        this.guide = guide;
        this.guide2 = guide2;
        this.infoTariff = infoTariff;
        this.left = left;
        this.leftClick = leftClick;
        this.messageAlert = messageAlert;
        this.messageLabel = messageLabel;
        this.messageLabelCounter = messageLabelCounter;
        this.messageLayout = messageLayout;
        this.messagesCount = messagesCount;
        this.minCostLabel = minCostLabel;
        this.pauseLabel = pauseLabel;
        this.pauseText = pauseText;
        this.rideInfoBar = rideInfoBar;
        this.rideLengthTitle = rideLengthTitle;
        this.rideMincostTitle = rideMincostTitle;
        this.rideTimeTitle = rideTimeTitle;
        this.right = right;
        this.rightClick = rightClick;
        this.specBtnBar = specBtnBar;
        this.tariffInfoField = tariffInfoField;
        this.title = title;
        this.titleBg = titleBg;
        this.wrapperAlarm = wrapperAlarm;
        this.wrapperLeft = wrapperLeft;
        this.wrapperMessages = wrapperMessages;
        this.wrapperNavigation = wrapperNavigation;
        this.wrapperOrders = wrapperOrders;
        this.wrapperRight = wrapperRight;
    }

    /**
     * getRoot satisfies the ViewBinding contract and narrows the return type to CoordinatorLayout,
     * so callers need no cast.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * This overload delegates with a null parent and no attachment. Under LayoutInflater's usual
     * rules, the layout_* attributes on the layout's root element are then not turned into
     * LayoutParams, because no parent exists to create them.
     */
    @NonNull
    public static TaxometerBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing false with a null parent is required. The three-argument overload calls addView
        // on the parent when the flag is true, and a null parent would fail there.
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, or the addView call throws. A null
     * parent with false is accepted and behaves like the one-argument overload.
     */
    @NonNull
    public static TaxometerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach. With attachment, LayoutInflater returns the
        // parent instead of the layout's root, and bind would then receive the wrong view. Passing
        // the parent still lets its LayoutParams be generated for the root.
        View root = inflater.inflate(R.layout.activity_taxometer, parent, false);
        if (attachToParent) {
            // The root is added only after inflation, so the view handed to bind is the layout's
            // own root in both cases.
            parent.addView(root);
        }
        // Inflation and binding are separate, so code that already holds an inflated root, for
        // example from setContentView, can call bind directly.
        return bind(root);
    }

    /**
     * bind accepts a view already inflated from this layout and searches its descendants for each
     * required id. The root must itself be a CoordinatorLayout, or the cast further down throws a
     * ClassCastException instead of the missing-view exception.
     */
    @NonNull
    public static TaxometerBinding bind(@NonNull View rootView) {
        // Holds the id of the view being looked up, reported if it is missing.
        int id;
        // The labeled block gives one exit for every failed lookup. Each break jumps past the
        // return to the code after the block, where id still holds the id of the lookup that
        // failed. The block's last statement is a return, so reaching that code always means a
        // view was missing.
        missingId: {
            // id is set before each lookup so the value is correct at the moment of a break. If
            // LogoImage and alarm were both absent, the loop would break at LogoImage with id
            // equal to R.id.LogoImage, and only LogoImage would be reported.
            id = R.id.FullTimeLabel;
            TextView FullTimeLabel = ViewBindings.findChildViewById(rootView, R.id.FullTimeLabel);
            if (FullTimeLabel == null) {
                break missingId;
            }

            id = R.id.LengthLabel;
            TextView LengthLabel = ViewBindings.findChildViewById(rootView, R.id.LengthLabel);
            if (LengthLabel == null) {
                break missingId;
            }

            id = R.id.LogoImage;
            ImageView LogoImage = ViewBindings.findChildViewById(rootView, R.id.LogoImage);
            if (LogoImage == null) {
                break missingId;
            }

            id = R.id.alarm;
            TextView alarm = ViewBindings.findChildViewById(rootView, R.id.alarm);
            if (alarm == null) {
                break missingId;
            }

            id = R.id.buttonMessages;
            TextView buttonMessages = ViewBindings.findChildViewById(rootView, R.id.buttonMessages);
            if (buttonMessages == null) {
                break missingId;
            }

            id = R.id.buttonNavigation;
            TextView buttonNavigation = ViewBindings.findChildViewById(rootView, R.id.buttonNavigation);
            if (buttonNavigation == null) {
                break missingId;
            }

            id = R.id.buttonOrders;
            TextView buttonOrders = ViewBindings.findChildViewById(rootView, R.id.buttonOrders);
            if (buttonOrders == null) {
                break missingId;
            }

            id = R.id.buttonOrdersCount;
            TextView buttonOrdersCount = ViewBindings.findChildViewById(rootView, R.id.buttonOrdersCount);
            if (buttonOrdersCount == null) {
                break missingId;
            }

            id = R.id.callImage;
            ImageView callImage = ViewBindings.findChildViewById(rootView, R.id.callImage);
            if (callImage == null) {
                break missingId;
            }

            id = R.id.center;
            View center = ViewBindings.findChildViewById(rootView, R.id.center);
            if (center == null) {
                break missingId;
            }

            id = R.id.clientLabel;
            TextView clientLabel = ViewBindings.findChildViewById(rootView, R.id.clientLabel);
            if (clientLabel == null) {
                break missingId;
            }

            id = R.id.clientLabel2;
            TextView clientLabel2 = ViewBindings.findChildViewById(rootView, R.id.clientLabel2);
            if (clientLabel2 == null) {
                break missingId;
            }

            // The coordinator comes from casting the root, not from a lookup, so id is not updated
            // here. A root of the wrong type therefore fails at this point, before the lookups
            // that follow, even if some of those views are also missing.
            CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

            id = R.id.costValueLabel;
            TextView costValueLabel = ViewBindings.findChildViewById(rootView, R.id.costValueLabel);
            if (costValueLabel == null) {
                break missingId;
            }

            id = R.id.currencyName;
            TextView currencyName = ViewBindings.findChildViewById(rootView, R.id.currencyName);
            if (currencyName == null) {
                break missingId;
            }

            id = R.id.guide;
            View guide = ViewBindings.findChildViewById(rootView, R.id.guide);
            if (guide == null) {
                break missingId;
            }

            id = R.id.guide2;
            View guide2 = ViewBindings.findChildViewById(rootView, R.id.guide2);
            if (guide2 == null) {
                break missingId;
            }

            id = R.id.infoTariff;
            ImageView infoTariff = ViewBindings.findChildViewById(rootView, R.id.infoTariff);
            if (infoTariff == null) {
                break missingId;
            }

            // The left view, and later right and title, are looked up with ids from a library's R
            // class. The layout must declare them with those library ids, or these lookups fail
            // even though similarly named views exist.
            id = com.appboy.ui.R.id.left;
            TextView left = ViewBindings.findChildViewById(rootView, com.appboy.ui.R.id.left);
            if (left == null) {
                break missingId;
            }

            // Layout ids with underscores such as left_click map to camelCase locals and fields
            // such as leftClick. Searches for a view should use the underscored id.
            id = R.id.left_click;
            View leftClick = ViewBindings.findChildViewById(rootView, R.id.left_click);
            if (leftClick == null) {
                break missingId;
            }

            id = R.id.message_alert;
            RecyclerView messageAlert = ViewBindings.findChildViewById(rootView, R.id.message_alert);
            if (messageAlert == null) {
                break missingId;
            }

            id = R.id.messageLabel;
            TextView messageLabel = ViewBindings.findChildViewById(rootView, R.id.messageLabel);
            if (messageLabel == null) {
                break missingId;
            }

            id = R.id.messageLabelCounter;
            TextView messageLabelCounter = ViewBindings.findChildViewById(rootView, R.id.messageLabelCounter);
            if (messageLabelCounter == null) {
                break missingId;
            }

            id = R.id.messageLayout;
            ScrollView messageLayout = ViewBindings.findChildViewById(rootView, R.id.messageLayout);
            if (messageLayout == null) {
                break missingId;
            }

            id = R.id.messagesCount;
            TextView messagesCount = ViewBindings.findChildViewById(rootView, R.id.messagesCount);
            if (messagesCount == null) {
                break missingId;
            }

            id = R.id.minCostLabel;
            TextView minCostLabel = ViewBindings.findChildViewById(rootView, R.id.minCostLabel);
            if (minCostLabel == null) {
                break missingId;
            }

            // pauseLabel is a LinearLayout, not a TextView, even though its name ends in Label. A
            // change of its type in the layout must be matched in this declaration and in the
            // field.
            id = R.id.pauseLabel;
            LinearLayout pauseLabel = ViewBindings.findChildViewById(rootView, R.id.pauseLabel);
            if (pauseLabel == null) {
                break missingId;
            }

            id = R.id.pauseText;
            TextView pauseText = ViewBindings.findChildViewById(rootView, R.id.pauseText);
            if (pauseText == null) {
                break missingId;
            }

            id = R.id.ride_info_bar;
            LinearLayout rideInfoBar = ViewBindings.findChildViewById(rootView, R.id.ride_info_bar);
            if (rideInfoBar == null) {
                break missingId;
            }

            id = R.id.ride_length_title;
            TextView rideLengthTitle = ViewBindings.findChildViewById(rootView, R.id.ride_length_title);
            if (rideLengthTitle == null) {
                break missingId;
            }

            id = R.id.ride_mincost_title;
            TextView rideMincostTitle = ViewBindings.findChildViewById(rootView, R.id.ride_mincost_title);
            if (rideMincostTitle == null) {
                break missingId;
            }

            id = R.id.ride_time_title;
            TextView rideTimeTitle = ViewBindings.findChildViewById(rootView, R.id.ride_time_title);
            if (rideTimeTitle == null) {
                break missingId;
            }

            id = com.appboy.ui.R.id.right;
            TextView right = ViewBindings.findChildViewById(rootView, com.appboy.ui.R.id.right);
            if (right == null) {
                break missingId;
            }

            id = R.id.right_click;
            View rightClick = ViewBindings.findChildViewById(rootView, R.id.right_click);
            if (rightClick == null) {
                break missingId;
            }

            id = R.id.spec_btn_bar;
            LinearLayout specBtnBar = ViewBindings.findChildViewById(rootView, R.id.spec_btn_bar);
            if (specBtnBar == null) {
                break missingId;
            }

            id = R.id.tariffInfoField;
            RecyclerView tariffInfoField = ViewBindings.findChildViewById(rootView, R.id.tariffInfoField);
            if (tariffInfoField == null) {
                break missingId;
            }

            id = com.appboy.ui.R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, com.appboy.ui.R.id.title);
            if (title == null) {
                break missingId;
            }

            id = R.id.title_bg;
            LinearLayout titleBg = ViewBindings.findChildViewById(rootView, R.id.title_bg);
            if (titleBg == null) {
                break missingId;
            }

            id = R.id.wrapperAlarm;
            LinearLayout wrapperAlarm = ViewBindings.findChildViewById(rootView, R.id.wrapperAlarm);
            if (wrapperAlarm == null) {
                break missingId;
            }

            id = R.id.wrapperLeft;
            RelativeLayout wrapperLeft = ViewBindings.findChildViewById(rootView, R.id.wrapperLeft);
            if (wrapperLeft == null) {
                break missingId;
            }

            id = R.id.wrapperMessages;
            RelativeLayout wrapperMessages = ViewBindings.findChildViewById(rootView, R.id.wrapperMessages);
            if (wrapperMessages == null) {
                break missingId;
            }

            id = R.id.wrapperNavigation;
            LinearLayout wrapperNavigation = ViewBindings.findChildViewById(rootView, R.id.wrapperNavigation);
            if (wrapperNavigation == null) {
                break missingId;
            }

            id = R.id.wrapperOrders;
            RelativeLayout wrapperOrders = ViewBindings.findChildViewById(rootView, R.id.wrapperOrders);
            if (wrapperOrders == null) {
                break missingId;
            }

            id = R.id.wrapperRight;
            RelativeLayout wrapperRight = ViewBindings.findChildViewById(rootView, R.id.wrapperRight);
            if (wrapperRight == null) {
                break missingId;
            }

            // The root is cast again for the rootView argument, so rootView and coordinator end up
            // as one object. Arguments are matched by position, and many share the type TextView,
            // so reordering them would still compile but attach views to the wrong fields.
            return new TaxometerBinding((CoordinatorLayout) rootView, FullTimeLabel, LengthLabel, LogoImage, alarm, buttonMessages, buttonNavigation, buttonOrders, buttonOrdersCount, callImage, center, clientLabel, clientLabel2, coordinator, costValueLabel, currencyName, guide, guide2, infoTariff, left, leftClick, messageAlert, messageLabel, messageLabelCounter, messageLayout, messagesCount, minCostLabel, pauseLabel, pauseText, rideInfoBar, rideLengthTitle, rideMincostTitle, rideTimeTitle, right, rightClick, specBtnBar, tariffInfoField, title, titleBg, wrapperAlarm, wrapperLeft, wrapperMessages, wrapperNavigation, wrapperOrders, wrapperRight);
        }
        // getResourceName turns the numeric id into its full resource name. Only ids taken from
        // the R classes above reach this call, so the name lookup resolves for an id the layout
        // was expected to contain.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing required view is reported as a NullPointerException that carries the resource
        // name. Callers that catch it can tell which id the layout lacked.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
