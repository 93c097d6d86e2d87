/*
 * Holds typed references to the views of the home city screen layout: a CoordinatorLayout root, a
 * search field, a list view, a progress bar, two text views, a toolbar and two wrapper layouts.
 * inflate builds the layout and passes its root to bind; bind can also be called on a view tree
 * already built from that layout. bind first casts the root, then looks up each child by ID in a
 * fixed order and throws a NullPointerException naming the first ID it cannot find. A returned
 * instance therefore has every field set, and coordinator and the root are the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldario.taptaxi.R;
import com.jaldario.taxi.ui.CustomEditText;
import com.jaldario.taxi.ui.CustomTextView;

public final class HomeCityBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Not a separate child: bind assigns the root view itself to this field, so it always equals
   * getRoot().
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final CustomEditText editTextSearch;

  @NonNull
  public final ListView listView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final CustomTextView text;

  @NonNull
  public final CustomTextView textButton;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RelativeLayout wrapper;

  @NonNull
  public final LinearLayout wrapperNext;

  private HomeCityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinator, @NonNull CustomEditText editTextSearch,
      @NonNull ListView listView, @NonNull ProgressBar progress, @NonNull CustomTextView text,
      @NonNull CustomTextView textButton, @NonNull Toolbar toolbar,
      @NonNull RelativeLayout wrapper, @NonNull LinearLayout wrapperNext) {
    this.rootView = rootView;
    this.coordinator = coordinator;
    this.editTextSearch = editTextSearch;
    this.listView = listView;
    this.progress = progress;
    this.text = text;
    this.textButton = textButton;
    this.toolbar = toolbar;
    this.wrapper = wrapper;
    this.wrapperNext = wrapperNext;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly, so the returned view is this layout's CoordinatorLayout
    // root rather than parent; attaching, when asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.activity_bridge_registration_home_city, parent, false);
    // attachToParent set to true requires a non-null parent, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeCityBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      // The root cast happens before any lookup and outside the ID tracking, so a root of another
      // type raises ClassCastException at once instead of the missing-view message.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.edit_text_search;
      // Lookups stop at the first miss: if edit_text_search and list_view are found but progress
      // is not, the error names progress and no later ID is checked.
      CustomEditText editTextSearch = ViewBindings.findChildViewById(rootView, id);
      if (editTextSearch == null) {
        break missingId;
      }

      id = R.id.list_view;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // This ID is read from a different R class than the other lookups; because IDs are plain
      // ints, the lookup matches whichever view in this tree carries that value.
      id = com.appboy.ui.R.id.text;
      CustomTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.text_button;
      CustomTextView textButton = ViewBindings.findChildViewById(rootView, id);
      if (textButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.wrapper;
      RelativeLayout wrapper = ViewBindings.findChildViewById(rootView, id);
      if (wrapper == null) {
        break missingId;
      }

      id = R.id.wrapper_next;
      LinearLayout wrapperNext = ViewBindings.findChildViewById(rootView, id);
      if (wrapperNext == null) {
        break missingId;
      }

      // The root is passed twice, once as the binding root and once as coordinator, both being the
      // same CoordinatorLayout.
      return new HomeCityBinding((CoordinatorLayout) rootView, coordinator, editTextSearch, listView,
          progress, text, textButton, toolbar, wrapper, wrapperNext);
    }
    // id holds the last ID tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
