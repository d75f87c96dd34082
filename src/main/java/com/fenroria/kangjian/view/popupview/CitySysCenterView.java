/*
 * Two-column province and city picker. The first show requests the province tree from
 * SupportCityService, the result returns through CitiesLoadedCallback into onCitiesLoaded, and the
 * left list then shows the provinces. Tapping a province puts its children in the right list;
 * tapping a city highlights it and passes a SelectCityInfo built from the selected province and
 * that city to onConfirm. provinces and cities are the lists the two adapters display, and the
 * selection fields drive the green highlight in each adapter.
 */
package com.fenroria.kangjian.view.popupview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.framework.gloria.util.StringUtil;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.adapter2.BaseListAdapter;
import com.fenroria.kangjian.bean.SelectCityInfo;
import com.fenroria.kangjian.bean.SupportCity;
import com.fenroria.kangjian.common.service.SupportCityService;
import com.fenroria.kangjian.common.util.ViewUtil;
import com.fenroria.kangjian.view.PopupView;

import java.util.ArrayList;
import java.util.List;

public class CitySysCenterView extends PopupView {

    @Bind(R.id.pb_load)
    ProgressBar mProgressBar;

    @Bind(R.id.tv_data_empty)
    TextView tv_noData;

    @Bind(R.id.l_mlistview)
    ListView mListView_l;
    @Bind(R.id.r_mlistview)
    ListView mListView_r;
    @Bind(R.id.lv_layout)
    View lv_layout;

    /**
     * Created in onInit over provinces and cities, so those lists must be changed in place or
     * handed to the adapter again.
     */
    LeftCityAdapter leftAdapter;
    RightCityAdapter rightAdapter;

    /**
     * Filled in place by onCitiesLoaded; while it is empty, each show asks the service again.
     */
    List<SupportCity> provinces = new ArrayList<>();

    /**
     * Replaced by the selected province's children in selectProvince and kept in step with the
     * right adapter, so selectCity redraws the same list.
     */
    List<SupportCity> cities = new ArrayList<>();

    /** 当前选中的省份和城市 */
    SupportCity selectedProvince;
    SupportCity selectedCity;

    public CitySysCenterView(Context context) {
        super(context);
    }

    /**
     * 切换选中的省份并刷新城市列表
     */
    void selectProvince(SupportCity province) {
        // Matches by code, so tapping the province that is already selected does nothing.
        if (selectedProvince == null || !selectedProvince.getCode().equals(province.getCode())) {
            selectedProvince = province;
            // 更新列表状态
            leftAdapter.setItems(provinces);

            cities = selectedProvince.getChildren();

            // A province whose children are null shows an empty city list on the right.
            if (cities != null) {
                rightAdapter.setItems(cities);
            } else {
                cities = new ArrayList<>();
                rightAdapter.setItems(cities);
            }
        }
    }

    /**
     * 省份数据加载完成
     */
    void onCitiesLoaded(List<SupportCity> itemsObj) {
        // The progress bar is hidden whatever the result, and the list is cleared so a reload does
        // not duplicate provinces.
        ViewUtil.setVisibility(View.GONE, mProgressBar);

        provinces.clear();

        // A null or empty result shows the no-data text instead of the lists, and provinces stays
        // empty, so the next show retries.
        if (itemsObj != null && itemsObj.size() > 0) {
            provinces.addAll(itemsObj);
            //重置列表适配器
            leftAdapter.setItems(provinces);
            ViewUtil.setVisibility(View.VISIBLE, lv_layout);
            ViewUtil.setVisibility(View.GONE, tv_noData);
        } else {
            ViewUtil.setVisibility(View.GONE, lv_layout);
            ViewUtil.setVisibility(View.VISIBLE, tv_noData);
        }
    }

    /**
     * 切换选中的城市
     */
    void selectCity(SupportCity city) {
        // Same code check as in selectProvince; the click listener still confirms the city when it
        // is unchanged.
        if (selectedCity == null || !selectedCity.getCode().equals(city.getCode())) {

            selectedCity = city;

            // 更新列表状态
            rightAdapter.setItems(cities);
        }
    }

    /**
     * 确认所选的省份和城市
     */
    void confirmCity(SupportCity city) {
        // Needs selectedProvince to be set; a right-side click reaches here only after
        // selectProvince has filled the city list, and that sets it. IDs are trimmed with
        // StringUtil, while names and the code are copied as they are.
        SelectCityInfo cityInfo = new SelectCityInfo();
        cityInfo.setProvinceId(StringUtil.trim(selectedProvince.getId()));
        cityInfo.setProvinceName(selectedProvince.getName());// 设置省份名称
        cityInfo.setCityId(StringUtil.trim(city.getId()));
        cityInfo.setCityName(city.getName());
        cityInfo.setCityCode(city.getCode());

        onConfirm(cityInfo);
    }

    @Override
    protected final void onInit() {
        View btnLayout = LinearLayout.inflate(getContext(), R.layout.mec_city_list, null);
        setContentView(btnLayout);

        // Must run after the inflate and before the listeners and adapters below, since it fills
        // the list and layout fields they use.
        ButterKnife.bind(this, btnLayout);

        mListView_l.setOnItemClickListener(new LeftCityClickListener(this));
        mListView_r.setOnItemClickListener(new RightCityClickListener(this));

        leftAdapter = new LeftCityAdapter(provinces);

        mListView_l.setAdapter(leftAdapter);

        rightAdapter = new RightCityAdapter(cities);

        mListView_r.setAdapter(rightAdapter);
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);

        // 省份列表为空时加载
        if (provinces == null || provinces.size() <= 0) {
            // Shows only the progress bar until onCitiesLoaded decides between the lists and the
            // no-data text.
            ViewUtil.setVisibility(View.VISIBLE, mProgressBar);
            ViewUtil.setVisibility(View.GONE, lv_layout, tv_noData);

            // The result arrives through CitiesLoadedCallback, which calls onCitiesLoaded.
            SupportCityService.INSTANCE.getCitys(getContext(), new CitiesLoadedCallback(this));
        }
    }

    /**
     * 右侧城市列表适配器
     */
    final class RightCityAdapter extends BaseListAdapter<SupportCity> {

        public RightCityAdapter(List<SupportCity> items) {
            super(CitySysCenterView.this.getContext(), items);
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            RightViewHolder holder;

            if (convertView == null) {
                holder = new RightViewHolder();

                convertView = LinearLayout.inflate(getContext(), R.layout.com_limg_mtxt_rtxt_item, null);
                // City rows get a distinct background, set only at inflate because recycled rows
                // keep it.
                convertView.setBackgroundResource(R.color.list_item_on_bg);

                holder.icon = (ImageView) convertView.findViewById(R.id.com_l_img);
                holder.icon.setVisibility(View.GONE);
                holder.label = (TextView) convertView.findViewById(R.id.com_r_txt);

                convertView.setTag(holder);
            } else {
                holder = (RightViewHolder) convertView.getTag();
            }

            SupportCity city = getItems().get(position);
            holder.label.setText(city.getName());

            // Highlights the row whose code matches the selected city.
            if (selectedCity != null && city.getCode().equals(selectedCity.getCode())) {
                holder.label.setTextColor(getContext().getResources().getColor(R.color.green));
            } else {
                holder.label.setTextColor(getContext().getResources().getColor(R.color.text_body_color));
            }

            return convertView;
        }

        final class RightViewHolder {

            public ImageView icon;

            public TextView label;
        }
    }

    /**
     * 左侧省份列表适配器
     */
    final class LeftCityAdapter extends BaseListAdapter<SupportCity> {

        public LeftCityAdapter(List<SupportCity> items) {
            super(CitySysCenterView.this.getContext(), items);
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            LeftViewHolder holder;
            if (convertView == null) {
                holder = new LeftViewHolder();

                convertView = LinearLayout.inflate(getContext(), R.layout.com_limg_mtxt_rtxt_item, null);

                holder.icon = (ImageView) convertView.findViewById(R.id.com_l_img);
                holder.icon.setVisibility(View.GONE);
                holder.label = (TextView) convertView.findViewById(R.id.com_r_txt);

                convertView.setTag(holder);
            } else {
                holder = (LeftViewHolder) convertView.getTag();
            }

            SupportCity city = getItems().get(position);
            // Highlights the row whose code matches the selected province.
            if (selectedProvince != null && city.getCode().equals(selectedProvince.getCode())) {
                holder.label.setTextColor(getContext().getResources().getColor(R.color.green));
            } else {
                holder.label.setTextColor(getContext().getResources().getColor(R.color.text_body_color));
            }

            holder.label.setText(city.getName());

            return convertView;
        }

        final class LeftViewHolder {

            public ImageView icon;

            public TextView label;
        }
    }

}
