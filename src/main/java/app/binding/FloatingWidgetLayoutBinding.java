/*
 * Binds floating_widget_layout, whose root is a FrameLayout, to typed references for its image
 * buttons, collapsed and expanded containers, labels and an inner root container. inflate builds
 * the tree, optionally adds it to a parent, and passes it to bind. bind resolves ten descendants
 * by id in field order. It returns a binding only when all ten are present and otherwise throws,
 * naming the first id that was not found. Unlike the other layouts, no public field aliases the
 * root, so the outer frame is reached only through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldario.taptaxi.R;

public final class FloatingWidgetLayoutBinding implements ViewBinding {

  /**
   * The outer FrameLayout returned by getRoot. No public field refers to it.
   */
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ImageView closeExpandedView;

  @NonNull
  public final ImageView closeFloatingView;

  @NonNull
  public final RelativeLayout collapseView;

  @NonNull
  public final ImageView collapsedIv;

  @NonNull
  public final LinearLayout expandedContainer;

  @NonNull
  public final TextView floatingWidgetDetailLabel;

  @NonNull
  public final ImageView floatingWidgetImageView;

  @NonNull
  public final TextView floatingWidgetTitleLabel;

  @NonNull
  public final ImageView openActivityButton;

  /**
   * rootContainer is found by id among the root's descendants, so it is a different view from the
   * FrameLayout in root.
   */
  @NonNull
  public final RelativeLayout rootContainer;

  private FloatingWidgetLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView closeExpandedView,
      @NonNull ImageView closeFloatingView,
      @NonNull RelativeLayout collapseView, @NonNull ImageView collapsedIv,
      @NonNull LinearLayout expandedContainer,
      @NonNull TextView floatingWidgetDetailLabel,
      @NonNull ImageView floatingWidgetImageView,
      @NonNull TextView floatingWidgetTitleLabel,
      @NonNull ImageView openActivityButton,
      @NonNull RelativeLayout rootContainer) {
    this.root = rootView;
    this.closeExpandedView = closeExpandedView;
    this.closeFloatingView = closeFloatingView;
    this.collapseView = collapseView;
    this.collapsedIv = collapsedIv;
    this.expandedContainer = expandedContainer;
    this.floatingWidgetDetailLabel = floatingWidgetDetailLabel;
    this.floatingWidgetImageView = floatingWidgetImageView;
    this.floatingWidgetTitleLabel = floatingWidgetTitleLabel;
    this.openActivityButton = openActivityButton;
    this.rootContainer = rootContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FloatingWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached tree with no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatingWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's own FrameLayout root, which bind needs. The
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.floating_widget_layout, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null. The view is added after inflation so
      // the returned root stays the layout's own view.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatingWidgetLayoutBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id is missing.
    int id;
    missingId: {
      // Lookups follow field order, and each first records its id. A missing close_expanded_view
      // is reported before any other absent view.
      id = R.id.close_expanded_view;
      ImageView closeExpandedView = ViewBindings.findChildViewById(rootView, id);
      if (closeExpandedView == null) {
        break missingId;
      }

      id = R.id.close_floating_view;
      ImageView closeFloatingView = ViewBindings.findChildViewById(rootView, id);
      if (closeFloatingView == null) {
        break missingId;
      }

      id = R.id.collapse_view;
      RelativeLayout collapseView = ViewBindings.findChildViewById(rootView, id);
      if (collapseView == null) {
        break missingId;
      }

      id = R.id.collapsed_iv;
      ImageView collapsedIv = ViewBindings.findChildViewById(rootView, id);
      if (collapsedIv == null) {
        break missingId;
      }

      id = R.id.expanded_container;
      LinearLayout expandedContainer = ViewBindings.findChildViewById(rootView, id);
      if (expandedContainer == null) {
        break missingId;
      }

      id = R.id.floating_widget_detail_label;
      TextView floatingWidgetDetailLabel = ViewBindings.findChildViewById(rootView, id);
      if (floatingWidgetDetailLabel == null) {
        break missingId;
      }

      id = R.id.floating_widget_image_view;
      ImageView floatingWidgetImageView = ViewBindings.findChildViewById(rootView, id);
      if (floatingWidgetImageView == null) {
        break missingId;
      }

      id = R.id.floating_widget_title_label;
      TextView floatingWidgetTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (floatingWidgetTitleLabel == null) {
        break missingId;
      }

      id = R.id.open_activity_button;
      ImageView openActivityButton = ViewBindings.findChildViewById(rootView, id);
      if (openActivityButton == null) {
        break missingId;
      }

      // root_container is searched like the others because it is a child, not the root. Its lookup
      // runs last, so it is reported only when every earlier view exists.
      id = R.id.root_container;
      RelativeLayout rootContainer = ViewBindings.findChildViewById(rootView, id);
      if (rootContainer == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout. Any other type throws
      // ClassCastException instead of the missing-view error.
      return new FloatingWidgetLayoutBinding((FrameLayout) rootView, closeExpandedView,
          closeFloatingView, collapseView, collapsedIv, expandedContainer,
          floatingWidgetDetailLabel, floatingWidgetImageView, floatingWidgetTitleLabel,
          openActivityButton, rootContainer);
    }
    // Only the first failed lookup reaches this point. For example, with both collapse_view and
    // open_activity_button absent, the message names collapse_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
