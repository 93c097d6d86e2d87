package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldario.taptaxi.R;
import com.jaldario.taxi.ui.CustomTextView;

/**
 * A view binding that holds references to each of the views in the {@code fragment_bridge_list}
 * layout.
 *
 * <p>Use the static {@code inflate} methods to inflate the layout and create the binding at the
 * same time, or {@code bind} to create it for an existing view.
 */
public final class BridgeListBinding implements ViewBinding {
  /**
   * The root is typed as plain View, so any root element binds without a cast. topView holds the
   * same object.
   */
  @NonNull
  private final View root;

  /**
   * The view that corresponds to the field {@code bottom}. See {@link com.appboy.ui.R.id#bottom} for
   * supporting documentation.
   */
  @NonNull
  public final LinearLayout bottom;

  /**
   * The view that corresponds to the field {@code buttonSelectHomeCity}. See {@link
   * R.id#buttonSelectHomeCity} for supporting documentation.
   */
  @NonNull
  public final Button selectHomeCityButton;

  /**
   * The view that corresponds to the field {@code cancelButton}. See {@link R.id#cancelButton} for
   * supporting documentation.
   */
  @NonNull
  public final Button cancelButton;

  /**
   * The view that corresponds to the field {@code editText}. See {@link R.id#editText} for
   * supporting documentation.
   */
  @NonNull
  public final EditText editText;

  /**
   * The view that corresponds to the field {@code listView}. See {@link R.id#listView} for
   * supporting documentation.
   */
  @NonNull
  public final ListView listView;

  /**
   * The view that corresponds to the field {@code okButton}. See {@link R.id#okButton} for
   * supporting documentation.
   */
  @NonNull
  public final Button okButton;

  /**
   * The view that corresponds to the field {@code progressBar}. See {@link R.id#progressBar} for
   * supporting documentation.
   */
  @NonNull
  public final ProgressBar progressBar;

  /**
   * The view that corresponds to the field {@code textView}. See {@link R.id#textView} for
   * supporting documentation.
   */
  @NonNull
  public final CustomTextView textView;

  /**
   * The view that corresponds to the field {@code title}. See {@link com.appboy.ui.R.id#title} for
   * supporting documentation.
   */
  @NonNull
  public final CustomTextView title;

  /**
   * The root view of the layout, also exposed as {@code topView}.
   */
  @NonNull
  public final View topView;

  private BridgeListBinding(
      @NonNull View __root,
      @NonNull LinearLayout bottom,
      @NonNull Button selectHomeCityButton,
      @NonNull Button cancelButton,
      @NonNull EditText editText,
      @NonNull ListView listView,
      @NonNull Button okButton,
      @NonNull ProgressBar progressBar,
      @NonNull CustomTextView textView,
      @NonNull CustomTextView title,
      @NonNull View topView) {
    this.root = __root;
    this.bottom = bottom;
    this.selectHomeCityButton = selectHomeCityButton;
    this.cancelButton = cancelButton;
    this.editText = editText;
    this.listView = listView;
    this.okButton = okButton;
    this.progressBar = progressBar;
    this.textView = textView;
    this.title = title;
    this.topView = topView;
  }

  /**
   * Inflate and bind a {@link BridgeListBinding} using the context of the provided parent.
   */
  @NonNull
  public static BridgeListBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // false keeps the return value as the layout root rather than parent. parent only shapes the
    // root's layout params.
    final View view = inflater.inflate(R.layout.fragment_bridge_list, parent, false);

    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Bind a {@link BridgeListBinding} to the existing views in the provided root view.
   */
  @NonNull
  public static BridgeListBinding bind(@NonNull final View view) {
    final LinearLayout bottom;
    final Button selectHomeCityButton;
    final Button cancelButton;
    final EditText editText;
    final ListView listView;
    final Button okButton;
    final ProgressBar progressBar;
    final CustomTextView textView;
    final CustomTextView title;
    // id holds the view being looked up, so a missing one can be named in the exception
    int id;
    // Views are looked up in field order. The first null result stops the block, and only that ID
    // is named in the exception.
    missingId: {
      // bottom and title resolve through com.appboy.ui.R, not the app's R. The layout must give
      // these two views those IDs, or the lookup yields null and bind throws.
      id = com.appboy.ui.R.id.bottom;
      bottom = (LinearLayout) ViewBindings.findChildViewById(view, com.appboy.ui.R.id.bottom);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.buttonSelectHomeCity;
      // The field is named selectHomeCityButton while the ID is buttonSelectHomeCity. Renaming one
      // does not rename the other.
      selectHomeCityButton = (Button) ViewBindings.findChildViewById(view, R.id.buttonSelectHomeCity);
      if (selectHomeCityButton == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      cancelButton = (Button) ViewBindings.findChildViewById(view, R.id.cancelButton);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.editText;
      editText = (EditText) ViewBindings.findChildViewById(view, R.id.editText);
      if (editText == null) {
        break missingId;
      }

      id = R.id.listView;
      listView = (ListView) ViewBindings.findChildViewById(view, R.id.listView);
      if (listView == null) {
        break missingId;
      }

      id = R.id.okButton;
      okButton = (Button) ViewBindings.findChildViewById(view, R.id.okButton);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progressBar);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textView;
      // This cast requires the view to be a CustomTextView. A plain TextView with this ID throws
      // ClassCastException, not the missing-view exception.
      textView = (CustomTextView) ViewBindings.findChildViewById(view, R.id.textView);
      if (textView == null) {
        break missingId;
      }

      id = com.appboy.ui.R.id.title;
      // title must likewise be a CustomTextView even though its ID comes from the library's R.
      title = (CustomTextView) ViewBindings.findChildViewById(view, com.appboy.ui.R.id.title);
      if (title == null) {
        break missingId;
      }

      // view is passed twice, as the root and as topView, so both fields refer to the same object.
      return new BridgeListBinding((View) view, bottom, selectHomeCityButton, cancelButton, editText, listView, okButton, progressBar, textView, title, view);
    }
    // id names the lookup that returned null.
    final String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: " + missingId);
  }

  /**
   * Inflate and bind a {@link BridgeListBinding} using the default inflation parameters.
   */
  @NonNull
  public static BridgeListBinding inflate(@NonNull final LayoutInflater inflater) {
    // A null parent means the root's layout_* attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  @Override
  public View getRoot() {
    return root;
  }
}
