/*
 * Wraps the views of the activity_bridge_payments layout in typed, non-null fields. The inflate
 * overloads inflate that layout and pass its root to bind. bind casts the root, then resolves ten
 * children in a fixed order: enet, message_alert, sb_title, sb_title_1 to sb_title_5, toolbar and
 * wrapper. It constructs the binding only if all ten exist; otherwise it throws with the first id
 * missing in that order. getRoot and coordinator return the same CoordinatorLayout.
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

public final class PaymentsBinding implements ViewBinding {
  /**
   * The layout's top-level view; bind also stores it in coordinator.
   */
  @NonNull private final CoordinatorLayout root;

  @NonNull public final CoordinatorLayout coordinator;

  @NonNull public final AppCompatTextView enet;

  /**
   * Typed as RecyclerView, so the view under message_alert must be one, or the lookup's cast
   * fails.
   */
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
   * Only bind calls this, after every argument has been found non-null.
   */
  private PaymentsBinding(
      @NonNull CoordinatorLayout root,
      @NonNull CoordinatorLayout coordinator,
      @NonNull AppCompatTextView enet, @NonNull RecyclerView messageAlert,
      @NonNull AppCompatTextView sbTitle,
      @NonNull AppCompatTextView sbTitle1,
      @NonNull AppCompatTextView sbTitle2,
      @NonNull AppCompatTextView sbTitle3,
      @NonNull AppCompatTextView sbTitle4,
      @NonNull AppCompatTextView sbTitle5, @NonNull Toolbar toolbar,
      @NonNull ScrollView wrapper) {
    this.root = root;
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

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static PaymentsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's XML layout parameters cannot be resolved and the result stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false even when a parent is given; the parent then only provides
    // layout parameters, and attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_bridge_payments, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Unlike the child lookups, this cast runs before any check, so a root that is not a
      // CoordinatorLayout fails with ClassCastException even when children are also missing.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;
      id = R.id.enet;
      // findChildViewById searches below rootView and casts the result to the declared type, so an
      // enet view of another class throws ClassCastException rather than taking the missing-view
      // path.
      AppCompatTextView enet = ViewBindings.findChildViewById(rootView,id);
      if (enet == null) {
        break missingId;
      }
      id = R.id.message_alert;
      RecyclerView messageAlert = ViewBindings.findChildViewById(rootView,id);
      if (messageAlert == null) {
        break missingId;
      }
      id = R.id.sb_title;
      AppCompatTextView sbTitle = ViewBindings.findChildViewById(rootView,id);
      if (sbTitle == null) {
        break missingId;
      }
      // The numbered titles are checked in order: if sb_title_2 and toolbar are both absent, the
      // break happens at sb_title_2 and toolbar is never looked up.
      id = R.id.sb_title_1;
      AppCompatTextView sbTitle1 = ViewBindings.findChildViewById(rootView,id);
      if (sbTitle1 == null) {
        break missingId;
      }
      id = R.id.sb_title_2;
      AppCompatTextView sbTitle2 = ViewBindings.findChildViewById(rootView,id);
      if (sbTitle2 == null) {
        break missingId;
      }
      id = R.id.sb_title_3;
      AppCompatTextView sbTitle3 = ViewBindings.findChildViewById(rootView,id);
      if (sbTitle3 == null) {
        break missingId;
      }
      id = R.id.sb_title_4;
      AppCompatTextView sbTitle4 = ViewBindings.findChildViewById(rootView,id);
      if (sbTitle4 == null) {
        break missingId;
      }
      id = R.id.sb_title_5;
      AppCompatTextView sbTitle5 = ViewBindings.findChildViewById(rootView,id);
      if (sbTitle5 == null) {
        break missingId;
      }
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView,id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.wrapper;
      ScrollView wrapper = ViewBindings.findChildViewById(rootView,id);
      if (wrapper == null) {
        break missingId;
      }
      // The same root object fills both the root and coordinator parameters.
      return new PaymentsBinding(coordinator, coordinator, enet, messageAlert, sbTitle, sbTitle1,
          sbTitle2, sbTitle3, sbTitle4, sbTitle5, toolbar, wrapper);
    }
    // id holds the value set just before the failed lookup, and getResourceName turns it into
    // package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
