/*
 * Holds typed references to the views of the activity_taxometer_night layout, so callers read them
 * as fields instead of repeating lookups. A caller either inflates the layout through one of the
 * two inflate methods or passes an already inflated root to bind. Both paths end in bind, which
 * looks up each required child by ID in a fixed order and hands them all to the private
 * constructor. The object keeps no state besides these final references, so it stays meaningful
 * only as long as the view tree it was built from. A layout that lacks any listed view fails in
 * bind with an exception naming that ID.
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

public final class TaxometerNightBinding implements ViewBinding {
  /**
   * Outermost view of the inflated tree, returned by getRoot. It is the same object as
   * coordinator, because bind fills both from the one root it was given.
   */
  @NonNull
  private final CoordinatorLayout rootView;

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
   * Declared as plain View, so a view of any class carrying this ID satisfies the lookup. The same
   * holds for guide, guide2, leftClick and rightClick.
   */
  @NonNull
  public final View center;

  @NonNull
  public final TextView clientLabel;

  @NonNull
  public final TextView clientLabel2;

  /**
   * Not found by a child search: bind fills it with the root itself cast to CoordinatorLayout, so
   * it aliases rootView.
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
   * Its ID constant is read from com.appboy.ui.R rather than the app's own R, as are the IDs for
   * right and title. The lookup in bind matches whatever integer that field holds.
   */
  @NonNull
  public final TextView left;

  @NonNull
  public final View leftClick;

  /**
   * Only the view is bound here. An adapter and layout manager are not set in this class, so the
   * caller must supply them before the list shows items. The same applies to tariffInfoField.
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
   * Reachable only through bind, which has already checked every argument for null, so nothing is
   * checked again here. Many parameters share a type, so the argument order in bind must match
   * this list exactly; swapping two TextView arguments would still compile and silently bind the
   * wrong views.
   */
  private TaxometerNightBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView FullTimeLabel,
      @NonNull TextView LengthLabel, @NonNull ImageView LogoImage, @NonNull TextView alarm,
      @NonNull TextView buttonMessages, @NonNull TextView buttonNavigation,
      @NonNull TextView buttonOrders, @NonNull TextView buttonOrdersCount,
      @NonNull ImageView callImage, @NonNull View center, @NonNull TextView clientLabel,
      @NonNull TextView clientLabel2, @NonNull CoordinatorLayout coordinator,
      @NonNull TextView costValueLabel, @NonNull TextView currencyName, @NonNull View guide,
      @NonNull View guide2, @NonNull ImageView infoTariff, @NonNull TextView left,
      @NonNull View leftClick, @NonNull RecyclerView messageAlert, @NonNull TextView messageLabel,
      @NonNull TextView messageLabelCounter, @NonNull ScrollView messageLayout,
      @NonNull TextView messagesCount, @NonNull TextView minCostLabel,
      @NonNull LinearLayout pauseLabel, @NonNull TextView pauseText,
      @NonNull LinearLayout rideInfoBar, @NonNull TextView rideLengthTitle,
      @NonNull TextView rideMincostTitle, @NonNull TextView rideTimeTitle,
      @NonNull TextView right, @NonNull View rightClick, @NonNull LinearLayout specBtnBar,
      @NonNull RecyclerView tariffInfoField, @NonNull TextView title,
      @NonNull LinearLayout titleBg, @NonNull LinearLayout wrapperAlarm,
      @NonNull RelativeLayout wrapperLeft, @NonNull RelativeLayout wrapperMessages,
      @NonNull LinearLayout wrapperNavigation, @NonNull RelativeLayout wrapperOrders,
      @NonNull RelativeLayout wrapperRight) {
    // Only references are stored. The views stay owned by the tree under rootView, and this object
    // neither detaches nor copies them.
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

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaxometerNightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaxometerNightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams suited to parent
    // while still returning the layout's own root. Attaching inside inflate would return parent
    // instead, and bind would then be searching from the wrong view.
    View root = inflater.inflate(R.layout.activity_taxometer_night, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly. The root is added only after inflation and before bind, so the lookups run on the
    // attached tree.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaxometerNightBinding bind(@NonNull View rootView) {
    // Every view is required; the first one not found ends in an exception naming its ID.
    int id;
    // A break from this labeled block skips the return and falls through to the throw below. Each
    // step writes id before its lookup, so at the break id holds exactly the failing ID. Example:
    // if FullTimeLabel is found but LengthLabel is absent, id was last set to R.id.LengthLabel,
    // and the message names that ID rather than FullTimeLabel.
    missingId: {
      id = R.id.FullTimeLabel;
      // findChildViewById searches the views under rootView for this ID. Its generic result is
      // cast to the declared type on assignment, so a view of a different class with this ID
      // throws ClassCastException here instead of producing null.
      TextView FullTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (FullTimeLabel == null) {
        break missingId;
      }

      id = R.id.LengthLabel;
      TextView LengthLabel = ViewBindings.findChildViewById(rootView, id);
      if (LengthLabel == null) {
        break missingId;
      }

      id = R.id.LogoImage;
      ImageView LogoImage = ViewBindings.findChildViewById(rootView, id);
      if (LogoImage == null) {
        break missingId;
      }

      id = R.id.alarm;
      TextView alarm = ViewBindings.findChildViewById(rootView, id);
      if (alarm == null) {
        break missingId;
      }

      id = R.id.buttonMessages;
      TextView buttonMessages = ViewBindings.findChildViewById(rootView, id);
      if (buttonMessages == null) {
        break missingId;
      }

      id = R.id.buttonNavigation;
      TextView buttonNavigation = ViewBindings.findChildViewById(rootView, id);
      if (buttonNavigation == null) {
        break missingId;
      }

      id = R.id.buttonOrders;
      TextView buttonOrders = ViewBindings.findChildViewById(rootView, id);
      if (buttonOrders == null) {
        break missingId;
      }

      id = R.id.buttonOrdersCount;
      TextView buttonOrdersCount = ViewBindings.findChildViewById(rootView, id);
      if (buttonOrdersCount == null) {
        break missingId;
      }

      id = R.id.callImage;
      ImageView callImage = ViewBindings.findChildViewById(rootView, id);
      if (callImage == null) {
        break missingId;
      }

      id = R.id.center;
      View center = ViewBindings.findChildViewById(rootView, id);
      if (center == null) {
        break missingId;
      }

      id = R.id.clientLabel;
      TextView clientLabel = ViewBindings.findChildViewById(rootView, id);
      if (clientLabel == null) {
        break missingId;
      }

      id = R.id.clientLabel2;
      TextView clientLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (clientLabel2 == null) {
        break missingId;
      }

      // The root is used as it is, with no lookup. The cast runs at this point, so a root of the
      // wrong type fails after the first eleven lookups and before the rest.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.costValueLabel;
      TextView costValueLabel = ViewBindings.findChildViewById(rootView, id);
      if (costValueLabel == null) {
        break missingId;
      }

      id = R.id.currencyName;
      TextView currencyName = ViewBindings.findChildViewById(rootView, id);
      if (currencyName == null) {
        break missingId;
      }

      id = R.id.guide;
      View guide = ViewBindings.findChildViewById(rootView, id);
      if (guide == null) {
        break missingId;
      }

      id = R.id.guide2;
      View guide2 = ViewBindings.findChildViewById(rootView, id);
      if (guide2 == null) {
        break missingId;
      }

      id = R.id.infoTariff;
      ImageView infoTariff = ViewBindings.findChildViewById(rootView, id);
      if (infoTariff == null) {
        break missingId;
      }

      // The ID comes from the library's R class; the search uses that field's integer value like
      // any other step.
      id = com.appboy.ui.R.id.left;
      TextView left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.left_click;
      View leftClick = ViewBindings.findChildViewById(rootView, id);
      if (leftClick == null) {
        break missingId;
      }

      id = R.id.message_alert;
      RecyclerView messageAlert = ViewBindings.findChildViewById(rootView, id);
      if (messageAlert == null) {
        break missingId;
      }

      id = R.id.messageLabel;
      TextView messageLabel = ViewBindings.findChildViewById(rootView, id);
      if (messageLabel == null) {
        break missingId;
      }

      id = R.id.messageLabelCounter;
      TextView messageLabelCounter = ViewBindings.findChildViewById(rootView, id);
      if (messageLabelCounter == null) {
        break missingId;
      }

      id = R.id.messageLayout;
      ScrollView messageLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageLayout == null) {
        break missingId;
      }

      id = R.id.messagesCount;
      TextView messagesCount = ViewBindings.findChildViewById(rootView, id);
      if (messagesCount == null) {
        break missingId;
      }

      id = R.id.minCostLabel;
      TextView minCostLabel = ViewBindings.findChildViewById(rootView, id);
      if (minCostLabel == null) {
        break missingId;
      }

      id = R.id.pauseLabel;
      LinearLayout pauseLabel = ViewBindings.findChildViewById(rootView, id);
      if (pauseLabel == null) {
        break missingId;
      }

      id = R.id.pauseText;
      TextView pauseText = ViewBindings.findChildViewById(rootView, id);
      if (pauseText == null) {
        break missingId;
      }

      id = R.id.ride_info_bar;
      LinearLayout rideInfoBar = ViewBindings.findChildViewById(rootView, id);
      if (rideInfoBar == null) {
        break missingId;
      }

      id = R.id.ride_length_title;
      TextView rideLengthTitle = ViewBindings.findChildViewById(rootView, id);
      if (rideLengthTitle == null) {
        break missingId;
      }

      id = R.id.ride_mincost_title;
      TextView rideMincostTitle = ViewBindings.findChildViewById(rootView, id);
      if (rideMincostTitle == null) {
        break missingId;
      }

      id = R.id.ride_time_title;
      TextView rideTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (rideTimeTitle == null) {
        break missingId;
      }

      // Same as left: the ID constant is taken from com.appboy.ui.R.
      id = com.appboy.ui.R.id.right;
      TextView right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.right_click;
      View rightClick = ViewBindings.findChildViewById(rootView, id);
      if (rightClick == null) {
        break missingId;
      }

      id = R.id.spec_btn_bar;
      LinearLayout specBtnBar = ViewBindings.findChildViewById(rootView, id);
      if (specBtnBar == null) {
        break missingId;
      }

      id = R.id.tariffInfoField;
      RecyclerView tariffInfoField = ViewBindings.findChildViewById(rootView, id);
      if (tariffInfoField == null) {
        break missingId;
      }

      // Same as left and right: the ID constant is taken from com.appboy.ui.R.
      id = com.appboy.ui.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_bg;
      LinearLayout titleBg = ViewBindings.findChildViewById(rootView, id);
      if (titleBg == null) {
        break missingId;
      }

      id = R.id.wrapperAlarm;
      LinearLayout wrapperAlarm = ViewBindings.findChildViewById(rootView, id);
      if (wrapperAlarm == null) {
        break missingId;
      }

      id = R.id.wrapperLeft;
      RelativeLayout wrapperLeft = ViewBindings.findChildViewById(rootView, id);
      if (wrapperLeft == null) {
        break missingId;
      }

      id = R.id.wrapperMessages;
      RelativeLayout wrapperMessages = ViewBindings.findChildViewById(rootView, id);
      if (wrapperMessages == null) {
        break missingId;
      }

      id = R.id.wrapperNavigation;
      LinearLayout wrapperNavigation = ViewBindings.findChildViewById(rootView, id);
      if (wrapperNavigation == null) {
        break missingId;
      }

      id = R.id.wrapperOrders;
      RelativeLayout wrapperOrders = ViewBindings.findChildViewById(rootView, id);
      if (wrapperOrders == null) {
        break missingId;
      }

      id = R.id.wrapperRight;
      RelativeLayout wrapperRight = ViewBindings.findChildViewById(rootView, id);
      if (wrapperRight == null) {
        break missingId;
      }

      // Reached only when no step broke out, so every argument is non-null. The root is cast again
      // here to fill the rootView parameter, alongside the earlier cast stored in coordinator.
      return new TaxometerNightBinding((CoordinatorLayout) rootView, FullTimeLabel, LengthLabel,
          LogoImage, alarm, buttonMessages, buttonNavigation, buttonOrders, buttonOrdersCount,
          callImage, center, clientLabel, clientLabel2, coordinator, costValueLabel, currencyName,
          guide, guide2, infoTariff, left, leftClick, messageAlert, messageLabel,
          messageLabelCounter, messageLayout, messagesCount, minCostLabel, pauseLabel, pauseText,
          rideInfoBar, rideLengthTitle, rideMincostTitle, rideTimeTitle, right, rightClick,
          specBtnBar, tariffInfoField, title, titleBg, wrapperAlarm, wrapperLeft, wrapperMessages,
          wrapperNavigation, wrapperOrders, wrapperRight);
    }
    // getResourceName turns the integer ID into its full package, type and entry name, so the
    // message reads by name rather than by number. It throws Resources.NotFoundException if the ID
    // maps to no resource.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null: a missing required view always ends here as a NullPointerException
    // carrying the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
