/*
 * Bottom-animated popup with camera, album and cancel buttons; each button reports its choice to
 * onConfirm as a string code.
 */
package com.fenroria.kangjian.view.popupview;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.fenroria.kangjian.R;
import com.fenroria.kangjian.view.PopupView;

/**
 * 拍照,从相册
 */
public final class PhotoPickPopup extends PopupView implements View.OnClickListener {
    private Button cameraButton;
    private Button albumButton;
    private Button cancelButton;

    public PhotoPickPopup(Context context) {
        super(context);
    }

    @Override
    protected final void onInit() {
        View view = LinearLayout.inflate(getContext(), R.layout.user_photo_update, null);
        setContentView(view);
        cameraButton = (Button) view.findViewById(R.id.btn_camera);
        albumButton = (Button) view.findViewById(R.id.btn_album);
        cancelButton = (Button) view.findViewById(R.id.btn_cancel);
        cameraButton.setOnClickListener(this);
        albumButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        // Uses the bottom animation style when this popup shows and hides.
        setAnimationStyle(R.style.popview_bottom_anim_style);
    }

    /**
     * 点击
     *
     * @param v 子控件
     */
    @Override
    public final void onClick(View v) {
        // Camera sends "1", album sends "2" and cancel sends "0". A view with any other id sends
        // nothing, so callers must compare against these three strings.
        if (v.getId() == R.id.btn_camera) {
            onConfirm("1");
        } else if (v.getId() == R.id.btn_album) {
            onConfirm("2");
        } else if (v.getId() == R.id.btn_cancel) {
            onConfirm("0");
        }
    }
}
