package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.jaldario.taptaxi.R;
import com.jaldario.taxi.ui.CustomTextView;

/**
 * Holds the views of R.layout.dialog_custom_simple. All eight are required: a layout lacking any
 * of them makes bind throw, so no field here is ever null.
 */
public final class DialogCustomSimpleBinding implements pgglzjfpqi.khjnvckbwi_2 {
    @khjnvckbwi.vrjnqucdkj_2
    private final RelativeLayout rootView;

    @khjnvckbwi.vrjnqucdkj_2
    public final Button btnNeutral;

    @khjnvckbwi.vrjnqucdkj_2
    public final Button btnNo;

    @khjnvckbwi.vrjnqucdkj_2
    public final Button btnOk;

    @khjnvckbwi.vrjnqucdkj_2
    public final LinearLayout btnWrapper;

    @khjnvckbwi.vrjnqucdkj_2
    public final AppCompatCheckBox checkbox;

    @khjnvckbwi.vrjnqucdkj_2
    public final CustomTextView textMsg;

    @khjnvckbwi.vrjnqucdkj_2
    public final CustomTextView textTitle;

    @khjnvckbwi.vrjnqucdkj_2
    public final LinearLayout wrapper;

    private DialogCustomSimpleBinding(@khjnvckbwi.vrjnqucdkj_2 RelativeLayout rootView,
            @khjnvckbwi.vrjnqucdkj_2 Button btnNeutral, @khjnvckbwi.vrjnqucdkj_2 Button btnNo,
            @khjnvckbwi.vrjnqucdkj_2 Button btnOk, @khjnvckbwi.vrjnqucdkj_2 LinearLayout btnWrapper,
            @khjnvckbwi.vrjnqucdkj_2 AppCompatCheckBox checkbox, @khjnvckbwi.vrjnqucdkj_2 CustomTextView textMsg,
            @khjnvckbwi.vrjnqucdkj_2 CustomTextView textTitle, @khjnvckbwi.vrjnqucdkj_2 LinearLayout wrapper) {
        this.rootView = rootView;
        this.btnNeutral = btnNeutral;
        this.btnNo = btnNo;
        this.btnOk = btnOk;
        this.btnWrapper = btnWrapper;
        this.checkbox = checkbox;
        this.textMsg = textMsg;
        this.textTitle = textTitle;
        this.wrapper = wrapper;
    }

    @Override
    @khjnvckbwi.vrjnqucdkj_2
    public RelativeLayout getRoot() {
        return rootView;
    }

    @khjnvckbwi.vrjnqucdkj_2
    public static DialogCustomSimpleBinding inflate(@khjnvckbwi.vrjnqucdkj_2 LayoutInflater inflater) {
        // With a null parent the root keeps no container layout params and stays unattached; the
        // caller must add it to a window or parent itself.
        return inflate(inflater, null, false);
    }

    @khjnvckbwi.vrjnqucdkj_2
    public static DialogCustomSimpleBinding inflate(@khjnvckbwi.vrjnqucdkj_2 LayoutInflater inflater,
            @khjnvckbwi.yjsnmddfnr_2 ViewGroup parent, boolean attachToParent) {
        // Passing false here and calling addView below leaves attachment to the caller, while a
        // non-null parent still supplies layout params. attachToParent true requires a non-null
        // parent, or addView throws.
        final View root = inflater.inflate(R.layout.dialog_custom_simple, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @khjnvckbwi.vrjnqucdkj_2
    public static DialogCustomSimpleBinding bind(@khjnvckbwi.vrjnqucdkj_2 View rootView) {
        final Button btnNeutral;
        final Button btnNo;
        final Button btnOk;
        final LinearLayout btnWrapper;
        final AppCompatCheckBox checkbox;
        final CustomTextView textMsg;
        final CustomTextView textTitle;
        final LinearLayout wrapper;
        int id;
        // Lookups run in field order and stop at the first null. The id assigned just before that
        // lookup is the one named in the exception, even if later views are missing too.
        missingId: {
            id = R.id.btn_neutral;
            btnNeutral = pgglzjfpqi.ibzphkbtmt_2.qfzjddwuyn(rootView, R.id.btn_neutral);
            if (btnNeutral == null) {
                break missingId;
            }
            id = R.id.btn_no;
            btnNo = pgglzjfpqi.ibzphkbtmt_2.qfzjddwuyn(rootView, R.id.btn_no);
            if (btnNo == null) {
                break missingId;
            }
            id = R.id.btn_ok;
            btnOk = pgglzjfpqi.ibzphkbtmt_2.qfzjddwuyn(rootView, R.id.btn_ok);
            if (btnOk == null) {
                break missingId;
            }
            id = R.id.btn_wrapper;
            btnWrapper = pgglzjfpqi.ibzphkbtmt_2.qfzjddwuyn(rootView, R.id.btn_wrapper);
            if (btnWrapper == null) {
                break missingId;
            }
            id = R.id.checkbox;
            checkbox = pgglzjfpqi.ibzphkbtmt_2.qfzjddwuyn(rootView, R.id.checkbox);
            if (checkbox == null) {
                break missingId;
            }
            id = R.id.text_msg;
            textMsg = pgglzjfpqi.ibzphkbtmt_2.qfzjddwuyn(rootView, R.id.text_msg);
            if (textMsg == null) {
                break missingId;
            }
            id = R.id.text_title;
            textTitle = pgglzjfpqi.ibzphkbtmt_2.qfzjddwuyn(rootView, R.id.text_title);
            if (textTitle == null) {
                break missingId;
            }
            id = R.id.wrapper;
            wrapper = pgglzjfpqi.ibzphkbtmt_2.qfzjddwuyn(rootView, R.id.wrapper);
            if (wrapper == null) {
                break missingId;
            }
            // The root itself must be a RelativeLayout, or this cast throws ClassCastException.
            return new DialogCustomSimpleBinding((RelativeLayout) rootView, btnNeutral, btnNo, btnOk,
                    btnWrapper, checkbox, textMsg, textTitle, wrapper);
        }
        // Reached only through a break. getResourceName turns the numeric id into its resource
        // name, so the message names the missing view.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
