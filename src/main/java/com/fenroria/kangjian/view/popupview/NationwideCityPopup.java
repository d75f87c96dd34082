/*
 * Two-column province and city picker backed by NationwideCityService. The first show fills the
 * province list from the value getProvinces returns. Tapping a province stores it in
 * selectedProvince through ProvinceClickListener, redraws the province list and, when the service
 * returns cities for it, shows a deep copy of them on the right. The selection fields drive the
 * green highlight in both adapters, which compare entries by code.
 */
package com.fenroria.kangjian.view.popupview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.framework.gloria.util.ObjectUtil;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.adapter2.BaseListAdapter;
import com.fenroria.kangjian.bean.dictionary.Dictionary;
import com.fenroria.kangjian.common.service.NationwideCityService;
import com.fenroria.kangjian.view.PopupView;

import java.util.ArrayList;
import java.util.List;

/**
 * 包含左右两列列表的下拉框,用于选择省份和城市
 */
public final class NationwideCityPopup extends PopupView {
    
    private ListView provinceListView;
    private ListView cityListView;
    ProvinceAdapter provinceAdapter;
    CityAdapter cityAdapter;
    /**
     * Lists shown by the two adapters; provinces is filled in place, while cities is replaced and
     * handed to the adapter again.
     */
    List<Dictionary> provinces = new ArrayList<Dictionary>();
    List<Dictionary> cities = new ArrayList<Dictionary>();

    /** 当前选中的省份和城市 */
    Dictionary selectedProvince;
    Dictionary selectedCity;

    public NationwideCityPopup(Context context) {
        super(context);
    }

    /**
     * 选中省份后刷新省份列表并读取其城市列表
     */
    void selectProvince(Dictionary province) {
        // Runs only when the province's isSelected flag is false.
        if (!province.isSelected()) {
            // 更新列表状态
            provinceAdapter.replaceItems(provinces);

            // 读取城市列表
            List<Dictionary> dictionaries = NationwideCityService.INSTANCE.getCities(getContext(), // 数据上下文
                    province.getId(), // 省份ID
                    new DeepCopyListCallback(this), true);

            //更新城市列表
            if (dictionaries != null) {
                // The adapter gets the copy made by ObjectUtil.deepCopy, not the service's list; a
                // null return leaves the city list unchanged.
                cities = ObjectUtil.deepCopy(dictionaries);
                cityAdapter.replaceItems(cities);
            }
        }
    }
    
    @Override protected final void onInit() {
        View btnLayout = LinearLayout.inflate(getContext(), R.layout.tc_query_city, null);
        setContentView(btnLayout);

        provinceListView =(ListView) btnLayout.findViewById(R.id.l_mlistview);
        provinceListView.setOnItemClickListener(new ProvinceClickListener(this));

        cityListView = (ListView) btnLayout.findViewById(R.id.r_mlistview);
        cityListView.setOnItemClickListener(new CityItemClickListener(this));
        
        provinceAdapter = new ProvinceAdapter(provinces);
        provinceListView.setAdapter(provinceAdapter);

        cityAdapter = new CityAdapter(cities);
        cityListView.setAdapter(cityAdapter);
    }
    
    @Override
    public final void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);

        // Loads only while no provinces are held, so later shows reuse them.
        if (provinces == null || provinces.size() <= 0) {

            // 读取省份列表
            List<Dictionary> dictionaries = NationwideCityService.INSTANCE.getProvinces(getContext(),
                    new ArrayListCallback(this), true);

            // Recreates the list if the field was set to null, so addAll has a target.
            if (provinces == null) {
                this.provinces = new ArrayList<Dictionary>();
            }

            if (dictionaries != null) {
                this.provinces.addAll(dictionaries);
            }

            // Redraws even when the service returned null; the list then stays empty and the next
            // show tries again.
            provinceAdapter.replaceItems(provinces);
        }
    }

    final class ProvinceAdapter extends BaseListAdapter<Dictionary> {

        public ProvinceAdapter(List<Dictionary> items) {
            super(items);
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            ProvinceViewHolder holder;
            if (convertView == null) {
                holder = new ProvinceViewHolder();

                convertView = LinearLayout.inflate(getContext(), R.layout.com_limg_mtxt_rtxt_item, null);

                holder.icon = (ImageView) convertView.findViewById(R.id.com_l_img);
                holder.icon.setVisibility(View.GONE);
                holder.label = (TextView) convertView.findViewById(R.id.com_r_txt);

                convertView.setTag(holder);
            } else {
                holder = (ProvinceViewHolder) convertView.getTag();
            }

            Dictionary org = getItems().get(position);

            // Highlights the row whose code matches selectedProvince.
            if (selectedProvince != null && org.getCode().equals(selectedProvince.getCode())) {
                holder.label.setTextColor(getContext().getResources().getColor(R.color.green));
            } else {
                holder.label.setTextColor(getContext().getResources().getColor(R.color.text_body_color));
            }

            holder.label.setText(org.getName());

            return convertView;
        }

        final class ProvinceViewHolder {

            public ImageView icon;

            public TextView label;
        }
    }

    final class CityAdapter extends BaseListAdapter<Dictionary> {

        public CityAdapter(List<Dictionary> items) {
            super(items);
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            CityViewHolder holder;

            if (convertView == null) {
                holder = new CityViewHolder();

                convertView = LinearLayout.inflate(getContext(), R.layout.com_limg_mtxt_rtxt_item, null);
                // City rows get a different background, set only at inflate because recycled rows
                // keep it.
                convertView.setBackgroundResource(R.color.list_item_on_bg);

                holder.icon = (ImageView) convertView.findViewById(R.id.com_l_img);
                holder.icon.setVisibility(View.GONE);
                holder.label = (TextView) convertView.findViewById(R.id.com_r_txt);

                convertView.setTag(holder);
            } else {
                holder = (CityViewHolder) convertView.getTag();
            }

            Dictionary third = getItems().get(position);

            // Highlights the row whose code matches selectedCity.
            if (selectedCity != null && selectedCity.getCode().equals(third.getCode())) {
                holder.label.setTextColor(getContext().getResources().getColor(R.color.green));
            } else {
                holder.label.setTextColor(getContext().getResources().getColor(R.color.text_body_color));
            }

            holder.label.setText(third.getName());

            return convertView;
        }

        final class CityViewHolder {

            public ImageView icon;

            public TextView label;
        }
    }
    
}
