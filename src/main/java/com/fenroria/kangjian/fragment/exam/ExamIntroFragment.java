/*
 * Shows the details of the centre held in AppCache.selectedCenter. onActivityCreated copies that
 * centre into the package-visible center field, then initView binds the layout's views and fills
 * them from it. The cover carousel first gets one image with no URL, so it has an item before any
 * cover is known, and loadCoverImages replaces it with one image per comma-separated cover URL.
 * The carousel scrolls only between onResume and onStop. AddressClickListener reads center back
 * from this fragment when the address row is tapped.
 */
package com.fenroria.kangjian.fragment.exam;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.framework.gloria.util.StringUtil;
import com.framework.gloria.view.NetImageView;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.bean.mec.HealthExamCenter;
import com.fenroria.kangjian.common.AppCache;
import com.fenroria.kangjian.common.util.DateFormatUtil;
import com.fenroria.kangjian.ui.base.BaseFragment;
import com.fenroria.kangjian.view.AutoScrollView;
import com.fenroria.kangjian.view.InfoTemplateView;

import java.util.ArrayList;
import java.util.List;

public final class ExamIntroFragment extends BaseFragment {

    /** 中心信息 */
    HealthExamCenter center;

    /** 介绍信息视图 */
    private InfoTemplateView infoView;

    /** 查看地址点击事件 */
    private View addressRow;

    private TextView addressView;

    private TextView telView;

    private TextView consultView;

    private TextView serviceView;

    private TextView introView;

    private AutoScrollView imageScroll;

    /**
     * Builds one carousel image per comma-separated piece. For example "a.jpg,b.jpg" gives two
     * views loading "a.jpg@!img2" and "b.jpg@!img2". An empty url leaves the placeholder set by
     * initView in place.
     */
    private void loadCoverImages(String url) {
	if (!StringUtil.isEmpty(url)) {
	    List<ImageView> views = new ArrayList<ImageView>();
	    String[] urls = url.split(",");
	    for (int i = 0; i < urls.length; i++) {
		// Pieces are not trimmed, so any space after a comma stays at the start of that URL.
		views.add(createImageView(urls[i] + "@!img2"));
	    }
	    imageScroll.setImageViews(views);
	}
    }

    /**
     * The URL is set only when it is non-empty, which is how initView gets a blank placeholder
     * view.
     */
    private ImageView createImageView(String url) {
	NetImageView view = new NetImageView(getActivity());
	if (!StringUtil.isEmpty(url)) {
	    view.setImageUrl(url);
	}
	view.setScaleType(ImageView.ScaleType.FIT_XY);
	return view;
    }

    @Override
    protected void initView() {
	super.initView();

	// getView() returns the inflated root only after onCreateView has run, which is why initView
	// is called from onActivityCreated.
	imageScroll = (AutoScrollView) getView().findViewById(R.id.img_mec);
	List<ImageView> views = new ArrayList<ImageView>();
	views.add(createImageView(null));
	imageScroll.setImageViews(views);

	// 基本介绍信息
	infoView = (InfoTemplateView) getView().findViewById(R.id.info_base_text);
	infoView.setTitle(getString(R.string.mec_introduction));

	// 查看地址
	addressRow = getView().findViewById(R.id.view_address);
	addressRow.setOnClickListener(new AddressClickListener(this));
	addressView = (TextView) getView().findViewById(R.id.txt_item_address);

	telView = (TextView) getView().findViewById(R.id.txt_item_tel);
	consultView = (TextView) getView().findViewById(R.id.txt_item_zx);
	serviceView = (TextView) getView().findViewById(R.id.txt_item_service);

	introView = (TextView) getView().findViewById(R.id.txt_introduce);

	// With no selected centre, the text views keep their layout defaults and only the placeholder
	// image shows.
	if (center != null) {
	    loadCoverImages(center.getCoverPictureUrl());
	    introView.setText(DateFormatUtil.formatText(center.getIntroduction()));
	    addressView.setText(center.getAddress());
	    telView.setText(center.getAppointmentTelephone());
	    consultView.setText(center.getConsultPhone());
	    serviceView.setText(center.getServiceTime());
	}
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
	super.onActivityCreated(savedInstanceState);
	// Must come before initView, which reads center to fill the views.
	center = AppCache.selectedCenter;
	initView();
    }

    @Override
    public void onAttach(Activity activity) {
	super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
	    Bundle savedInstanceState) {
	View rootView = inflater.inflate(R.layout.mec_introduce, null);
	return rootView;
    }

    @Override
    public void onResume() {
	super.onResume();
	// The guard covers a resume before initView has assigned the carousel, and it keeps start and
	// stop paired.
	if (imageScroll != null) {
	    imageScroll.startScroll();
	}

    }

    @Override
    public void onStop() {
	super.onStop();
	if (imageScroll != null) {
	    imageScroll.stopScroll();
	}
    }
}
