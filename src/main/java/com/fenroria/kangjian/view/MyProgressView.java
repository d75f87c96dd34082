/*
 * Shows a looping spinner: an inflated layout supplies an image, and a rotation loaded from
 * resources is set to repeat forever at a constant speed. Callers toggle it with the start and
 * stop methods, and attaching to a window starts it by itself.
 */
package com.fenroria.kangjian.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.fenroria.kangjian.R;

/**
 * 自定义旋转loading圈
 */
public class MyProgressView extends FrameLayout {

	private ImageView loadingImage;
	private Animation rotateAnimation;
	
	public MyProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		// Inflating with this view as root attaches the layout and returns this view, so the
		// lookup below searches the new children.
		View myj = FrameLayout.inflate(getContext(), R.layout.mprogressbar, this);
		loadingImage = (ImageView) myj.findViewById(R.id.img_load);
		
		Animation rotate = AnimationUtils.loadAnimation(getContext(), R.anim.rotate);
		rotate.setRepeatMode(Animation.RESTART);
		rotate.setRepeatCount(Animation.INFINITE);
		rotate.setInterpolator(new LinearInterpolator());
		// Each cycle takes 1500 ms and restarts without end, whatever the rotation resource
		// declares.
		rotate.setDuration(1500);
		rotateAnimation = rotate;
		
		if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.myProgress);
            typedArray.getString(0);
            typedArray.recycle();
		}
		
	}
	
	public final void startLoading() {
		if (getVisibility() != View.VISIBLE) {
			this.setVisibility(View.VISIBLE);
		}
		// Clearing first makes a repeat call restart the rotation from its start.
		loadingImage.clearAnimation();
		loadingImage.startAnimation(rotateAnimation);
	}
	
	public final void stopLoading() {
		loadingImage.clearAnimation();
		this.setVisibility(GONE);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Attaching makes the view visible and spinning, even if it was gone before.
		startLoading();
	}


}
