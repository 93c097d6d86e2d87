package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.jaldario.taptaxi.R;
import com.jaldario.taxi.ui.CustomTextView;
import com.jaldario.taxi.ui.RoundProgressBar;

/**
 * Holds direct references to the views of activity_bridge_registration_finish so callers skip
 * repeated lookups. Instances come only from bind, which either finds every listed view or throws,
 * so no instance ever has a missing field.
 */
public final class ActivityBridgeRegistrationFinishBinding implements pgglzjfpqi.khjnvckbwi_2 {
    @khjnvckbwi.vrjnqucdkj_2
    private final CoordinatorLayout root;

    @khjnvckbwi.vrjnqucdkj_2
    public final LinearLayout btnTryWrapper;

    @khjnvckbwi.vrjnqucdkj_2
    public final CustomTextView buttonNext;

    @khjnvckbwi.vrjnqucdkj_2
    public final LinearLayout buttonNextWrapper;

    @khjnvckbwi.vrjnqucdkj_2
    public final CustomTextView buttonTryAgain;

    @khjnvckbwi.vrjnqucdkj_2
    public final CoordinatorLayout coordinator;

    @khjnvckbwi.vrjnqucdkj_2
    public final RoundProgressBar loadingProgress;

    @khjnvckbwi.vrjnqucdkj_2
    public final CustomTextView progressDescription;

    @khjnvckbwi.vrjnqucdkj_2
    public final TextView textAuthentication;

    @khjnvckbwi.vrjnqucdkj_2
    public final TextView textDetail;

    @khjnvckbwi.vrjnqucdkj_2
    public final TextView textUploading;

    @khjnvckbwi.vrjnqucdkj_2
    public final Toolbar toolbar;

    @khjnvckbwi.vrjnqucdkj_2
    public final RelativeLayout wrapper;

    private ActivityBridgeRegistrationFinishBinding(@khjnvckbwi.vrjnqucdkj_2 CoordinatorLayout rootView,
            @khjnvckbwi.vrjnqucdkj_2 LinearLayout btnTryWrapper, @khjnvckbwi.vrjnqucdkj_2 CustomTextView buttonNext,
            @khjnvckbwi.vrjnqucdkj_2 LinearLayout buttonNextWrapper, @khjnvckbwi.vrjnqucdkj_2 CustomTextView buttonTryAgain,
            @khjnvckbwi.vrjnqucdkj_2 CoordinatorLayout coordinator, @khjnvckbwi.vrjnqucdkj_2 RoundProgressBar loadingProgress,
            @khjnvckbwi.vrjnqucdkj_2 CustomTextView progressDescription, @khjnvckbwi.vrjnqucdkj_2 TextView textAuthentication,
            @khjnvckbwi.vrjnqucdkj_2 TextView textDetail, @khjnvckbwi.vrjnqucdkj_2 TextView textUploading, @khjnvckbwi.vrjnqucdkj_2 Toolbar toolbar,
            @khjnvckbwi.vrjnqucdkj_2 RelativeLayout wrapper) {
        // root and coordinator both receive the same layout-root object from bind, so the two
        // refer to one view.
        this.root = rootView;
        this.btnTryWrapper = btnTryWrapper;
        this.buttonNext = buttonNext;
        this.buttonNextWrapper = buttonNextWrapper;
        this.buttonTryAgain = buttonTryAgain;
        this.coordinator = coordinator;
        this.loadingProgress = loadingProgress;
        this.progressDescription = progressDescription;
        this.textAuthentication = textAuthentication;
        this.textDetail = textDetail;
        this.textUploading = textUploading;
        this.toolbar = toolbar;
        this.wrapper = wrapper;
    }

    @Override
    @khjnvckbwi.vrjnqucdkj_2
    public CoordinatorLayout getRoot() {
        return root;
    }

    @khjnvckbwi.vrjnqucdkj_2
    public static ActivityBridgeRegistrationFinishBinding inflate(@khjnvckbwi.vrjnqucdkj_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching and then attaches by hand, so bind always receives the inflated
     * layout root rather than parent. parent may be null only when attachToParent is false;
     * otherwise addView is called on null and throws.
     */
    @khjnvckbwi.vrjnqucdkj_2
    public static ActivityBridgeRegistrationFinishBinding inflate(@khjnvckbwi.vrjnqucdkj_2 LayoutInflater inflater,
            @khjnvckbwi.yjsnmddfnr_2 ViewGroup parent, boolean attachToParent) {
        // parent is still passed so its layout params are applied to root even when it is not
        // attached.
        View root = inflater.inflate(R.layout.activity_bridge_registration_finish, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @khjnvckbwi.vrjnqucdkj_2
    public static ActivityBridgeRegistrationFinishBinding bind(@khjnvckbwi.vrjnqucdkj_2 View rootView) {
        // id is set before each checked lookup, so after a break it names exactly the view that
        // was not found.
        int id;
        // Every break leaves this block before the constructor runs, so a missing view never
        // yields a partially filled binding.
        missingId: {
            id = R.id.btn_try_wrapper;
            LinearLayout btnTryWrapper = (LinearLayout) pgglzjfpqi.ibzphkbtmt_2.qfzjddwuyn(rootView, R.id.btn_try_wrapper);
            if (btnTryWrapper == null) {
                break missingId;
            }

            id = R.id.button_next;
            CustomTextView buttonNext = (CustomTextView) pgglzjfpqi.ibzphkbtmt_2.qfzjddwuyn(rootView, R.id.button_next);
            if (buttonNext == null) {
                break missingId;
            }

            id = R.id.button_next_wrapper;
            LinearLayout buttonNextWrapper = (LinearLayout) pgglzjfpqi.ibzphkbtmt_2.qfzjddwuyn(rootView, R.id.button_next_wrapper);
            if (buttonNextWrapper == null) {
                break missingId;
            }

            id = R.id.button_try_again;
            CustomTextView buttonTryAgain = (CustomTextView) pgglzjfpqi.ibzphkbtmt_2.qfzjddwuyn(rootView, R.id.button_try_again);
            if (buttonTryAgain == null) {
                break missingId;
            }

            // The layout root doubles as coordinator. If the root is not a CoordinatorLayout, this
            // cast throws ClassCastException before the remaining lookups run.
            CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

            id = R.id.loading_progress;
            RoundProgressBar loadingProgress = (RoundProgressBar) pgglzjfpqi.ibzphkbtmt_2.qfzjddwuyn(rootView, R.id.loading_progress);
            if (loadingProgress == null) {
                break missingId;
            }

            id = R.id.progress_description;
            CustomTextView progressDescription = (CustomTextView) pgglzjfpqi.ibzphkbtmt_2.qfzjddwuyn(rootView, R.id.progress_description);
            if (progressDescription == null) {
                break missingId;
            }

            id = R.id.text_authentication;
            TextView textAuthentication = (TextView) pgglzjfpqi.ibzphkbtmt_2.qfzjddwuyn(rootView, R.id.text_authentication);
            if (textAuthentication == null) {
                break missingId;
            }

            id = R.id.text_detail;
            TextView textDetail = (TextView) pgglzjfpqi.ibzphkbtmt_2.qfzjddwuyn(rootView, R.id.text_detail);
            if (textDetail == null) {
                break missingId;
            }

            id = R.id.text_uploading;
            TextView textUploading = (TextView) pgglzjfpqi.ibzphkbtmt_2.qfzjddwuyn(rootView, R.id.text_uploading);
            if (textUploading == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) pgglzjfpqi.ibzphkbtmt_2.qfzjddwuyn(rootView, R.id.toolbar);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.wrapper;
            RelativeLayout wrapper = (RelativeLayout) pgglzjfpqi.ibzphkbtmt_2.qfzjddwuyn(rootView, R.id.wrapper);
            if (wrapper == null) {
                break missingId;
            }

            return new ActivityBridgeRegistrationFinishBinding((CoordinatorLayout) rootView, btnTryWrapper, buttonNext, buttonNextWrapper, buttonTryAgain, coordinator, loadingProgress, progressDescription, textAuthentication, textDetail, textUploading, toolbar, wrapper);
        }
        // The message carries the full resource name, for example <package>:id/text_detail when
        // text_detail is absent, instead of the bare integer id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
