/*
 * Binds the views of the chat message day layout to typed fields. inflate creates the tree from
 * that layout and passes its root to bind. bind casts the root to CoordinatorLayout before any
 * lookup, then finds each of seven required children by id in turn. A null from any lookup stops
 * the chain, and the exception names the id being sought at that point. An instance just holds the
 * found views and the root, and getRoot returns that root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldario.taptaxi.R;

public final class ActivityChatMessageDayBinding implements ViewBinding {
    /**
     * Same object as coordinator, since bind passes the cast root for both.
     */
    @NonNull
    private final CoordinatorLayout root;

    @NonNull
    public final CoordinatorLayout coordinator;

    @NonNull
    public final RecyclerView listHistory;

    @NonNull
    public final AppCompatEditText messageText;

    @NonNull
    public final RelativeLayout msgBlock;

    @NonNull
    public final ImageView send;

    @NonNull
    public final TextView textLength;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final RelativeLayout wrapper;

    /**
     * Only bind calls this, after confirming that every child view is non-null.
     */
    private ActivityChatMessageDayBinding(@NonNull CoordinatorLayout rootView, @NonNull CoordinatorLayout coordinator, @NonNull RecyclerView listHistory, @NonNull AppCompatEditText messageText, @NonNull RelativeLayout msgBlock, @NonNull ImageView send, @NonNull TextView textLength, @NonNull Toolbar toolbar, @NonNull RelativeLayout wrapper) {
        this.root = rootView;
        this.coordinator = coordinator;
        this.listHistory = listHistory;
        this.messageText = messageText;
        this.msgBlock = msgBlock;
        this.send = send;
        this.textLength = textLength;
        this.toolbar = toolbar;
        this.wrapper = wrapper;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }

    /**
     * No parent is given, so the inflated root is left detached and without container layout
     * params.
     */
    @NonNull
    public static ActivityChatMessageDayBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityChatMessageDayBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing false keeps the return value the inflated root even when a parent is given. The
        // parent then only shapes the layout params, and attaching happens separately below.
        View root = layoutInflater.inflate(R.layout.activity_chat_message_day, viewGroup, false);
        // A true flag with a null viewGroup makes addView throw NullPointerException.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityChatMessageDayBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so the failure path below reports exactly the id that came
        // back null.
        int id;
        // Cast happens first here, so a root that is not a CoordinatorLayout fails with
        // ClassCastException before any child lookup.
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;
        id = R.id.list_history;
        RecyclerView listHistory = ViewBindings.findChildViewById(rootView, id);
        if (listHistory != null) {
            id = R.id.messageText;
            AppCompatEditText messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText != null) {
                id = R.id.msg_block;
                RelativeLayout msgBlock = ViewBindings.findChildViewById(rootView, id);
                if (msgBlock != null) {
                    id = R.id.send;
                    ImageView send = ViewBindings.findChildViewById(rootView, id);
                    if (send != null) {
                        id = R.id.textLength;
                        TextView textLength = ViewBindings.findChildViewById(rootView, id);
                        if (textLength != null) {
                            id = R.id.toolbar;
                            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                            if (toolbar != null) {
                                id = R.id.wrapper;
                                RelativeLayout wrapper = ViewBindings.findChildViewById(rootView, id);
                                if (wrapper != null) {
                                    // Reached only when all seven lookups have succeeded.
                                    return new ActivityChatMessageDayBinding((CoordinatorLayout) rootView, coordinatorLayout, listHistory, messageText, msgBlock, send, textLength, toolbar, wrapper);
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if the send icon is missing, id is R.id.send and getResourceName turns it
        // into its full package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
