package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldario.taptaxi.R;

/**
 * Holds the single text view of R.layout.list_msg_item. The layout root must be a LinearLayout.
 */
public final class ListMsgItemBinding implements pgglzjfpqi.khjnvckbwi_2 {
  @khjnvckbwi.vrjnqucdkj_2
  private final LinearLayout root;

  @khjnvckbwi.vrjnqucdkj_2
  public final TextView textMsg;

  private ListMsgItemBinding(@khjnvckbwi.vrjnqucdkj_2 LinearLayout rootView,
      @khjnvckbwi.vrjnqucdkj_2 TextView textMsg) {
    this.root = rootView;
    this.textMsg = textMsg;
  }

  @Override
  @khjnvckbwi.vrjnqucdkj_2
  public LinearLayout getRoot() {
    return root;
  }

  @khjnvckbwi.vrjnqucdkj_2
  public static ListMsgItemBinding inflate(@khjnvckbwi.vrjnqucdkj_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @khjnvckbwi.vrjnqucdkj_2
  public static ListMsgItemBinding inflate(@khjnvckbwi.vrjnqucdkj_2 LayoutInflater inflater,
      @khjnvckbwi.yjsnmddfnr_2 ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so bind receives the layout root rather than parent. A true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.list_msg_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * text_msg is the only required view. If it is absent, the error names it.
   */
  @khjnvckbwi.vrjnqucdkj_2
  public static ListMsgItemBinding bind(@khjnvckbwi.vrjnqucdkj_2 View rootView) {
    // The id is recorded first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.text_msg;
      TextView textMsg = (TextView) pgglzjfpqi.ibzphkbtmt_2.qfzjddwuyn(rootView, R.id.text_msg);
      if (textMsg == null) {
        break missingId;
      }

      return new ListMsgItemBinding((LinearLayout) rootView, textMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
