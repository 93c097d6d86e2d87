/*
 * Gives typed access to every view of the birthday dialog layout: a button row, a cake image, two
 * flag images, twelve star images, two CustomTextView labels, three spacer views and their
 * containers. inflate builds the tree from R.layout.dialog_birthday_night and passes it to bind.
 * bind requires each of the 24 children to be present, stopping at the first missing one and
 * reporting its id. If all are found, bind casts the root to RelativeLayout and stores everything
 * in final fields, which callers read directly. getRoot returns that root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldario.taptaxi.R;
import com.jaldario.taxi.ui.CustomTextView;

public final class DialogBirthdayNightBinding implements ViewBinding {
	@NonNull
	private final RelativeLayout rootView;
	
	@NonNull
	public final Button btnOk;
	
	@NonNull
	public final LinearLayout btnWrapper;
	
	@NonNull
	public final AppCompatImageView cake;
	
	@NonNull
	public final ConstraintLayout dataWrapper;
	
	@NonNull
	public final AppCompatImageView flagsLeft;
	
	@NonNull
	public final AppCompatImageView flagsRight;
	
	/**
	 * Typed as plain View, like rightMargin and topMargin, so any view class carrying this id
	 * passes the check. Only its presence is required.
	 */
	@NonNull
	public final View leftMargin;
	
	@NonNull
	public final View rightMargin;
	
	@NonNull
	public final ScrollView scroll;
	
	/**
	 * The star fields are declared in the order 1, 10, 11, 12, then 2 through 9. The constructor
	 * parameters and the bind call follow the same order.
	 */
	@NonNull
	public final AppCompatImageView star1;
	
	@NonNull
	public final AppCompatImageView star10;
	
	@NonNull
	public final AppCompatImageView star11;
	
	@NonNull
	public final AppCompatImageView star12;
	
	@NonNull
	public final AppCompatImageView star2;
	
	@NonNull
	public final AppCompatImageView star3;
	
	@NonNull
	public final AppCompatImageView star4;
	
	@NonNull
	public final AppCompatImageView star5;
	
	@NonNull
	public final AppCompatImageView star6;
	
	@NonNull
	public final AppCompatImageView star7;
	
	@NonNull
	public final AppCompatImageView star8;
	
	@NonNull
	public final AppCompatImageView star9;
	
	/**
	 * A project view class from com.jaldario.taxi.ui. The lookup succeeds only if the view under
	 * this id is that class or a subclass.
	 */
	@NonNull
	public final CustomTextView textPermission;
	
	@NonNull
	public final CustomTextView textPermission2;
	
	@NonNull
	public final View topMargin;
	
	/**
	 * Every star parameter has the same type, so passing two of them in the wrong position still
	 * compiles. Keep the argument order in bind matched to this list.
	 */
	private DialogBirthdayNightBinding(@NonNull final RelativeLayout rootView,
			@NonNull final Button btnOk,
			@NonNull final LinearLayout btnWrapper,
			@NonNull final AppCompatImageView cake,
			@NonNull final ConstraintLayout dataWrapper,
			@NonNull final AppCompatImageView flagsLeft,
			@NonNull final AppCompatImageView flagsRight,
			@NonNull final View leftMargin,
			@NonNull final View rightMargin,
			@NonNull final ScrollView scroll,
			@NonNull final AppCompatImageView star1,
			@NonNull final AppCompatImageView star10,
			@NonNull final AppCompatImageView star11,
			@NonNull final AppCompatImageView star12,
			@NonNull final AppCompatImageView star2,
			@NonNull final AppCompatImageView star3,
			@NonNull final AppCompatImageView star4,
			@NonNull final AppCompatImageView star5,
			@NonNull final AppCompatImageView star6,
			@NonNull final AppCompatImageView star7,
			@NonNull final AppCompatImageView star8,
			@NonNull final AppCompatImageView star9,
			@NonNull final CustomTextView textPermission,
			@NonNull final CustomTextView textPermission2,
			@NonNull final View topMargin) {
		this.rootView = rootView;
		this.btnOk = btnOk;
		this.btnWrapper = btnWrapper;
		this.cake = cake;
		this.dataWrapper = dataWrapper;
		this.flagsLeft = flagsLeft;
		this.flagsRight = flagsRight;
		this.leftMargin = leftMargin;
		this.rightMargin = rightMargin;
		this.scroll = scroll;
		this.star1 = star1;
		this.star10 = star10;
		this.star11 = star11;
		this.star12 = star12;
		this.star2 = star2;
		this.star3 = star3;
		this.star4 = star4;
		this.star5 = star5;
		this.star6 = star6;
		this.star7 = star7;
		this.star8 = star8;
		this.star9 = star9;
		this.textPermission = textPermission;
		this.textPermission2 = textPermission2;
		this.topMargin = topMargin;
	}
	
	@NonNull
	public static DialogBirthdayNightBinding inflate(@NonNull final LayoutInflater inflater,
			@Nullable final ViewGroup parent,
			final boolean attachToParent) {
		// The layout is inflated unattached and then added, so the value bound is always the
		// layout root. Passing attachToParent true with a null parent makes addView throw
		// NullPointerException.
		View root = inflater.inflate(R.layout.dialog_birthday_night, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}
	
	@NonNull
	public static DialogBirthdayNightBinding inflate(@NonNull final LayoutInflater inflater) {
		// With no parent, the inflated root is not attached to any container.
		return inflate(inflater, null, false);
	}
	
	@NonNull
	public static DialogBirthdayNightBinding bind(@NonNull final View view) {
		int viewId;
		// The do/while(false) block turns each missing view into a break to one error path. viewId
		// keeps the id of the lookup that failed.
		do {
		viewId = R.id.btn_ok;
		// findChildViewById infers its return type from this assignment. A view of an unrelated
		// class under this id therefore throws ClassCastException here instead of reaching the
		// null check.
		final Button btnOk = ViewBindings.findChildViewById(view, viewId);
		if (btnOk == null) {
			break;
		}
		viewId = R.id.btn_wrapper;
		final LinearLayout btnWrapper = ViewBindings.findChildViewById(view, viewId);
		if (btnWrapper == null) {
			break;
		}
		viewId = R.id.cake;
		final AppCompatImageView cake = ViewBindings.findChildViewById(view, viewId);
		if (cake == null) {
			break;
		}
		viewId = R.id.data_wrapper;
		final ConstraintLayout dataWrapper = ViewBindings.findChildViewById(view, viewId);
		if (dataWrapper == null) {
			break;
		}
		viewId = R.id.flagsLeft;
		final AppCompatImageView flagsLeft = ViewBindings.findChildViewById(view, viewId);
		if (flagsLeft == null) {
			break;
		}
		viewId = R.id.flagsRight;
		final AppCompatImageView flagsRight = ViewBindings.findChildViewById(view, viewId);
		if (flagsRight == null) {
			break;
		}
		viewId = R.id.leftMargin;
		final View leftMargin = ViewBindings.findChildViewById(view, viewId);
		if (leftMargin == null) {
			break;
		}
		viewId = R.id.rightMargin;
		final View rightMargin = ViewBindings.findChildViewById(view, viewId);
		if (rightMargin == null) {
			break;
		}
		viewId = R.id.scroll;
		final ScrollView scroll = ViewBindings.findChildViewById(view, viewId);
		if (scroll == null) {
			break;
		}
		// Stars are checked in the order 1, 10, 11, 12, 2 through 9. If both star10 and star2 are
		// absent, the exception names star10, because it is checked first.
		viewId = R.id.star1;
		final AppCompatImageView star1 = ViewBindings.findChildViewById(view, viewId);
		if (star1 == null) {
			break;
		}
		viewId = R.id.star10;
		final AppCompatImageView star10 = ViewBindings.findChildViewById(view, viewId);
		if (star10 == null) {
			break;
		}
		viewId = R.id.star11;
		final AppCompatImageView star11 = ViewBindings.findChildViewById(view, viewId);
		if (star11 == null) {
			break;
		}
		viewId = R.id.star12;
		final AppCompatImageView star12 = ViewBindings.findChildViewById(view, viewId);
		if (star12 == null) {
			break;
		}
		viewId = R.id.star2;
		final AppCompatImageView star2 = ViewBindings.findChildViewById(view, viewId);
		if (star2 == null) {
			break;
		}
		viewId = R.id.star3;
		final AppCompatImageView star3 = ViewBindings.findChildViewById(view, viewId);
		if (star3 == null) {
			break;
		}
		viewId = R.id.star4;
		final AppCompatImageView star4 = ViewBindings.findChildViewById(view, viewId);
		if (star4 == null) {
			break;
		}
		viewId = R.id.star5;
		final AppCompatImageView star5 = ViewBindings.findChildViewById(view, viewId);
		if (star5 == null) {
			break;
		}
		viewId = R.id.star6;
		final AppCompatImageView star6 = ViewBindings.findChildViewById(view, viewId);
		if (star6 == null) {
			break;
		}
		viewId = R.id.star7;
		final AppCompatImageView star7 = ViewBindings.findChildViewById(view, viewId);
		if (star7 == null) {
			break;
		}
		viewId = R.id.star8;
		final AppCompatImageView star8 = ViewBindings.findChildViewById(view, viewId);
		if (star8 == null) {
			break;
		}
		viewId = R.id.star9;
		final AppCompatImageView star9 = ViewBindings.findChildViewById(view, viewId);
		if (star9 == null) {
			break;
		}
		viewId = R.id.text_permission;
		final CustomTextView textPermission = ViewBindings.findChildViewById(view, viewId);
		if (textPermission == null) {
			break;
		}
		viewId = R.id.text_permission_2;
		final CustomTextView textPermission2 = ViewBindings.findChildViewById(view, viewId);
		if (textPermission2 == null) {
			break;
		}
		viewId = R.id.topMargin;
		final View topMargin = ViewBindings.findChildViewById(view, viewId);
		if (topMargin == null) {
			break;
		}
		// The RelativeLayout cast runs only after all 24 lookups pass. A root of another type gets
		// past the missing-view checks and fails here with ClassCastException.
		return new DialogBirthdayNightBinding((RelativeLayout) view, btnOk, btnWrapper, cake, dataWrapper, flagsLeft,
				flagsRight, leftMargin, rightMargin, scroll, star1, star10, star11, star12, star2, star3, star4, star5,
				star6, star7, star8, star9, textPermission, textPermission2, topMargin);
		
		} while(false);
		// The id is turned into its resource name so the message names the first absent view in
		// lookup order.
		final String name = view.getResources().getResourceName(viewId);
		throw new NullPointerException("Missing required view with ID: ".concat(name));
	}
	
	@Override
	@NonNull
	public RelativeLayout getRoot() {
		return this.rootView;
	}
}
