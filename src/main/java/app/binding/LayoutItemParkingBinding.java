package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.jaldario.taptaxi.R;

/**
 * Holds the root of R.layout.layout_item_parking and its single required check box.
 */
public final class LayoutItemParkingBinding implements pgglzjfpqi.khjnvckbwi_2 {
    @khjnvckbwi.vrjnqucdkj_2
    private final RelativeLayout rootView;

    @khjnvckbwi.vrjnqucdkj_2
    public final AppCompatCheckBox itemCheck;

    private LayoutItemParkingBinding(@khjnvckbwi.vrjnqucdkj_2 RelativeLayout rootView,
            @khjnvckbwi.vrjnqucdkj_2 AppCompatCheckBox itemCheck) {
        this.rootView = rootView;
        this.itemCheck = itemCheck;
    }

    @Override
    @khjnvckbwi.vrjnqucdkj_2
    public RelativeLayout getRoot() {
        return rootView;
    }

    @khjnvckbwi.vrjnqucdkj_2
    public static LayoutItemParkingBinding inflate(@khjnvckbwi.vrjnqucdkj_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @khjnvckbwi.vrjnqucdkj_2
    public static LayoutItemParkingBinding inflate(@khjnvckbwi.vrjnqucdkj_2 LayoutInflater inflater,
            @khjnvckbwi.yjsnmddfnr_2 ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params. Attaching happens through addView, which needs a
        // non-null parent when attachToParent is true.
        final View root = inflater.inflate(R.layout.layout_item_parking, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @khjnvckbwi.vrjnqucdkj_2
    public static LayoutItemParkingBinding bind(@khjnvckbwi.vrjnqucdkj_2 View rootView) {
        final AppCompatCheckBox itemCheck;
        int id;
        // If item_check is absent, the break skips construction and the exception below names that
        // id.
        missingId: {
            id = R.id.item_check;
            itemCheck = pgglzjfpqi.ibzphkbtmt_2.qfzjddwuyn(rootView, R.id.item_check);
            if (itemCheck == null) {
                break missingId;
            }
            // The root must be a RelativeLayout, or the cast throws ClassCastException.
            return new LayoutItemParkingBinding((RelativeLayout) rootView, itemCheck);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
