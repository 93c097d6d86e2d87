/*
 * Gives typed access to the views of the chat-message screen layout. inflate builds the tree from
 * R.layout.activity_chat_message and passes it to bind, which looks up each required child by id
 * and packs them into one holder. Callers reach the message list, text input, length label, send
 * icon and toolbar through the public final fields, and use getRoot to hand the top-level
 * CoordinatorLayout to the host. Every field is final and set once, so a binding stays tied to the
 * tree it was built from.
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

public final class ActivityChatMessageBinding implements ViewBinding {
	@NonNull
	private final CoordinatorLayout rootView;
	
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
	
	private ActivityChatMessageBinding(@NonNull final CoordinatorLayout rootView,
			@NonNull final CoordinatorLayout coordinator,
			@NonNull final RecyclerView listHistory,
			@NonNull final AppCompatEditText messageText,
			@NonNull final RelativeLayout msgBlock,
			@NonNull final ImageView send,
			@NonNull final TextView textLength,
			@NonNull final Toolbar toolbar,
			@NonNull final RelativeLayout wrapper) {
		this.rootView = rootView;
		this.coordinator = coordinator;
		this.listHistory = listHistory;
		this.messageText = messageText;
		this.msgBlock = msgBlock;
		this.send = send;
		this.textLength = textLength;
		this.toolbar = toolbar;
		this.wrapper = wrapper;
	}
	
	@NonNull
	public static ActivityChatMessageBinding inflate(@NonNull final LayoutInflater inflater,
			@Nullable final ViewGroup parent,
			final boolean attachToParent) {
		// The layout is inflated unattached and then added by hand, so the returned root is always
		// the layout's own root and never parent. When attachToParent is true, parent must be
		// non-null, or addView throws NullPointerException.
		View root = inflater.inflate(R.layout.activity_chat_message, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}
	
	@NonNull
	public static ActivityChatMessageBinding inflate(@NonNull final LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}
	
	@NonNull
	public static ActivityChatMessageBinding bind(@NonNull final View view) {
		int viewId;
		// The do/while(false) block lets any missing view break out to a single error path. viewId
		// always holds the id of the last lookup tried, which is the one that failed.
		do {
		// The root itself serves as the coordinator. If view is not a CoordinatorLayout, this cast
		// throws ClassCastException before any child is looked up.
		final CoordinatorLayout coordinator = (CoordinatorLayout) view;
		viewId = R.id.list_history;
		final RecyclerView listHistory = ViewBindings.findChildViewById(view, viewId);
		if (listHistory == null) {
			break;
		}
		viewId = R.id.messageText;
		final AppCompatEditText messageText = ViewBindings.findChildViewById(view, viewId);
		if (messageText == null) {
			break;
		}
		viewId = R.id.msg_block;
		final RelativeLayout msgBlock = ViewBindings.findChildViewById(view, viewId);
		if (msgBlock == null) {
			break;
		}
		viewId = R.id.send;
		final ImageView send = ViewBindings.findChildViewById(view, viewId);
		if (send == null) {
			break;
		}
		viewId = R.id.textLength;
		final TextView textLength = ViewBindings.findChildViewById(view, viewId);
		if (textLength == null) {
			break;
		}
		viewId = R.id.toolbar;
		final Toolbar toolbar = ViewBindings.findChildViewById(view, viewId);
		if (toolbar == null) {
			break;
		}
		viewId = R.id.wrapper;
		final RelativeLayout wrapper = ViewBindings.findChildViewById(view, viewId);
		if (wrapper == null) {
			break;
		}
		// Reached only when all seven child lookups return non-null.
		return new ActivityChatMessageBinding(coordinator, coordinator, listHistory, messageText, msgBlock, send,
				textLength, toolbar, wrapper);
		
		} while(false);
		// getResourceName turns the numeric id into its resource name, so the exception message
		// names the missing view.
		final String name = view.getResources().getResourceName(viewId);
		throw new NullPointerException("Missing required view with ID: ".concat(name));
	}
	
	@Override
	@NonNull
	public CoordinatorLayout getRoot() {
		return this.rootView;
	}
}
