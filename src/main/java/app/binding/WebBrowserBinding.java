/*
 * Binds the activity_web_browser layout: a RecyclerView, a Toolbar, a WebView and a RelativeLayout
 * found by id, plus the CoordinatorLayout root. inflate builds the tree and passes it to bind,
 * which checks each id in turn and only then constructs an instance. If an id cannot be found,
 * bind throws a NullPointerException that names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldario.taptaxi.R;

/**
 * View binding for the activity_web_browser layout.
 */
public final class WebBrowserBinding implements ViewBinding {
  /**
   * Same object as coordinator, because bind casts the root view for both.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final RecyclerView messageAlert;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WebView webView;

  @NonNull
  public final RelativeLayout wrapper;

  /**
   * Called only from bind, once all four lookups have succeeded.
   */
  private WebBrowserBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinator,
      @NonNull RecyclerView messageAlert, @NonNull Toolbar toolbar,
      @NonNull WebView webView, @NonNull RelativeLayout wrapper) {
    this.rootView = rootView;
    this.coordinator = coordinator;
    this.messageAlert = messageAlert;
    this.toolbar = toolbar;
    this.webView = webView;
    this.wrapper = wrapper;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the layout's own root comes back; when attachToParent is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_web_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebBrowserBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // The cast comes first, so a root that is not a CoordinatorLayout fails with
      // ClassCastException before any id lookup.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      // The resource id is message_alert, while the field holding the view is messageAlert.
      id = R.id.message_alert;
      RecyclerView messageAlert = ViewBindings.findChildViewById(rootView, id);
      if (messageAlert == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.wrapper;
      RelativeLayout wrapper = ViewBindings.findChildViewById(rootView, id);
      if (wrapper == null) {
        break missingId;
      }

      return new WebBrowserBinding((CoordinatorLayout) rootView, coordinator, messageAlert, toolbar,
          webView, wrapper);
    }
    // Reached only through a break, with id still holding the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
