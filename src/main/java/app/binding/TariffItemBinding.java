package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldario.taptaxi.R;

/**
 * Holds the views of R.layout.tariff_item. Each field is looked up once in bind and never
 * reassigned, so a layout that lacks any of them fails at bind time rather than on later use.
 */
public final class TariffItemBinding implements pgglzjfpqi.khjnvckbwi_2 {
    @khjnvckbwi.vrjnqucdkj_2
    private final LinearLayout rootView;

    @khjnvckbwi.vrjnqucdkj_2
    public final LinearLayout bgWrapper;

    @khjnvckbwi.vrjnqucdkj_2
    public final TextView name;

    @khjnvckbwi.vrjnqucdkj_2
    public final TextView pickup;

    @khjnvckbwi.vrjnqucdkj_2
    public final TextView ride;

    @khjnvckbwi.vrjnqucdkj_2
    public final TextView stay;

    private TariffItemBinding(@khjnvckbwi.vrjnqucdkj_2 LinearLayout rootView, @khjnvckbwi.vrjnqucdkj_2 LinearLayout bgWrapper,
            @khjnvckbwi.vrjnqucdkj_2 TextView name, @khjnvckbwi.vrjnqucdkj_2 TextView pickup,
            @khjnvckbwi.vrjnqucdkj_2 TextView ride, @khjnvckbwi.vrjnqucdkj_2 TextView stay) {
        this.rootView = rootView;
        this.bgWrapper = bgWrapper;
        this.name = name;
        this.pickup = pickup;
        this.ride = ride;
        this.stay = stay;
    }

    @Override
    @khjnvckbwi.vrjnqucdkj_2
    public LinearLayout getRoot() {
        return rootView;
    }

    @khjnvckbwi.vrjnqucdkj_2
    public static TariffItemBinding inflate(@khjnvckbwi.vrjnqucdkj_2 LayoutInflater inflater) {
        // With a null parent the root gets no layout params from a container and is left
        // unattached.
        return inflate(inflater, null, false);
    }

    @khjnvckbwi.vrjnqucdkj_2
    public static TariffItemBinding inflate(@khjnvckbwi.vrjnqucdkj_2 LayoutInflater inflater,
            @khjnvckbwi.yjsnmddfnr_2 ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so that its layout params apply. Attaching is done by hand
        // below, so attachToParent true with a null parent throws at addView.
        final View root = inflater.inflate(R.layout.tariff_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @khjnvckbwi.vrjnqucdkj_2
    public static TariffItemBinding bind(@khjnvckbwi.vrjnqucdkj_2 View rootView) {
        final LinearLayout bgWrapper;
        final TextView name;
        final TextView pickup;
        final TextView ride;
        final TextView stay;
        int id;
        // id is set before each lookup. On the first null result, the break carries that view's id
        // to the exception below, and the later views are not looked up.
        missingId: {
            id = R.id.bg_wrapper;
            bgWrapper = pgglzjfpqi.ibzphkbtmt_2.qfzjddwuyn(rootView, R.id.bg_wrapper);
            if (bgWrapper == null) {
                break missingId;
            }
            id = R.id.name;
            name = pgglzjfpqi.ibzphkbtmt_2.qfzjddwuyn(rootView, R.id.name);
            if (name == null) {
                break missingId;
            }
            id = R.id.pickup;
            pickup = pgglzjfpqi.ibzphkbtmt_2.qfzjddwuyn(rootView, R.id.pickup);
            if (pickup == null) {
                break missingId;
            }
            id = R.id.ride;
            ride = pgglzjfpqi.ibzphkbtmt_2.qfzjddwuyn(rootView, R.id.ride);
            if (ride == null) {
                break missingId;
            }
            id = R.id.stay;
            stay = pgglzjfpqi.ibzphkbtmt_2.qfzjddwuyn(rootView, R.id.stay);
            if (stay == null) {
                break missingId;
            }
            // Throws ClassCastException if the root is not a LinearLayout.
            return new TariffItemBinding((LinearLayout) rootView, bgWrapper, name, pickup, ride,
                    stay);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
