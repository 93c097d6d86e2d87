/*
 * Inflates or wraps the message list-item layout and resolves its five child views once, so
 * callers reach them through final fields instead of repeated lookups. Both inflate overloads end
 * in bind, which either returns a fully populated instance or throws, so a constructed binding
 * never holds a null view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.jaldario.taptaxi.R;

/**
 * View-binding-like helper for list_item_message.xml.
 */
public final class MessageItemBinding implements ViewBinding {
    /**
     * The view bind received, cast to LinearLayout, so bind throws ClassCastException if the
     * layout root is another type; it is exposed only through getRoot.
     */
    @NonNull private final LinearLayout root;
    @NonNull public final TextView msgAuthor;
    @NonNull public final TextView msgBody;
    @NonNull public final LinearLayout msgContainer;
    @NonNull public final ImageView msgCorner;
    @NonNull public final TextView msgTime;

    private MessageItemBinding(
            @NonNull LinearLayout root,
            @NonNull TextView msgAuthor,
            @NonNull TextView msgBody,
            @NonNull LinearLayout msgContainer,
            @NonNull ImageView msgCorner,
            @NonNull TextView msgTime) {
        this.root = root;
        this.msgAuthor = msgAuthor;
        this.msgBody = msgBody;
        this.msgContainer = msgContainer;
        this.msgCorner = msgCorner;
        this.msgTime = msgTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static MessageItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attachment, so the inflated root gets no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MessageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here, so the call returns the layout's own root rather than the
        // parent. A supplied parent is still used to build the root's layout params, and attaching
        // is done separately by addView.
        View root = inflater.inflate(R.layout.list_item_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageItemBinding bind(@NonNull View rootView) {
        // id holds the ID of the lookup in progress, so a failed lookup is reported by its own
        // name; for example, a layout lacking msg_body reports msg_body, not msg_author.
        int id;
        id = R.id.msg_author;
        TextView msgAuthor = ViewBindings.findChildViewById(rootView, R.id.msg_author);
        if (msgAuthor != null) {

        id = R.id.msg_body;
        TextView msgBody = ViewBindings.findChildViewById(rootView, R.id.msg_body);
        if (msgBody != null) {

        id = R.id.msg_container;
        LinearLayout msgContainer = ViewBindings.findChildViewById(rootView, R.id.msg_container);
        if (msgContainer != null) {

        id = R.id.msg_corner;
        ImageView msgCorner = ViewBindings.findChildViewById(rootView, R.id.msg_corner);
        if (msgCorner != null) {

        id = R.id.msg_time;
        TextView msgTime = ViewBindings.findChildViewById(rootView, R.id.msg_time);
        if (msgTime != null) {

        return new MessageItemBinding(
                (LinearLayout) rootView,
                msgAuthor,
                msgBody,
                msgContainer,
                msgCorner,
                msgTime);

        }
        }
        }
        }
        }
        // Reached only when a lookup returns null; the first miss skips all later lookups.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
