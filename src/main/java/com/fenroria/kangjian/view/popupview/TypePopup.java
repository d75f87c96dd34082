/*
 * Drop-down list of check types. On any show where the list is null or empty, the list is rebuilt
 * from the check_type dictionary, with a synthetic first entry named 全部套餐 and coded all. A tap
 * stores the chosen type, refreshes the adapter so that row turns green, records the type in
 * AppCache.packageRequest and calls onConfirm. Rows are matched to the selection by code, not by
 * identity.
 */
package com.fenroria.kangjian.view.popupview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fenroria.kangjian.R;
import com.fenroria.kangjian.adapter2.BaseListAdapter;
import com.fenroria.kangjian.bean.dictionary.Dictionaries;
import com.fenroria.kangjian.bean.dictionary.Dictionary;
import com.fenroria.kangjian.bean.packages.HealthExamPackageRequest;
import com.fenroria.kangjian.common.AppCache;
import com.fenroria.kangjian.view.PopupView;

import java.util.ArrayList;
import java.util.List;

/**
 * 检查类型选择
 */
public final class TypePopup extends PopupView implements AdapterView.OnItemClickListener {
    private ListView listView;
    /**
     * Null until the first showAsDropDown builds it; the adapter is created with this field as it
     * stands when onInit runs.
     */
    private List<Dictionary> types;
    private TypePopup.TypeAdapter adapter;
    private Dictionary selectedType;

    public TypePopup(Context context) {
        super(context);
        selectedType = null;
    }

    /**
     * 初始化
     */
    @Override
    protected final void onInit() {
        View v = LinearLayout.inflate(getContext(), R.layout.tc_query_type, null);
        setContentView(v);
        listView = (ListView) v.findViewById(R.id.com_listview);
        listView.setOnItemClickListener(this);
        adapter = new TypeAdapter(types);
        listView.setAdapter(adapter);
    }

    /**
     * 选择点击事件
     *
     * @param adapterView 适配器父类
     * @param view        视图
     * @param index       索引
     * @param id          id
     */
    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
        // Only AppCache.packageRequest gets the type id. The request passed to onConfirm carries no
        // fields.
        selectedType = types.get(index);
        adapter.replaceItems(types);
        HealthExamPackageRequest request = new HealthExamPackageRequest();
        AppCache.packageRequest.setTypeId(selectedType.getId());
        onConfirm(request);
    }

    /**
     * 锚视图
     *
     * @param anchor 锚视图
     */
    @Override
    public final void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
        // Once the list holds at least the all entry, it is not rebuilt again, so later dictionary
        // changes are not picked up. Example: a dictionary of three entries gives four rows, with
        // index 0 being all.
        if (types == null || types.size() <= 0) {
            List<Dictionary> dictionary = Dictionaries.INSTANCE.getDictionary("check_type");
            if (types == null) {
                types = new ArrayList<Dictionary>();
            } else {
                types.clear();
            }

            Dictionary all = new Dictionary();
            all.setName("全部套餐");
            // Only the name and code are set on the all entry. Its id is left as a new Dictionary
            // has it, and that id is what a tap on this entry writes to typeId.
            all.setCode("all");
            types.add(all);
            // A missing dictionary leaves only the all entry in the list.
            if (dictionary != null) {
                types.addAll(dictionary);
            }

            adapter.replaceItems(types);
        }

    }

    final class TypeAdapter extends BaseListAdapter<Dictionary> {
        public TypeAdapter(List<Dictionary> items) {
            super(items);
        }

        /**
         * 设置视图
         *
         * @param position    下标
         * @param convertView 视图
         * @param parent      父类
         * @return 返回一个视图
         */
        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            TypeAdapter.TypeViewHolder typeViewHolder;
            // New rows inflate the layout and cache the label holder in the tag; recycled rows
            // reuse that holder.
            if (convertView == null) {
                typeViewHolder = new TypeAdapter.TypeViewHolder();
                // 设置item 布局文件
                convertView = LinearLayout.inflate(TypePopup.this.getContext(), R.layout.com_limg_rtxt_item, null);
                // 获得子控件
                typeViewHolder.label = (TextView) convertView.findViewById(R.id.com_r_txt);
                convertView.setTag(typeViewHolder);
            } else {
                typeViewHolder = (TypeAdapter.TypeViewHolder) convertView.getTag();
            }
            Dictionary item = (Dictionary) getItems().get(position);
            typeViewHolder.label.setText(item.getName());
            // getCode is called on selectedType, so a selected entry needs a non-null code; the
            // all entry's code is all.
            if (selectedType == null || !selectedType.getCode().equals(item.getCode())) {
                typeViewHolder.label.setTextColor(TypePopup.this.getContext().getResources().getColor(R.color.text_body_color));
            } else {
                typeViewHolder.label.setTextColor(TypePopup.this.getContext().getResources().getColor(R.color.green));
            }
            return convertView;
        }

        final class TypeViewHolder {
            public TextView label;
        }
    }
}
