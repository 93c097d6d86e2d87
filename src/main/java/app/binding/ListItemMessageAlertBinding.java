/*
 * Gives typed access to the views of one message alert row: two text buttons, a short text and a
 * source icon. The inflate methods build the row layout and hand its root to bind. bind finds the
 * four children by id and builds the binding only when none is missing. The root must be a
 * RelativeLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldario.taptaxi.R;

public final class ListItemMessageAlertBinding implements ViewBinding {
    /**
     * The row's inflated root, returned by getRoot with its concrete type.
     */
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final TextView btnProceed;

    @NonNull
    public final TextView btnRead;

    @NonNull
    public final TextView shortText;

    @NonNull
    public final AppCompatImageView sourceIcon;

    /**
     * Private; bind is its only caller and passes views it has already found.
     */
    private ListItemMessageAlertBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView btnProceed, @NonNull TextView btnRead,
            @NonNull TextView shortText,
            @NonNull AppCompatImageView sourceIcon) {
        this.root = rootView;
        this.btnProceed = btnProceed;
        this.btnRead = btnRead;
        this.shortText = shortText;
        this.sourceIcon = sourceIcon;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ListItemMessageAlertBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemMessageAlertBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false here, so a given parent lends its layout params to the root without the
        // root being added. The returned view is always the row's own root.
        View root = inflater.inflate(R.layout.list_item_message_alert, parent, false);
        // A true attachToParent with a null parent throws a NullPointerException from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemMessageAlertBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out with its id for the error message.
        int id;
        // Lookups run in a fixed order, and the first null one breaks out with id naming it. For
        // example, if both short_text and source_icon are absent, only short_text is reported.
        missingId: {
            id = R.id.btn_proceed;
            TextView btnProceed = ViewBindings.findChildViewById(rootView, id);
            if (btnProceed == null) {
                break missingId;
            }

            id = R.id.btn_read;
            TextView btnRead = ViewBindings.findChildViewById(rootView, id);
            if (btnRead == null) {
                break missingId;
            }

            id = R.id.short_text;
            TextView shortText = ViewBindings.findChildViewById(rootView, id);
            if (shortText == null) {
                break missingId;
            }

            id = R.id.source_icon;
            // The lookup's type comes from this variable, so the view under source_icon is used as
            // an AppCompatImageView.
            AppCompatImageView sourceIcon = ViewBindings.findChildViewById(rootView, id);
            if (sourceIcon == null) {
                break missingId;
            }

            // Reached only when all four views were found; the cast requires the root to be a
            // RelativeLayout.
            return new ListItemMessageAlertBinding((RelativeLayout) rootView, btnProceed, btnRead,
                    shortText, sourceIcon);
        }
        // Turns the failing id into its resource name and throws a NullPointerException carrying
        // it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
