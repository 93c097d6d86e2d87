/*
 * Binds the views of the select thread message layout to typed fields. inflate creates the tree
 * from that layout and passes its root to bind. bind looks up seven required children by id in a
 * fixed order and builds an instance only if none is null. The id of the first missing view goes
 * into the thrown exception's message. The root is also cast to CoordinatorLayout and stored both
 * as root and as coordinator.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldario.taptaxi.R;

public final class ActivitySelectThreadMessageBinding implements ViewBinding {
    /**
     * Returned by getRoot; shares its object with coordinator.
     */
    @NonNull
    private final CoordinatorLayout root;

    @NonNull
    public final AppCompatTextView chatClient;

    /**
     * Typed as plain View, so any view class carrying this id is accepted by bind.
     */
    @NonNull
    public final View chatDivider;

    @NonNull
    public final View chatDivider2;

    @NonNull
    public final AppCompatTextView chatLegacy;

    @NonNull
    public final CoordinatorLayout coordinator;

    @NonNull
    public final TextView messagesCount;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final RelativeLayout wrapper;

    /**
     * Private; bind calls it only after every lookup has returned a non-null view.
     */
    private ActivitySelectThreadMessageBinding(@NonNull CoordinatorLayout rootView, @NonNull AppCompatTextView chatClient, @NonNull View chatDivider, @NonNull View chatDivider2, @NonNull AppCompatTextView chatLegacy, @NonNull CoordinatorLayout coordinator, @NonNull TextView messagesCount, @NonNull Toolbar toolbar, @NonNull RelativeLayout wrapper) {
        this.root = rootView;
        this.chatClient = chatClient;
        this.chatDivider = chatDivider;
        this.chatDivider2 = chatDivider2;
        this.chatLegacy = chatLegacy;
        this.coordinator = coordinator;
        this.messagesCount = messagesCount;
        this.toolbar = toolbar;
        this.wrapper = wrapper;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }

    /**
     * Inflates without a parent, so the root is neither attached nor given container layout
     * params.
     */
    @NonNull
    public static ActivitySelectThreadMessageBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivitySelectThreadMessageBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the inflated root. A non-null parent still
        // supplies layout params, and attaching is left to addView below.
        View root = layoutInflater.inflate(R.layout.activity_select_thread_message, viewGroup, false);
        // attachToParent true needs a non-null viewGroup, or addView throws NullPointerException.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySelectThreadMessageBinding bind(@NonNull View rootView) {
        // Records the id of the current lookup, so the failure path can name the missing view.
        int id;
        id = R.id.chat_client;
        AppCompatTextView chatClient = ViewBindings.findChildViewById(rootView, id);
        if (chatClient != null) {
            id = R.id.chat_divider;
            View chatDivider = ViewBindings.findChildViewById(rootView, id);
            if (chatDivider != null) {
                id = R.id.chat_divider2;
                View chatDivider2 = ViewBindings.findChildViewById(rootView, id);
                if (chatDivider2 != null) {
                    id = R.id.chat_legacy;
                    AppCompatTextView chatLegacy = ViewBindings.findChildViewById(rootView, id);
                    if (chatLegacy != null) {
                        // This cast runs only after the first four lookups succeed. A
                        // non-CoordinatorLayout root then throws ClassCastException rather than
                        // the missing-view exception.
                        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;
                        id = R.id.messagesCount;
                        TextView messagesCount = ViewBindings.findChildViewById(rootView, id);
                        if (messagesCount != null) {
                            id = R.id.toolbar;
                            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                            if (toolbar != null) {
                                id = R.id.wrapper;
                                RelativeLayout wrapper = ViewBindings.findChildViewById(rootView, id);
                                if (wrapper != null) {
                                    // Reached only when all seven lookups have succeeded.
                                    return new ActivitySelectThreadMessageBinding((CoordinatorLayout) rootView, chatClient, chatDivider, chatDivider2, chatLegacy, coordinatorLayout, messagesCount, toolbar, wrapper);
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if messagesCount is absent, id is R.id.messagesCount and the message ends
        // with its full package:type/entry resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
