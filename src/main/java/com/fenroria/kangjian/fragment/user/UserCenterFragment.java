/*
 * User center screen. It shows a logged-in or logged-out layout, lets the user change the
 * portrait, opens account pages, and runs the version check and logout. initView, called from
 * onActivityCreated, binds the views and sends their clicks to onClick, and onResume redraws the
 * login state each time. A portrait change goes from the popup choice, to camera or gallery, to
 * the system crop, to a multipart upload, with each step arriving in onActivityResult by request
 * code. While UserManager's state is 2, a loading dialog stays up until PushTokenHelper reports
 * completion.
 */
package com.fenroria.kangjian.fragment.user;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.framework.gloria.http.HttpHelper;
import com.framework.gloria.http.request.fileupload.MultipartEntity;
import com.framework.gloria.http.task.HttpTask;
import com.framework.gloria.store.StoreManager;
import com.framework.gloria.util.AppUtil;
import com.framework.gloria.util.BitmapUtil;
import com.framework.gloria.util.StringUtil;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.common.dialog.DialogUtil;
import com.fenroria.kangjian.common.dialog.LoadingDialog;
import com.fenroria.kangjian.common.http.BaseHttpCallback;
import com.fenroria.kangjian.common.manager.UserManager;
import com.fenroria.kangjian.common.service.AppUpdateHelper;
import com.fenroria.kangjian.common.service.PushTokenHelper;
import com.fenroria.kangjian.common.util.ToastUtil;
import com.fenroria.kangjian.ui.AboutusActivity;
import com.fenroria.kangjian.ui.FeedBackActivity;
import com.fenroria.kangjian.ui.MainActivity;
import com.fenroria.kangjian.ui.base.BaseFragment;
import com.fenroria.kangjian.ui.user.ContactsActivity;
import com.fenroria.kangjian.ui.user.UserProfilesActivity;
import com.fenroria.kangjian.ui.user.coupon.CouponMainActivity;
import com.fenroria.kangjian.ui.user.order.OrderListActivity;
import com.fenroria.kangjian.view.PopupView;
import com.fenroria.kangjian.view.popupview.PhotoPickPopup;

public final class UserCenterFragment extends BaseFragment implements View.OnClickListener {
    private TextView aboutUsText;
    private TextView comPeopleText;
    private TextView couponText;
    private TextView feedbackText;
    private Button loginButton;
    private Button logoutButton;
    private View mainLayout;
    /**
     * Package-visible so PortraitCallback can set a received bitmap on it.
     */
    ImageView photoView;
    private PhotoPickPopup photoPopup;
    /**
     * Handed to photoPopup in initView. It starts the camera or gallery for a result on this
     * fragment.
     */
    PopupView.PopupCallback photoPickListener = new AvatarPickListener(this);
    private TextView orderText;
    private TextView userNameText;
    private View userOffLayout;
    private View userOnLayout;
    private View updateView;
    private TextView versionText;

    /**
     * Starts the crop activity on the given image URI under request code 273. It asks for a 1:1
     * area scaled to 80 by 80 pixels and returned inline as a bitmap in the "data" extra.
     */
    private void cropPhoto(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 80);
        intent.putExtra("outputY", 80);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 273);
    }

    /**
     * A bitmap that UserManager returns directly is shown at once. PortraitCallback shows any
     * bitmap passed to it later, and a null return leaves the image unchanged until then.
     */
    void loadPortrait(String url) {
        Bitmap userPortrait = UserManager.getUserPortrait(url, new PortraitCallback(this));
        if (userPortrait != null) {
            this.photoView.setImageBitmap(userPortrait);
        }
    }

    /**
     * Chooses the layout from UserManager.isLogin, and the logout button is visible only when
     * logged in. When logged out, resource 0 clears the photo.
     */
    final void refreshLoginState() {
        if (UserManager.isLogin()) {
            this.userOnLayout.setVisibility(View.VISIBLE);
            this.userOffLayout.setVisibility(View.GONE);
            this.logoutButton.setVisibility(View.VISIBLE);
            // Needs UserManager.getUserInfo to be non-null whenever isLogin is true.
            this.userNameText.setText(UserManager.getUserInfo().getCallName());
            loadPortrait(null);
            return;
        }
        this.userOffLayout.setVisibility(View.VISIBLE);
        this.userOnLayout.setVisibility(View.GONE);
        this.logoutButton.setVisibility(View.GONE);
        this.photoView.setImageResource(0);
    }

    /**
     * Sends the running versionName to AppUpdateHelper and acts on the status it returns. -1 shows
     * a version error toast, 1 shows the update confirm, 2 shows the download confirm, and any
     * other value says the app is already the latest. An empty update text is replaced by
     * msg_has_new_version before either dialog is shown.
     */
    final void checkUpdate() {
        int compareVersionStatus = AppUpdateHelper.compareVersionStatus(AppUtil.versionName(getActivity()));
        String updateContent = AppUpdateHelper.getUpdateContent();
        if (StringUtil.isEmpty(updateContent)) {
            updateContent = getString(R.string.msg_has_new_version);
        }
        if (compareVersionStatus == -1) {
            ToastUtil.show(getActivity(), getString(R.string.msg_version_error));
        } else if (compareVersionStatus == 1) {
            DialogUtil.showUpdateConfirm(getActivity(), updateContent, new UpdateDialogClickListener(this));
        } else if (compareVersionStatus == 2) {
            DialogUtil.showDownloadConfirm(getActivity(), updateContent, new VersionCheckClickListener(this));
        } else {
            ToastUtil.show(getActivity(), "已经是最新版本");
        }
    }

    @Override
    protected final void initView() {
        super.initView();
        this.mainLayout = getView().findViewById(R.id.layout_main);
        getHeaderView().getLeftView().setVisibility(View.INVISIBLE);
        this.userOnLayout = getView().findViewById(R.id.layout_user_on);
        this.userOnLayout.setOnClickListener(this);
        this.userNameText = (TextView) getView().findViewById(R.id.txt_user_name);
        this.photoView = (ImageView) getView().findViewById(R.id.img_user_photo);
        this.photoView.setOnClickListener(this);
        // A new popup is built on each initView and given photoPickListener, so the popup's choice
        // reaches AvatarPickListener.
        this.photoPopup = new PhotoPickPopup(getActivity());
        this.photoPopup.setCallback(this.photoPickListener);
        this.userOffLayout = getView().findViewById(R.id.layout_user_off);
        this.userOffLayout.setOnClickListener(this);
        this.couponText = (TextView) getView().findViewById(R.id.txt_coupon);
        this.couponText.setOnClickListener(this);
        this.comPeopleText = (TextView) getView().findViewById(R.id.txt_com_people);
        this.comPeopleText.setOnClickListener(this);
        this.orderText = (TextView) getView().findViewById(R.id.txt_order);
        this.orderText.setOnClickListener(this);
        this.aboutUsText = (TextView) getView().findViewById(R.id.txt_aboutUs);
        this.aboutUsText.setOnClickListener(this);
        this.updateView = getView().findViewById(R.id.view_check_update);
        this.updateView.setOnClickListener(this);
        this.versionText = (TextView) getView().findViewById(R.id.txt_app_version);
        this.versionText.setText(getString(R.string.current_version, AppUtil.versionName(getActivity())));
        this.feedbackText = (TextView) getView().findViewById(R.id.txt_feedback);
        this.feedbackText.setOnClickListener(this);
        this.logoutButton = (Button) getView().findViewById(R.id.btn_logout);
        this.logoutButton.setOnClickListener(this);
        this.loginButton = (Button) getView().findViewById(R.id.btn_login);
        this.loginButton.setOnClickListener(this);
        // With state 2, the dialog stays up until PushTokenHelper calls UserStateCallback, which
        // dismisses it and redraws the login state.
        if (UserManager.getState() == 2) {
            LoadingDialog.show(getActivity());
            PushTokenHelper.setTokenCallback(new UserStateCallback(this));
        }
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        initView();
    }

    // Request codes: 257 camera, 272 gallery, 273 crop result
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // -1 is Activity.RESULT_OK, so a cancelled or failed pick, capture or crop returns here
        // and does nothing.
        if (resultCode != -1) {
            return;
        }
        if (intent != null) {
            // Gallery, and camera when it returns a URI, send the image URI into the same crop step.
            if (requestCode == 257 && intent.getData() != null) {
                cropPhoto(intent.getData());
            } else if (requestCode == 272) {
                cropPhoto(intent.getData());
            } else if (requestCode == 273 || requestCode == 257) {
                // The crop result, like a camera photo that has no URI, carries the bitmap in the
                // "data" extra. It is sent as a multipart upload with token, clientId and userId.
                Bundle extras = intent.getExtras();
                // A missing extras bundle or "data" entry ends the flow without an upload.
                Bitmap bitmap = extras != null ? (Bitmap) extras.getParcelable("data") : null;
                if (bitmap == null) {
                    return;
                }
                MultipartEntity multipartEntity = new MultipartEntity();
                multipartEntity.addStringPart("_TOKEN", UserManager.getToken());
                multipartEntity.addStringPart("clientId", UserManager.getClientId());
                // The userId part needs user info from UserManager to be present.
                multipartEntity.addStringPart("userId", UserManager.getUserInfo().getId());
                multipartEntity.addBinaryPart("portrait", "userpicture.png", BitmapUtil.bitmapTobytes(bitmap, false));
                BaseHttpCallback portraitUploadCallback = new PortraitUploadCallback(this);
                HttpTask<String> fileUpload = HttpHelper.fileUpload("/upload.txt", multipartEntity, portraitUploadCallback);
                // fileUpload may return null. Then no task is attached to the callback; otherwise
                // the callback holds the running task.
                if (fileUpload != null) {
                    portraitUploadCallback.setTask(fileUpload);
                }
            }
        }
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_user_photo:
                // 81 is Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL (80 | 1), so the popup opens
                // centred at the bottom of the main layout.
                this.photoPopup.setBottomAnchor(this.logoutButton);
                this.photoPopup.showAtLocation(this.mainLayout, 81, 0, 0);
                return;
            case R.id.layout_user_on:
                // Profile, login, contacts and orders pass their intent to UserManager.doBusness.
                // Coupon, about and feedback call startActivity directly.
                UserManager.doBusness(getActivity(), new Intent(getActivity(), UserProfilesActivity.class));
                return;
            case R.id.btn_login:
                Intent intent = new Intent(getActivity(), MainActivity.class);
                intent.putExtra("index", 2);
                UserManager.doBusness(getActivity(), intent);
                return;
            case R.id.txt_com_people:
                UserManager.doBusness(getActivity(), new Intent(getActivity(), ContactsActivity.class));
                return;
            case R.id.txt_order:
                UserManager.doBusness(getActivity(), new Intent(getActivity(), OrderListActivity.class));
                return;
            case R.id.txt_coupon:
                startActivity(new Intent(getActivity(), CouponMainActivity.class));
                return;
            case R.id.txt_aboutUs:
                startActivity(new Intent(getActivity(), AboutusActivity.class));
                return;
            case R.id.view_check_update:
                // When ensureDictionaryLoaded returns true, the check runs now. Otherwise only
                // UpdateCheckCallback can run checkUpdate.
                if (AppUpdateHelper.ensureDictionaryLoaded(getActivity(), new UpdateCheckCallback(this))) {
                    checkUpdate();
                    return;
                }
                return;
            case R.id.txt_feedback:
                startActivity(new Intent(getActivity(), FeedBackActivity.class));
                return;
            case R.id.btn_logout:
                // UserManager is cleared and an empty "token" is committed to StoreManager before
                // refreshLoginState, so the redraw reads the cleared state.
                UserManager.clear();
                StoreManager.INSTANCE.putString("token", "");
                StoreManager.INSTANCE.commit();
                refreshLoginState();
                return;
            default:
                return;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // With a null root, the layout_* attributes on the layout's root element are not applied.
        return layoutInflater.inflate(R.layout.usercenter_main, null);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs each time the fragment resumes, so a login or logout done in another activity shows
        // up when the user comes back.
        refreshLoginState();
    }
}
