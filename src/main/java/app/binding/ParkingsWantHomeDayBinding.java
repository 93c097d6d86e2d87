/*
 * Binds the fragment_parkings_want_home_day layout to typed fields for two text views named as
 * buttons, their wrapper and a RecyclerView list. inflate creates the tree and passes it to bind,
 * which finds each child by id. bind stops at the first missing child and throws with its resource
 * name; otherwise it builds the binding around the RelativeLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldario.taptaxi.R;

/**
 * Use an {@link #inflate} method to create an instance of this class.
 */
public final class ParkingsWantHomeDayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnDrop;

  @NonNull
  public final TextView btnProceed;

  @NonNull
  public final LinearLayout btnWrapper;

  @NonNull
  public final RecyclerView parkingList;

  /**
   * Called only from bind after all four lookups returned non-null views, so every public field is
   * non-null.
   */
  private ParkingsWantHomeDayBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnDrop,
      @NonNull TextView btnProceed, @NonNull LinearLayout btnWrapper,
      @NonNull RecyclerView parkingList) {
    this.rootView = rootView;
    this.btnDrop = btnDrop;
    this.btnProceed = btnProceed;
    this.btnWrapper = btnWrapper;
    this.parkingList = parkingList;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParkingsWantHomeDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is passed as false and the root is added to parent separately, so a non-null
   * parent is required whenever attachToParent is true.
   */
  @NonNull
  public static ParkingsWantHomeDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_parkings_want_home_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParkingsWantHomeDayBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run btnDrop, btnProceed, btnWrapper, parkingList. If both btnProceed and parkingList
    // are absent, id still holds btnProceed's id when the block is left, so only that one is
    // reported.
    missingId: {
      id = R.id.btn_drop;
      TextView btnDrop = ViewBindings.findChildViewById(rootView, id);
      if (btnDrop == null) {
        break missingId;
      }

      id = R.id.btn_proceed;
      TextView btnProceed = ViewBindings.findChildViewById(rootView, id);
      if (btnProceed == null) {
        break missingId;
      }

      id = R.id.btn_wrapper;
      LinearLayout btnWrapper = ViewBindings.findChildViewById(rootView, id);
      if (btnWrapper == null) {
        break missingId;
      }

      id = R.id.parking_list;
      RecyclerView parkingList = ViewBindings.findChildViewById(rootView, id);
      if (parkingList == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new ParkingsWantHomeDayBinding((RelativeLayout) rootView, btnDrop, btnProceed,
          btnWrapper, parkingList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
