/*
 * Ties the views of the activity_send_custom_message_day layout to typed, final fields. Callers
 * either inflate the layout with an inflate overload, which passes the fresh tree to bind, or call
 * bind on an existing root. bind casts the root, then checks the required children one at a time
 * in a fixed order, constructing an instance only if all are found and otherwise throwing with the
 * first missing id. The coordinator field and getRoot both give the root object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

/** ViewBinding for R.layout.activity_send_custom_message_day */
public final class SendCustomMessageDayBinding implements ViewBinding {
    /**
     * Set once by the constructor and returned from getRoot; bind passes the same root object here
     * and as coordinator.
     */
    @NonNull private final CoordinatorLayout rootView;

    /**
     * Each public field below is the root (coordinator) or a child found by id in bind, and none
     * is null after construction, since bind throws before constructing when any lookup fails.
     */
    @NonNull public final CoordinatorLayout coordinator;
    @NonNull public final RecyclerView listHistory;
    @NonNull public final RecyclerView listPreset;
    @NonNull public final AppCompatEditText messageText;
    @NonNull public final RelativeLayout msgBlock;
    @NonNull public final ImageView send;
    @NonNull public final TextView textLength;
    @NonNull public final EditText toCallId;
    @NonNull public final Toolbar toolbar;
    @NonNull public final RelativeLayout wrapper;

    /**
     * Private so that instances come only from bind, after every argument has been checked, and
     * the values are stored as given.
     */
    private SendCustomMessageDayBinding(
            @NonNull CoordinatorLayout rootView, @NonNull CoordinatorLayout coordinator,
            @NonNull RecyclerView listHistory, @NonNull RecyclerView listPreset,
            @NonNull AppCompatEditText messageText, @NonNull RelativeLayout msgBlock,
            @NonNull ImageView send, @NonNull TextView textLength, @NonNull EditText toCallId,
            @NonNull Toolbar toolbar, @NonNull RelativeLayout wrapper) {
        this.rootView = rootView;
        this.coordinator = coordinator;
        this.listHistory = listHistory;
        this.listPreset = listPreset;
        this.messageText = messageText;
        this.msgBlock = msgBlock;
        this.send = send;
        this.textLength = textLength;
        this.toCallId = toCallId;
        this.toolbar = toolbar;
        this.wrapper = wrapper;
    }

    /**
     * Gives the concrete CoordinatorLayout type, so callers need no cast.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Passes false to the inflater so it returns the layout's root instead of parent, while parent
     * still provides that root's layout params; attaching, if requested, is done separately with
     * addView.
     */
    @NonNull
    public static SendCustomMessageDayBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_send_custom_message_day, parent, false);
        if (attachToParent) {
           parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Leaves the tree detached and without container layout params until a caller attaches it.
     */
    @NonNull
    public static SendCustomMessageDayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * id is updated before each lookup, so a null result breaks out with id naming the failed
     * view. For example, if send were absent, the lookups for list_history, list_preset,
     * messageText and msg_block succeed, id becomes R.id.send, the lookup yields null, and the
     * exception names that resource.
     */
    @NonNull
    public static SendCustomMessageDayBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Done before any lookup, so a root of any other type fails here with
            // ClassCastException and no id is checked.
            CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

            id = R.id.list_history;
            // The result is cast to the declared type on assignment, so a view with this id but
            // another class throws ClassCastException rather than the missing-id error.
            RecyclerView listHistory = ViewBindings.findChildViewById(rootView, R.id.list_history);
            if (listHistory == null) {
                break missingId;
            }

            id = R.id.list_preset;
            RecyclerView listPreset = ViewBindings.findChildViewById(rootView, R.id.list_preset);
            if (listPreset == null) {
                break missingId;
            }

            id = R.id.messageText;
            AppCompatEditText messageText = ViewBindings.findChildViewById(rootView, R.id.messageText);
            if (messageText == null) {
                break missingId;
            }

            id = R.id.msg_block;
            RelativeLayout msgBlock = ViewBindings.findChildViewById(rootView, R.id.msg_block);
            if (msgBlock == null) {
                break missingId;
            }

            id = R.id.send;
            ImageView send = ViewBindings.findChildViewById(rootView, R.id.send);
            if (send == null) {
                break missingId;
            }

            id = R.id.textLength;
            TextView textLength = ViewBindings.findChildViewById(rootView, R.id.textLength);
            if (textLength == null) {
                break missingId;
            }

            id = R.id.toCallId;
            EditText toCallId = ViewBindings.findChildViewById(rootView, R.id.toCallId);
            if (toCallId == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.wrapper;
            RelativeLayout wrapper = ViewBindings.findChildViewById(rootView, R.id.wrapper);
            if (wrapper == null) {
                break missingId;
            }

            // Reached only when all nine lookups have returned a view.
            return new SendCustomMessageDayBinding((CoordinatorLayout) rootView, coordinator, listHistory, listPreset, messageText, msgBlock, send, textLength, toCallId, toolbar, wrapper);
        }
        // Converts the numeric id left by the failed step into its resource name so the message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
