/*
 * Binds the dialog_fragment_send_custom_message layout, giving typed access to a back image, a
 * message edit field, a send text view, a length label, a title and a wrapper layout. inflate
 * creates the tree and passes it to bind. bind resolves all six views in a fixed order and either
 * returns an instance or throws, so every public field is non-null once constructed. The root, a
 * LinearLayout, stays private and is reached through getRoot.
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

import androidx.appcompat.widget.AppCompatEditText;

import com.jaldario.taptaxi.R;

public final class DialogSendCustomMessageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView backBtn;

    @NonNull
    public final AppCompatEditText messageText;

    @NonNull
    public final TextView send;

    @NonNull
    public final TextView textLength;

    @NonNull
    public final TextView textTitle;

    @NonNull
    public final LinearLayout wrapperNext;

    private DialogSendCustomMessageBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView backBtn, @NonNull AppCompatEditText messageText,
            @NonNull TextView send, @NonNull TextView textLength,
            @NonNull TextView textTitle, @NonNull LinearLayout wrapperNext) {
        this.rootView = rootView;
        this.backBtn = backBtn;
        this.messageText = messageText;
        this.send = send;
        this.textLength = textLength;
        this.textTitle = textTitle;
        this.wrapperNext = wrapperNext;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSendCustomMessageBinding inflate(@NonNull LayoutInflater inflater) {
        // This is the same as inflating with no parent and no attachment; the caller places the
        // returned root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSendCustomMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here and adding the view below lets the parent contribute layout params
        // without the inflater attaching it. Callers passing true must also pass a non-null
        // parent.
        final View root = inflater.inflate(R.layout.dialog_fragment_send_custom_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSendCustomMessageBinding bind(@NonNull View rootView) {
        final ImageView backBtn;
        final AppCompatEditText messageText;
        final TextView send;
        final TextView textLength;
        final TextView textTitle;
        final LinearLayout wrapperNext;
        int id;
        // Lookups run back_btn, messageText, send, textLength, textTitle, wrapperNext. The first
        // null breaks out with id still set to that view, so only one missing id is ever reported.
        missingId: {
            id = R.id.back_btn;
            backBtn = ViewBindings.findChildViewById(rootView, R.id.back_btn);
            if (backBtn == null) {
                break missingId;
            }
            id = R.id.messageText;
            messageText = ViewBindings.findChildViewById(rootView, R.id.messageText);
            if (messageText == null) {
                break missingId;
            }
            id = R.id.send;
            send = ViewBindings.findChildViewById(rootView, R.id.send);
            if (send == null) {
                break missingId;
            }
            id = R.id.textLength;
            textLength = ViewBindings.findChildViewById(rootView, R.id.textLength);
            if (textLength == null) {
                break missingId;
            }
            id = R.id.textTitle;
            textTitle = ViewBindings.findChildViewById(rootView, R.id.textTitle);
            if (textTitle == null) {
                break missingId;
            }
            id = R.id.wrapperNext;
            wrapperNext = ViewBindings.findChildViewById(rootView, R.id.wrapperNext);
            if (wrapperNext == null) {
                break missingId;
            }
            // This is reached only when all six lookups succeeded, and the cast requires the
            // layout root to be a LinearLayout.
            return new DialogSendCustomMessageBinding((LinearLayout) rootView, backBtn, messageText,
                    send, textLength, textTitle, wrapperNext);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        // The exception is a NullPointerException, so callers catching that type will also catch a
        // layout that lacks a required view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
