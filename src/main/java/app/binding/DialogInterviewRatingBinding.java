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

import com.jaldario.taptaxi.R;

/**
 * Binding for R.layout.dialog_interview_rating. Its root must be a RelativeLayout, and all eleven
 * child views are required.
 */
public final class DialogInterviewRatingBinding implements BindingSupport.ViewBinding {
  @Annotations.NonNull
  private final RelativeLayout root;

  @Annotations.NonNull
  public final Button btnSend;

  @Annotations.NonNull
  public final LinearLayout btnWrapper;

  @Annotations.NonNull
  public final ScrollView dataWrapper;

  @Annotations.NonNull
  public final TextView dialogDesc;

  @Annotations.NonNull
  public final TextView dialogExplain;

  @Annotations.NonNull
  public final TextView dialogQuestion;

  @Annotations.NonNull
  public final RatingBar dialogRating;

  @Annotations.NonNull
  public final TextView dialogRatingValue;

  @Annotations.NonNull
  public final TextView dialogTitle;

  @Annotations.NonNull
  public final ProgressBar progress;

  @Annotations.NonNull
  public final LinearLayout wrapper;

  private DialogInterviewRatingBinding(@Annotations.NonNull RelativeLayout root,
      @Annotations.NonNull Button btnSend, @Annotations.NonNull LinearLayout btnWrapper,
      @Annotations.NonNull ScrollView dataWrapper, @Annotations.NonNull TextView dialogDesc,
      @Annotations.NonNull TextView dialogExplain, @Annotations.NonNull TextView dialogQuestion,
      @Annotations.NonNull RatingBar dialogRating, @Annotations.NonNull TextView dialogRatingValue,
      @Annotations.NonNull TextView dialogTitle, @Annotations.NonNull ProgressBar progress,
      @Annotations.NonNull LinearLayout wrapper) {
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
  @Annotations.NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @Annotations.NonNull
  public static DialogInterviewRatingBinding inflate(
      @Annotations.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Annotations.NonNull
  public static DialogInterviewRatingBinding inflate(@Annotations.NonNull LayoutInflater inflater,
      @Annotations.Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView separately keeps root pointing at the inflated view rather
    // than the parent, which bind relies on. The parent still supplies layout params.
    View root = inflater.inflate(R.layout.dialog_interview_rating, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Annotations.NonNull
  public static DialogInterviewRatingBinding bind(@Annotations.NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Lookups run in field order, and the block is left only by the return or by a break. So at
    // the throw, id holds the first ID whose lookup returned null. Example: if dialog_desc and
    // progress are both absent, only dialog_desc is reported.
    missingId: {
      id = R.id.btn_send;
      Button btnSend = BindingSupport.ViewFinder.findViewByIdRecursive(rootView, (int) id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.btn_wrapper;
      LinearLayout btnWrapper = BindingSupport.ViewFinder.findViewByIdRecursive(rootView, (int) id);
      if (btnWrapper == null) {
        break missingId;
      }

      id = R.id.data_wrapper;
      ScrollView dataWrapper = BindingSupport.ViewFinder.findViewByIdRecursive(rootView, (int) id);
      if (dataWrapper == null) {
        break missingId;
      }

      id = R.id.dialog_desc;
      TextView dialogDesc = BindingSupport.ViewFinder.findViewByIdRecursive(rootView, (int) id);
      if (dialogDesc == null) {
        break missingId;
      }

      id = R.id.dialog_explain;
      TextView dialogExplain = BindingSupport.ViewFinder.findViewByIdRecursive(rootView, (int) id);
      if (dialogExplain == null) {
        break missingId;
      }

      id = R.id.dialog_question;
      TextView dialogQuestion = BindingSupport.ViewFinder.findViewByIdRecursive(rootView, (int) id);
      if (dialogQuestion == null) {
        break missingId;
      }

      id = R.id.dialog_rating;
      RatingBar dialogRating = BindingSupport.ViewFinder.findViewByIdRecursive(rootView, (int) id);
      if (dialogRating == null) {
        break missingId;
      }

      id = R.id.dialog_rating_value;
      TextView dialogRatingValue = BindingSupport.ViewFinder.findViewByIdRecursive(rootView, (int) id);
      if (dialogRatingValue == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = BindingSupport.ViewFinder.findViewByIdRecursive(rootView, (int) id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = BindingSupport.ViewFinder.findViewByIdRecursive(rootView, (int) id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.wrapper;
      LinearLayout wrapper = BindingSupport.ViewFinder.findViewByIdRecursive(rootView, (int) id);
      if (wrapper == null) {
        break missingId;
      }

      // rootView is cast only after all eleven lookups succeed. A root of another type throws
      // ClassCastException instead of the missing-view error.
      return new DialogInterviewRatingBinding((RelativeLayout) rootView, btnSend, btnWrapper, dataWrapper, dialogDesc, dialogExplain, dialogQuestion, dialogRating, dialogRatingValue, dialogTitle, progress, wrapper);
    }
    // getResourceName throws Resources.NotFoundException if the ID cannot be resolved, and that
    // exception then replaces the missing-view message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
