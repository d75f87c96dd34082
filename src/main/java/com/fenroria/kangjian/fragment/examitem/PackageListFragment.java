/*
 * Lists health-exam packages page by page, limited to one exam center when a "mec" argument is
 * given. requestPackages sends the stored request with paging fields to the testpackage endpoint,
 * and PackageListCallback writes the reply back into packages, pages and currentPage, then
 * refreshes the adapter and loading view. initView loads the first page, onLoadMore asks for the
 * page in currentPage, and search swaps the request and starts again from page one. Tapping a row
 * opens PackageDetailActivity for that package.
 */
package com.fenroria.kangjian.fragment.examitem;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.framework.gloria.util.DeviceUtil;
import com.framework.gloria.util.ObjectUtil;
import com.framework.gloria.util.StringUtil;
import com.framework.gloria.view.NetImageView;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.adapter2.BaseListAdapter;
import com.fenroria.kangjian.bean.base.BasePages;
import com.fenroria.kangjian.bean.mec.HealthExamCenter;
import com.fenroria.kangjian.bean.packages.HealthExamPackage;
import com.fenroria.kangjian.bean.packages.HealthExamPackageRequest;
import com.fenroria.kangjian.common.manager.ApiRequest;
import com.fenroria.kangjian.common.util.ViewUtil;
import com.fenroria.kangjian.ui.base.BaseFragment;
import com.fenroria.kangjian.ui.packages.PackageDetailActivity;
import com.fenroria.kangjian.view.LoadingControlView;
import com.fenroria.kangjian.widget.pulltorefresh.XListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class PackageListFragment extends BaseFragment implements AdapterView.OnItemClickListener, XListView.OnRefreshListener {
    /**
     * These fields are package-private so PackageListCallback and QueryClickListener can reach
     * them.
     */
    XListView listView;
    PackageAdapter adapter;
    LoadingControlView loadingView;
    private HealthExamCenter center;
    /**
     * This list is handed to the adapter and then cleared or appended to by the callback.
     */
    List<HealthExamPackage> packages = new ArrayList<HealthExamPackage>();
    private final int firstPage = 1;
    /**
     * The next page to request: reset to firstPage by initView and search, and advanced by the
     * callback after each reply.
     */
    int currentPage = 1;
    BasePages pages;
    private HealthExamPackageRequest request;

    /**
     * Writes the business code, the include flag, the current page and a page size of 20 into the
     * given request, changing it in place, before sending it. If the map comes back null, nothing
     * is sent and the loading view is left as it was.
     */
    private void requestPackages(HealthExamPackageRequest request) {
        request.set_BIZCODE("0005");
        request.setIncludeFunc(1);
        request.setPaginationNo(this.currentPage + "");
        request.setPaginationSize("20");
        Map<String, Object> params = ObjectUtil.toMap(request, true);
        if (params != null) {
            ApiRequest.requestWithQuery("/app/system/testpackage.json", params, new PackageListCallback(this, getActivity()));
        }
    }

    @Override
    protected final void initView() {
        super.initView();

        listView = (XListView) getView().findViewById(R.id.com_listview);
        listView.setOnRefreshListener(this);
        adapter = new PackageAdapter(packages);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        loadingView = (LoadingControlView) getView().findViewById(R.id.view_load);
        // The empty state's button triggers a search with no filter through QueryClickListener.
        loadingView.setEmptyButton(getString(R.string.search_all), new QueryClickListener(this));

        request = new HealthExamPackageRequest();
        // Without a "mec" argument, no center id is set and packages are not filtered by center.
        if (center != null) {
            request.setSysCenterId(center.getId());
        }

        // Starting from page 1 makes the callback clear the list instead of appending to it.
        currentPage = firstPage;
        requestPackages(request);
    }

    @Override
    public final void onRefresh() {
    }

    @Override
    public final void onLoadMore() {
        // Reuses the stored request so loading more continues the latest search, at the page the
        // last reply set in currentPage.
        requestPackages(request);
    }

    /**
     * Stores the new request and restarts from page 1, so the callback replaces the shown results
     * rather than adding to them.
     */
    public final void search(HealthExamPackageRequest request) {
        currentPage = firstPage;
        this.request = request;
        requestPackages(request);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Read before initView, which uses center to filter the first request.
        if (getSerializableArg("mec") != null) {
            center = (HealthExamCenter) getSerializableArg("mec");
        }

        initView();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tc_list, null);
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The package is read from the list's adapter at the tapped position and passed to the
        // detail screen under "hep".
        HealthExamPackage healthExamPackage = (HealthExamPackage) ((Adapter) parent.getAdapter()).getItem(position);
        Intent intent = new Intent();
        intent.putExtra("hep", healthExamPackage);
        intent.setClass(getActivity(), PackageDetailActivity.class);
        startActivity(intent);
    }

    final class PackageAdapter extends BaseListAdapter<HealthExamPackage> {
        public PackageAdapter(List<HealthExamPackage> datas) {
            super(datas);
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            PackageViewHolder itemViewHolder;
            if (convertView == null) {
                convertView = LinearLayout.inflate(getActivity(), R.layout.tc_list_item, null);
                itemViewHolder = new PackageViewHolder();
                itemViewHolder.coverImage = (NetImageView) convertView.findViewById(R.id.item_left_icon);
                itemViewHolder.titleText = (TextView) convertView.findViewById(R.id.item_right_title);
                itemViewHolder.infoText = (TextView) convertView.findViewById(R.id.item_right_info);
                itemViewHolder.desc1Text = (TextView) convertView.findViewById(R.id.item_right_desc1);
                itemViewHolder.desc3Text = (TextView) convertView.findViewById(R.id.item_right_desc3);
                convertView.setTag(itemViewHolder);
            } else {
                itemViewHolder = (PackageViewHolder) convertView.getTag();
            }

            HealthExamPackage healthExamPackage = (HealthExamPackage) getItems().get(position);
            // The cover image is loaded from the package's picture URL with the given suffix
            // passed to ViewUtil.
            ViewUtil.loadImage(itemViewHolder.coverImage, healthExamPackage.getCoverPictureUrl(), "@!img3");
            itemViewHolder.titleText.setText(StringUtil.trim(healthExamPackage.getName()));
            // Packages that support booking codes show a marker icon right of the title
            Drawable drawable = null;
            // Only the exact string "true" counts as support; any other value or null gives no
            // icon.
            if ("true".equals(healthExamPackage.getSupportBookingCode())) {
                drawable = getResources().getDrawable(R.drawable.yu);
                // Compound drawables are not drawn until their bounds are set, so the icon's
                // minimum size is used.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                itemViewHolder.titleText.setCompoundDrawablePadding(DeviceUtil.dip2px(5.0F));
            }
            // This runs even when drawable is null, so a reused row drops an icon left from a
            // previous package.
            itemViewHolder.titleText.setCompoundDrawables(null, null, drawable, null);

            // Each text is trimmed by StringUtil before being placed into its format string or
            // price formatter.
            itemViewHolder.infoText.setText(getString(R.string.label_syrq2, StringUtil.trim(healthExamPackage.getSuitableCrowd())));
            String text = StringUtil.trim(healthExamPackage.getDiscountPriceTotal());
            itemViewHolder.desc1Text.setText(ViewUtil.formatPriceText(getActivity(), text));
            itemViewHolder.desc3Text.setText(getString(R.string.pag_used, healthExamPackage.getHaBookingVolume()));
            return convertView;
        }

        /**
         * Holds the row's views so findViewById runs only when a new row is inflated.
         */
        final class PackageViewHolder {
            public TextView infoText;
            public TextView desc3Text;
            public TextView titleText;
            public TextView desc1Text;
            public NetImageView coverImage;

            PackageViewHolder() {
            }
        }
    }
}
