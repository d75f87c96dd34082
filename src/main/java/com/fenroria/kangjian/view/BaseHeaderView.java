/*
 * The shared title bar, inflated straight into this FrameLayout, with a back image on the left, a
 * title, a right text and a right image button. The constructor gives the back view a default
 * listener, which any of the back-listener setters replaces. Several methods are aliases for the
 * same view, so callers can use whichever name they like.
 */
package com.fenroria.kangjian.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenroria.kangjian.R;

/**
 * The common title bar (R.id.com_header): a back view that finishes the host activity, a title,
 * a right text and a right (action) button. The right parts take no room until given content.
 */
public class BaseHeaderView extends FrameLayout {
	/**
	 * Looked up once in the constructor; com_header_view must hold all four ids, or they stay
	 * null.
	 */
	private ImageView backView;
	private TextView titleView;
	private TextView rightView;
	private ImageView rightButton;

	public BaseHeaderView(Context context) {
		this(context, null);
	}

	public BaseHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Inflating with this as the root adds the layout's views as children here, so
		// findViewById finds them directly.
		View.inflate(context, R.layout.com_header_view, this);
		backView = (ImageView) findViewById(R.id.main_header_leftview);
		titleView = (TextView) findViewById(R.id.main_header_centerview);
		rightView = (TextView) findViewById(R.id.main_header_rightview);
		rightButton = (ImageView) findViewById(R.id.main_header_rightbutton);
		// This is the default back behaviour; a later setLeftClickListener, setBackListener or
		// setOnBackClickListener replaces it, since a view holds only one click listener.
		backView.setOnClickListener(new HeaderBackListener(this));
	}

	public final void setTitle(String title) {
		titleView.setText(title);
	}

	public final TextView getTitleView() {
		return titleView;
	}

	/**
	 * getRightView and getRightTextView return the same TextView.
	 */
	public final TextView getRightView() {
		return rightView;
	}

	public final TextView getRightTextView() {
		return rightView;
	}

	public final View getRightButton() {
		return rightButton;
	}

	/**
	 * Setting a listener on the right button here, through setActionClickListener or through
	 * setActionListener has the same effect; the last one set wins.
	 */
	public final void setRightButtonClickListener(View.OnClickListener listener) {
		rightButton.setOnClickListener(listener);
	}

	/**
	 * getLeftView, getBackView and getBackButton all return the back image.
	 */
	public final View getLeftView() {
		return backView;
	}

	public final View getBackView() {
		return backView;
	}

	public final View getBackButton() {
		return backView;
	}

	public final void setLeftIcon(int resId) {
		backView.setImageResource(resId);
	}

	public final void setLeftClickListener(View.OnClickListener listener) {
		backView.setOnClickListener(listener);
	}

	public final void setBackListener(View.OnClickListener listener) {
		backView.setOnClickListener(listener);
	}

	public final void setOnBackClickListener(View.OnClickListener listener) {
		backView.setOnClickListener(listener);
	}

	/**
	 * setActionImage and setActionIcon both set the right button's image.
	 */
	public final void setActionImage(int resId) {
		rightButton.setImageResource(resId);
	}

	public final void setActionIcon(int resId) {
		rightButton.setImageResource(resId);
	}

	public final void setActionClickListener(View.OnClickListener listener) {
		rightButton.setOnClickListener(listener);
	}

	public final void setActionListener(View.OnClickListener listener) {
		rightButton.setOnClickListener(listener);
	}
}
