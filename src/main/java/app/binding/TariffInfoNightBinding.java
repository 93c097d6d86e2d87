/*
 * Turns the night tariff-info layout into a binding object with typed fields for a close control,
 * a title and five label and value text pairs. Every field is a TextView, and the root is a
 * RelativeLayout. Both inflate overloads lead to bind. bind resolves all twelve ids in a fixed
 * order, ending with the title, and stops at the first one it cannot find by throwing with that
 * id's resource name. The private constructor runs only after every lookup succeeds, so all fields
 * of a returned binding are non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldario.taptaxi.R;

/**
 * Binding class for layout fragment_tariff_info_night
 */
public final class TariffInfoNightBinding implements ViewBinding {
    /**
     * Root layout, available only through getRoot.
     */
    @NonNull
    private final RelativeLayout root_;

    /**
     * A TextView rather than a Button, so closing must be wired through a click listener on this
     * text view.
     */
    @NonNull
    public final TextView btnClose;

    /**
     * Label and value fields come in pairs, here for move and below for name, options, pick-up and
     * stay. Each pair is looked up label first, then value.
     */
    @NonNull
    public final TextView moveLabel;

    @NonNull
    public final TextView moveValue;

    @NonNull
    public final TextView nameLabel;

    @NonNull
    public final TextView nameValue;

    @NonNull
    public final TextView optionsLabel;

    @NonNull
    public final TextView optionsValue;

    @NonNull
    public final TextView pickUpLabel;

    @NonNull
    public final TextView pickUpValue;

    @NonNull
    public final TextView stayLabel;

    @NonNull
    public final TextView stayValue;

    @NonNull
    public final TextView title;

    /**
     * Private, so bind is the sole creator and calls it only once all twelve views are found.
     */
    private TariffInfoNightBinding(@NonNull RelativeLayout root,
                                   @NonNull TextView btnClose, @NonNull TextView moveLabel,
                                   @NonNull TextView moveValue, @NonNull TextView nameLabel,
                                   @NonNull TextView nameValue, @NonNull TextView optionsLabel,
                                   @NonNull TextView optionsValue, @NonNull TextView pickUpLabel,
                                   @NonNull TextView pickUpValue, @NonNull TextView stayLabel,
                                   @NonNull TextView stayValue, @NonNull TextView title) {
        this.root_ = root;
        this.btnClose = btnClose;
        this.moveLabel = moveLabel;
        this.moveValue = moveValue;
        this.nameLabel = nameLabel;
        this.nameValue = nameValue;
        this.optionsLabel = optionsLabel;
        this.optionsValue = optionsValue;
        this.pickUpLabel = pickUpLabel;
        this.pickUpValue = pickUpValue;
        this.stayLabel = stayLabel;
        this.stayValue = stayValue;
        this.title = title;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root_;
    }

    @NonNull
    public static TariffInfoNightBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attachment, the root carries no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TariffInfoNightBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, is used only to derive layout params. Attaching is done
        // separately below, and only on request.
        View root = inflater.inflate(R.layout.fragment_tariff_info_night, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TariffInfoNightBinding bind(@NonNull View rootView) {
        int id;
        // Any failed lookup breaks out with id still set to the id just searched, so the thrown
        // message names that view.
        missingId: {
            id = R.id.btn_close;
            // The first lookup that returns null aborts the binding, and lookups after it are
            // skipped.
            TextView btnClose = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.move_label;
            TextView moveLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (moveLabel == null) {
                break missingId;
            }

            id = R.id.move_value;
            TextView moveValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (moveValue == null) {
                break missingId;
            }

            id = R.id.name_label;
            TextView nameLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (nameLabel == null) {
                break missingId;
            }

            id = R.id.name_value;
            TextView nameValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (nameValue == null) {
                break missingId;
            }

            id = R.id.options_label;
            TextView optionsLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (optionsLabel == null) {
                break missingId;
            }

            id = R.id.options_value;
            TextView optionsValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (optionsValue == null) {
                break missingId;
            }

            id = R.id.pick_up_label;
            TextView pickUpLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (pickUpLabel == null) {
                break missingId;
            }

            id = R.id.pick_up_value;
            TextView pickUpValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (pickUpValue == null) {
                break missingId;
            }

            id = R.id.stay_label;
            TextView stayLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (stayLabel == null) {
                break missingId;
            }

            id = R.id.stay_value;
            TextView stayValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (stayValue == null) {
                break missingId;
            }

            // Unlike every other id here, this one is read from a library's R class rather than
            // the app's. The lookup depends on the layout's title view using that id.
            id = com.appboy.ui.R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, otherwise this cast throws ClassCastException
            // after all the child lookups have passed.
            return new TariffInfoNightBinding((RelativeLayout) rootView, btnClose, moveLabel,
                    moveValue, nameLabel, nameValue, optionsLabel, optionsValue, pickUpLabel,
                    pickUpValue, stayLabel, stayValue, title);
        }
        // Converts the failing integer id into its full resource name so the exception identifies
        // the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
