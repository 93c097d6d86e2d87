/*
 * Inflates the interview rating dialog layout and keeps typed references to its RelativeLayout
 * root and eleven descendant views. Those views are text views, a rating bar, a send button, a
 * progress bar and three containers. Both inflate overloads end in bind, which finds every view by
 * ID once and passes them to the private constructor, so callers read fields instead of repeating
 * lookups. Construction is all-or-nothing: if any view is absent, bind throws and no instance is
 * created.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldario.taptaxi.R;

public final class DialogInterviewRatingBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. It is rootView cast in bind, so the layout's top element must be
   * a RelativeLayout or bind fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final LinearLayout btnWrapper;

  @NonNull
  public final ScrollView dataWrapper;

  @NonNull
  public final TextView dialogDesc;

  @NonNull
  public final TextView dialogExplain;

  @NonNull
  public final TextView dialogQuestion;

  @NonNull
  public final RatingBar dialogRating;

  @NonNull
  public final TextView dialogRatingValue;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final LinearLayout wrapper;

  /**
   * Private, so bind is the only way to build an instance, and every field has been found before
   * it is set.
   */
  private DialogInterviewRatingBinding(@NonNull RelativeLayout root,
      @NonNull Button btnSend, @NonNull LinearLayout btnWrapper,
      @NonNull ScrollView dataWrapper, @NonNull TextView dialogDesc,
      @NonNull TextView dialogExplain, @NonNull TextView dialogQuestion,
      @NonNull RatingBar dialogRating, @NonNull TextView dialogRatingValue,
      @NonNull TextView dialogTitle, @NonNull ProgressBar progress,
      @NonNull LinearLayout wrapper) {
    this.root = root;
    this.btnSend = btnSend;
    this.btnWrapper = btnWrapper;
    this.dataWrapper = dataWrapper;
    this.dialogDesc = dialogDesc;
    this.dialogExplain = dialogExplain;
    this.dialogQuestion = dialogQuestion;
    this.dialogRating = dialogRating;
    this.dialogRatingValue = dialogRatingValue;
    this.dialogTitle = dialogTitle;
    this.progress = progress;
    this.wrapper = wrapper;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogInterviewRatingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInterviewRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent shape the layout params while the
    // call still returns the layout's own root. With attachToRoot true it would return parent, and
    // bind would receive parent instead.
    View root = inflater.inflate(R.layout.dialog_interview_rating, parent, false);
    // A true flag requires a non-null parent, since parent is dereferenced here without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInterviewRatingBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Every failed lookup breaks out of this block to the shared error path with id still set to
    // the ID being tried. For example, if dialog_rating is absent, the six earlier lookups
    // succeed, id holds R.id.dialog_rating, and the exception names that ID.
    missingId: {
      id = R.id.btn_send;
      Button btnSend = ViewBindings.findChildViewById(rootView, (int) id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.btn_wrapper;
      LinearLayout btnWrapper = ViewBindings.findChildViewById(rootView, (int) id);
      if (btnWrapper == null) {
        break missingId;
      }

      id = R.id.data_wrapper;
      ScrollView dataWrapper = ViewBindings.findChildViewById(rootView, (int) id);
      if (dataWrapper == null) {
        break missingId;
      }

      id = R.id.dialog_desc;
      TextView dialogDesc = ViewBindings.findChildViewById(rootView, (int) id);
      if (dialogDesc == null) {
        break missingId;
      }

      id = R.id.dialog_explain;
      TextView dialogExplain = ViewBindings.findChildViewById(rootView, (int) id);
      if (dialogExplain == null) {
        break missingId;
      }

      id = R.id.dialog_question;
      TextView dialogQuestion = ViewBindings.findChildViewById(rootView, (int) id);
      if (dialogQuestion == null) {
        break missingId;
      }

      id = R.id.dialog_rating;
      RatingBar dialogRating = ViewBindings.findChildViewById(rootView, (int) id);
      if (dialogRating == null) {
        break missingId;
      }

      id = R.id.dialog_rating_value;
      TextView dialogRatingValue = ViewBindings.findChildViewById(rootView, (int) id);
      if (dialogRatingValue == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, (int) id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, (int) id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.wrapper;
      LinearLayout wrapper = ViewBindings.findChildViewById(rootView, (int) id);
      if (wrapper == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null.
      return new DialogInterviewRatingBinding((RelativeLayout) rootView, btnSend, btnWrapper, dataWrapper, dialogDesc, dialogExplain, dialogQuestion, dialogRating, dialogRatingValue, dialogTitle, progress, wrapper);
    }
    // getResourceName yields the package:type/entry form, so the message shows the readable ID
    // name rather than its integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
