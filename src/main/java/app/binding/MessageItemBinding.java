package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.core.ViewBindings;
import com.jaldario.taptaxi.R;

/**
 * View-binding-like helper for list_item_message.xml.
 */
public final class MessageItemBinding implements ViewBindings.ViewBinding {
    @Annotations.NonNull private final LinearLayout root;
    @Annotations.NonNull public final TextView msgAuthor;
    @Annotations.NonNull public final TextView msgBody;
    @Annotations.NonNull public final LinearLayout msgContainer;
    @Annotations.NonNull public final ImageView msgCorner;
    @Annotations.NonNull public final TextView msgTime;

    private MessageItemBinding(
            @Annotations.NonNull LinearLayout root,
            @Annotations.NonNull TextView msgAuthor,
            @Annotations.NonNull TextView msgBody,
            @Annotations.NonNull LinearLayout msgContainer,
            @Annotations.NonNull ImageView msgCorner,
            @Annotations.NonNull TextView msgTime) {
        this.root = root;
        this.msgAuthor = msgAuthor;
        this.msgBody = msgBody;
        this.msgContainer = msgContainer;
        this.msgCorner = msgCorner;
        this.msgTime = msgTime;
    }

    @Override
    @Annotations.NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @Annotations.NonNull
    public static MessageItemBinding inflate(@Annotations.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Annotations.NonNull
    public static MessageItemBinding inflate(@Annotations.NonNull LayoutInflater inflater, @Annotations.Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params. Attaching is done separately, so bind always
        // receives the inflated root.
        View root = inflater.inflate(R.layout.list_item_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Annotations.NonNull
    public static MessageItemBinding bind(@Annotations.NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so the throw at the end reports the first view that
        // was missing.
        id = R.id.msg_author;
        TextView msgAuthor = ViewBindings.ViewFinder.findViewByIdRecursive(rootView, R.id.msg_author);
        if (msgAuthor != null) {

        id = R.id.msg_body;
        TextView msgBody = ViewBindings.ViewFinder.findViewByIdRecursive(rootView, R.id.msg_body);
        if (msgBody != null) {

        id = R.id.msg_container;
        LinearLayout msgContainer = ViewBindings.ViewFinder.findViewByIdRecursive(rootView, R.id.msg_container);
        if (msgContainer != null) {

        id = R.id.msg_corner;
        ImageView msgCorner = ViewBindings.ViewFinder.findViewByIdRecursive(rootView, R.id.msg_corner);
        if (msgCorner != null) {

        id = R.id.msg_time;
        TextView msgTime = ViewBindings.ViewFinder.findViewByIdRecursive(rootView, R.id.msg_time);
        if (msgTime != null) {

        // The root is cast only here, after all lookups. A root that is not a LinearLayout throws
        // ClassCastException only once every child has been found.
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
        // Reached only when a lookup returns null, and every later lookup is skipped.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
