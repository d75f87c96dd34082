/*
 * Extends PopupWindow so that each show first adds a separate translucent view to the window
 * manager, placed in a rectangle above or below an anchor, and removes it again on dismiss.
 * setContentView must run first, because it builds the overlay, its panel layout params and the
 * screen size that the bounds use. setTopAnchor or setBottomAnchor then fixes the rectangle. Each
 * show method copies the host view's window token into the params, and addOverlay adds the overlay
 * before the popup itself is shown.
 */
package com.fenroria.kangjian.view.popupview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.fenroria.kangjian.R;

/**
 * 显示时附带半透明遮罩层的PopupWindow。
 */
public class BasePopupWindow extends PopupWindow {

    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private View overlay;

    private int screenWidth;
    private int screenHeight;

    /**
     * Overlay rectangle in window pixels, which addOverlay turns into x, y, width and height; it
     * stays all zero until resetBounds runs through one of the anchor setters.
     */
    private int left;
    private int right;
    private int top;
    private int bottom;

    /**
     * Reused buffer for getLocationInWindow, which writes the x position to index 0 and y to index
     * 1.
     */
    private int[] location = new int[2];

    /**
     * -1 means no animation was chosen, and addOverlay then falls back to the popview_anim_style2
     * style.
     */
    private int windowAnimation = -1;

    /**
     * 构造函数
     * @param context 应用Context
     */
    public BasePopupWindow(Context context) {
        super(context);
    }

    /** {@inheritDoc} */
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // The token must be set before addOverlay, because the panel-type overlay is added under
        // its host window's token; the overlay goes in before the popup window itself.
        setOverlayToken(parent);
        addOverlay();
        super.showAtLocation(parent, gravity, x, y);
    }

    /** {@inheritDoc} */
    @Override
    public void showAsDropDown(View anchor) {
        setOverlayToken(anchor);
        addOverlay();
        // Calls the superclass overload directly so that the overridden three-argument version,
        // which would run setOverlayToken and addOverlay again, is not entered.
        super.showAsDropDown(anchor, 0, 0);
    }

    /** {@inheritDoc} */
    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        setOverlayToken(anchor);
        addOverlay();
        super.showAsDropDown(anchor, xoff, yoff);
    }

    /** {@inheritDoc} */
    @Override
    public void dismiss() {
        super.dismiss();

        // Removes the overlay only while it is attached, so a second dismiss, or a dismiss without
        // a show, does not ask the window manager to remove a view it does not hold.
        if (this.overlay != null && this.overlay.getParent() != null) {
            this.windowManager.removeViewImmediate(this.overlay);
        }
    }

    /** {@inheritDoc} */
    @Override
    public void setContentView(View contentView) {

        super.setContentView(contentView);
        super.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        super.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // WindowManager and Params for the overlay view
        this.windowManager = (WindowManager) contentView.getContext().getSystemService(Context.WINDOW_SERVICE);
        IBinder windowToken = contentView.getWindowToken();
        WindowManager.LayoutParams p = new WindowManager.LayoutParams();
        // Anchored at the top-left corner, so layoutParams.x and y in addOverlay are offsets from
        // that corner.
        p.gravity = Gravity.LEFT | Gravity.TOP;
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        p.height = ViewGroup.LayoutParams.MATCH_PARENT;
        p.format = PixelFormat.TRANSLUCENT;
        // 遮罩层不获取焦点，也不接收触摸
        p.flags = p.flags & ~0x868218
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        p.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
        // A panel window attaches to its host through the token, which is set at show time from
        // the window of the parent or anchor view.
        p.token = windowToken;
        p.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED;
        this.layoutParams = p;

        // Initialize the 'fake' overlay view
        this.overlay = new View(contentView.getContext());

        this.overlay.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));
        // Translucent fill that dims the area the overlay covers.
        this.overlay.setBackgroundColor(Color.parseColor("#a0000000"));

        // Screen size is captured only here, and resetBounds reads it, so the anchor setters must
        // run after this method or both edges come out as zero.
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        screenHeight = dm.heightPixels;
        screenWidth = dm.widthPixels;

        this.setFocusable(true);
        this.setBackgroundDrawable(new BitmapDrawable()); // 点击菜单外部或按返回键可关闭
    }

    /**
     * 弹窗显示前在设定的边界内添加半透明遮罩层。
     */
    private void addOverlay() {
        // Skips when the popup is already showing, so a repeated show does not add the overlay
        // twice; overlay is non-null only after setContentView.
        if (!this.isShowing() && this.getContentView() != null) {

            if (overlay != null) {

                layoutParams.x = left;
                layoutParams.y = top;
                // Example: left 0, right 1080, top 296, bottom 1920 gives an overlay at (0, 296)
                // sized 1080 by 1624.
                layoutParams.width = right - left;
                layoutParams.height = bottom - top;

                layoutParams.windowAnimations = windowAnimation == -1 ? R.style.popview_anim_style2 : windowAnimation; // 设置动画
                // 添加遮罩层
                windowManager.addView(overlay, layoutParams);
            }
        }
    }

    private void setOverlayToken(View host) {
        // layoutParams is null until setContentView runs; after that, the token of the view the
        // popup is shown on replaces the one copied from the content view.
        if (layoutParams != null) {
            layoutParams.token = host.getWindowToken();
        }
    }

    /**
     * 将边界重置为全屏
     */
    private void resetBounds() {
        left = 0;
        right = screenWidth;
        bottom = screenHeight;
        top = 0;
    }

    /**
     * Limits the overlay to the area above the anchor: a full-screen reset, then bottom moves to
     * the anchor's top edge, so an anchor at y 400 gives an overlay from 0 to 400.
     */
    public final void setBottomAnchor(View anchor) {
        resetBounds();

        anchor.getLocationInWindow(location);

        bottom = location[1];
    }

    /**
     * Limits the overlay to the area below the anchor: bottom stays at screen height and top moves
     * to the anchor's lower edge, so y 200 plus height 96 gives top 296.
     */
    public final void setTopAnchor(View anchor) {
        resetBounds();
        anchor.getLocationInWindow(location);

        top = location[1] + anchor.getHeight();
    }

}
