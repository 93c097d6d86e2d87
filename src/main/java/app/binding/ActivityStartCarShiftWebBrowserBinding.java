/*
 * Gives typed access to the views of the shift-start browser screen layout. inflate builds the
 * tree from R.layout.activity_start_car_shift_web_browser and passes it to bind. bind checks each
 * required child by id and returns a holder for the continue button, alert list, toolbar, web view
 * and wrapper. getRoot returns the top-level CoordinatorLayout for the host to display.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldario.taptaxi.R;

public final class ActivityStartCarShiftWebBrowserBinding implements ViewBinding {
	@NonNull
	private final CoordinatorLayout rootView;
	
	@NonNull
	public final Button buttonContinue;
	
	@NonNull
	public final CoordinatorLayout coordinator;
	
	@NonNull
	public final RecyclerView messageAlert;
	
	@NonNull
	public final Toolbar toolbar;
	
	@NonNull
	public final WebView webView;
	
	@NonNull
	public final RelativeLayout wrapper;
	
	private ActivityStartCarShiftWebBrowserBinding(@NonNull final CoordinatorLayout rootView,
			@NonNull final Button buttonContinue,
			@NonNull final CoordinatorLayout coordinator,
			@NonNull final RecyclerView messageAlert,
			@NonNull final Toolbar toolbar,
			@NonNull final WebView webView,
			@NonNull final RelativeLayout wrapper) {
		this.rootView = rootView;
		this.buttonContinue = buttonContinue;
		this.coordinator = coordinator;
		this.messageAlert = messageAlert;
		this.toolbar = toolbar;
		this.webView = webView;
		this.wrapper = wrapper;
	}
	
	@NonNull
	public static ActivityStartCarShiftWebBrowserBinding inflate(
			@NonNull final LayoutInflater inflater,
			@Nullable final ViewGroup parent,
			final boolean attachToParent) {
		// The layout is inflated unattached and added manually, so the result is always the
		// layout's own root. attachToParent set to true with a null parent makes addView throw
		// NullPointerException.
		View root = inflater.inflate(R.layout.activity_start_car_shift_web_browser, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}
	
	@NonNull
	public static ActivityStartCarShiftWebBrowserBinding inflate(
			@NonNull final LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}
	
	@NonNull
	public static ActivityStartCarShiftWebBrowserBinding bind(@NonNull final View view) {
		int viewId;
		// Each failed lookup breaks out of the do/while(false) block. viewId still holds the
		// failing id for the message built after the loop.
		do {
		viewId = R.id.buttonContinue;
		final Button buttonContinue = ViewBindings.findChildViewById(view, viewId);
		if (buttonContinue == null) {
			break;
		}
		// The root cast runs only after buttonContinue is found. A missing button is therefore
		// reported as a missing view even when the root is not a CoordinatorLayout; otherwise a
		// wrong root type throws ClassCastException here.
		final CoordinatorLayout coordinator = (CoordinatorLayout) view;
		viewId = R.id.message_alert;
		final RecyclerView messageAlert = ViewBindings.findChildViewById(view, viewId);
		if (messageAlert == null) {
			break;
		}
		viewId = R.id.toolbar;
		final Toolbar toolbar = ViewBindings.findChildViewById(view, viewId);
		if (toolbar == null) {
			break;
		}
		viewId = R.id.webView;
		final WebView webView = ViewBindings.findChildViewById(view, viewId);
		if (webView == null) {
			break;
		}
		viewId = R.id.wrapper;
		final RelativeLayout wrapper = ViewBindings.findChildViewById(view, viewId);
		if (wrapper == null) {
			break;
		}
		// Reached only when all five child lookups succeed.
		return new ActivityStartCarShiftWebBrowserBinding(coordinator, buttonContinue, coordinator, messageAlert,
				toolbar, webView, wrapper);
		
		} while(false);
		// The numeric id is resolved to its resource name so the NullPointerException identifies
		// which view was absent.
		final String name = view.getResources().getResourceName(viewId);
		throw new NullPointerException("Missing required view with ID: ".concat(name));
	}
	
	@Override
	@NonNull
	public CoordinatorLayout getRoot() {
		return this.rootView;
	}
}
