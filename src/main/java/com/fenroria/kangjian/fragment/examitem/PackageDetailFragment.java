/*
 * Shows one health-exam package's details: the center name as the title, the suitable crowd, the
 * introduction, an optional important note, and two numbered item lists, one of the package's own
 * items and one of its gift items. All of this is read from AppCache.packageDetail when initView
 * runs from onActivityCreated. Both lists use DetailItemAdapter, and a tapped row is handled by
 * ProduceItemClickListener or GiftItemClickListener, each showing that item's inspection
 * significance.
 */
package com.fenroria.kangjian.fragment.examitem;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.framework.gloria.util.StringUtil;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.adapter2.BaseListAdapter;
import com.fenroria.kangjian.bean.packages.HealthExamItem;
import com.fenroria.kangjian.bean.packages.HealthExamPackageDetail;
import com.fenroria.kangjian.common.AppCache;
import com.fenroria.kangjian.common.util.DateFormatUtil;
import com.fenroria.kangjian.ui.base.BaseFragment;
import com.fenroria.kangjian.view.InfoTemplateView;
import com.fenroria.kangjian.view.MyListView;

import java.util.ArrayList;
import java.util.List;

public final class PackageDetailFragment extends BaseFragment {
    /**
     * Both lists start empty so the adapters still have a list when no package detail is cached.
     */
    private List<HealthExamItem> produceItems = new ArrayList<HealthExamItem>();
    private List<HealthExamItem> giftItems = new ArrayList<HealthExamItem>();
    private MyListView produceList;
    private MyListView giftList;
    private DetailItemAdapter produceAdapter;
    private DetailItemAdapter giftAdapter;
    private HealthExamPackageDetail packageDetail;
    private InfoTemplateView infoView;
    private TextView suitableText;
    private TextView infoText;
    private TextView explainText;
    private TextView explainText2;

    @Override
    protected final void initView() {
        infoView = (InfoTemplateView) getView().findViewById(R.id.package_info);
        suitableText = (TextView) getView().findViewById(R.id.pag_suitable);
        infoText = (TextView) getView().findViewById(R.id.pag_info);
        explainText = (TextView) getView().findViewById(R.id.txt_pkg_explain);
        explainText2 = (TextView) getView().findViewById(R.id.txt_pkg_explain2);

        packageDetail = AppCache.packageDetail;
        // When no detail is cached, the texts keep their layout defaults and both lists stay
        // empty.
        if (packageDetail != null) {

            // The two explanation views become visible only when the important description has
            // text; otherwise they keep the visibility set in the layout.
            if (StringUtil.isEmpty(packageDetail.getImportantDesc()) == false) {
                explainText.setVisibility(View.VISIBLE);
                explainText2.setVisibility(View.VISIBLE);
                explainText2.setText(packageDetail.getImportantDesc());
            }

            infoView.setTitle(packageDetail.getSysCenterName());
            suitableText.setText(StringUtil.trim(packageDetail.getSuitableCrowd()));
            infoText.setText(StringUtil.trim(packageDetail.getIntroduction()));

            // These replace the empty defaults, so the adapters below must be built after this
            // block to show the package's items.
            produceItems = packageDetail.getPackageProjects();
            giftItems = packageDetail.getPackageProjectsForGift();
        }


        produceList = (MyListView) getView().findViewById(R.id.tc_produce_list);
        produceAdapter = new DetailItemAdapter(produceItems);
        produceList.setAdapter(produceAdapter);
        produceList.setOnItemClickListener(new ProduceItemClickListener(this));

        giftList = (MyListView) getView().findViewById(R.id.tc_gift_list);
        giftAdapter = new DetailItemAdapter(giftItems);
        giftList.setAdapter(giftAdapter);
        giftList.setOnItemClickListener(new GiftItemClickListener(this));
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tcxq, null);
    }

    /**
     * Renders one numbered row per item, adding a weekly-limit banner for items that have a week
     * limit.
     */
    final class DetailItemAdapter extends BaseListAdapter<HealthExamItem> {
        public DetailItemAdapter(List<HealthExamItem> datas) {
            super(datas);
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            ItemViewHolder itemViewHolder;
            if (convertView == null) {
                convertView = LinearLayout.inflate(getActivity(), R.layout.tc_item_item, null);
                itemViewHolder = new ItemViewHolder();
                itemViewHolder.indexText = (TextView) convertView.findViewById(R.id.item_index);
                itemViewHolder.nameText = (TextView) convertView.findViewById(R.id.item_name);
                itemViewHolder.indicator = (ImageView) convertView.findViewById(R.id.item_detail_indicatior);
                itemViewHolder.limitText = (TextView) convertView.findViewById(R.id.txt_limit);
                itemViewHolder.limitText2 = (TextView) convertView.findViewById(R.id.txt_limit2);
                itemViewHolder.limitLayout = (LinearLayout) convertView.findViewById(R.id.layout_limit);
                convertView.setTag(itemViewHolder);
            } else {
                itemViewHolder = (ItemViewHolder) convertView.getTag();
            }

            HealthExamItem healthExamItem = (HealthExamItem) getItems().get(position);
            // The index is one-based: position 0 shows "1".
            itemViewHolder.indexText.setText(position + 1 + "");
            itemViewHolder.nameText.setText(StringUtil.trim(healthExamItem.getItem()));

            // Items with a week limit show the banner, with the formatted limit after the per-week
            // prefix and a fixed note. The GONE branch is needed because rows are reused, and a
            // recycled row would otherwise keep a previous item's banner.
            if (StringUtil.isEmpty(healthExamItem.getWeekLimit()) == false) {
                itemViewHolder.limitLayout.setVisibility(View.VISIBLE);
                itemViewHolder.limitText.setText("每周" + DateFormatUtil.formatWeekLimit(healthExamItem.getWeekLimit()));
                itemViewHolder.limitText2.setText("此项无法检查");
            } else {
                itemViewHolder.limitLayout.setVisibility(View.GONE);
            }

            return convertView;
        }

        /**
         * Holds the row's views so findViewById runs only when a new row is inflated.
         */
        final class ItemViewHolder {
            public LinearLayout limitLayout;
            public TextView indexText;
            public ImageView indicator;
            public TextView limitText;
            public TextView limitText2;
            public TextView nameText;

            ItemViewHolder() {
            }
        }
    }
}
