/*
 * Lists the check items of the report cached in AppCache and requests a reading for an item when
 * it is tapped. onActivityCreated reads the showTotal argument before calling initView. initView
 * binds the list to CheckItemAdapter, can show the item count, and switches the loading view to
 * content or to empty. A tap builds a query from the user's token, client id, a business code, the
 * report id and the item's check name, then sends it with a ReportReadingCallback that carries the
 * tapped item.
 */
package com.fenroria.kangjian.fragment.report;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.framework.gloria.util.StringUtil;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.adapter2.BaseListAdapter;
import com.fenroria.kangjian.bean.report.CheckItem;
import com.fenroria.kangjian.common.AppCache;
import com.fenroria.kangjian.common.TradeCode;
import com.fenroria.kangjian.common.manager.ApiRequest;
import com.fenroria.kangjian.common.manager.UserManager;
import com.fenroria.kangjian.ui.base.BaseFragment;
import com.fenroria.kangjian.view.LoadingControlView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class UnusualTargetFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    private CheckItemAdapter adapter;
    /**
     * Starts as an empty list, so the adapter and the count have a list even when no report or
     * item list is cached. initView may replace it with the list held by the report.
     */
    private List<CheckItem> checkItems = new ArrayList<>();
    private ListView com_listview;
    private TextView report_msg;
    /**
     * Set only from the "showTotal" argument. It stays false when the fragment has no arguments.
     */
    private boolean showTotal;
    private LoadingControlView view_load;

    /**
     * Each row shows the result on the left and the check name and a consultLimit line on the
     * right. Row views are reused through ViewHolder tags.
     */
    final class CheckItemAdapter extends BaseListAdapter<CheckItem> {
        public CheckItemAdapter(List<CheckItem> list) {
            super(list);
        }

        @Override
        public final View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            // A new row is inflated and its three TextViews are cached in a ViewHolder on the tag.
            // A recycled row reuses that holder, so every field is set below to overwrite the
            // previous item's text.
            if (view == null) {
                ViewHolder viewHolder2 = new ViewHolder();
                View inflate = LinearLayout.inflate(UnusualTargetFragment.this.getActivity(), R.layout.report_unusualtarget_list_item, null);
                viewHolder2.leftText = (TextView) inflate.findViewById(R.id.left_txt);
                viewHolder2.rightText1 = (TextView) inflate.findViewById(R.id.right_txt1);
                viewHolder2.rightText2 = (TextView) inflate.findViewById(R.id.right_txt2);
                inflate.setTag(viewHolder2);
                view = inflate;
                viewHolder = viewHolder2;
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            CheckItem checkItem = (CheckItem) getItems().get(i);
            String checkResult = checkItem.getCheckResult();
            // An empty checkResult falls back to resultDescribe, and that value then goes through
            // the number test below.
            if (StringUtil.isEmpty(checkResult)) {
                checkResult = checkItem.getResultDescribe();
            }
            // A numeric result gets resultExplain added after a space; for example "5.6" with
            // resultExplain "X" shows "5.6 X". Any other text is shown as it is.
            if (StringUtil.isNumber(checkResult)) {
                viewHolder.leftText.setText(new StringBuilder(String.valueOf(checkResult)).append(" ").append(checkItem.getResultExplain()).toString());
            } else {
                viewHolder.leftText.setText(checkResult);
            }
            viewHolder.rightText1.setText(checkItem.getCheckName());
            // An empty limit sets "" explicitly, so a recycled row does not keep the limits of the
            // item it showed before.
            if (StringUtil.isEmpty(checkItem.getConsultLimits())) {
                viewHolder.rightText2.setText("");
            } else {
                viewHolder.rightText2.setText(UnusualTargetFragment.this.getString(R.string.consultLimit, checkItem.getConsultLimits()));
            }
            return view;
        }

        /**
         * Holds the three TextViews of a row, so getView skips findViewById on recycled rows.
         */
        final class ViewHolder {
            public TextView leftText;
            public TextView rightText1;
            public TextView rightText2;
        }
    }

    @Override
    protected final void initView() {
        super.initView();
        this.view_load = (LoadingControlView) getView().findViewById(R.id.view_load);
        this.report_msg = (TextView) getView().findViewById(R.id.report_msg);
        this.com_listview = (ListView) getView().findViewById(R.id.com_listview);
        // If the report or its list is missing, the initial empty list stays in place.
        if (AppCache.report != null) {
            if (AppCache.report.getPhyListDtos() != null) {
                this.checkItems = AppCache.report.getPhyListDtos();
            }
        }
        this.adapter = new CheckItemAdapter(this.checkItems);
        this.com_listview.setAdapter(this.adapter);
        this.com_listview.setOnItemClickListener(this);
        // With no items, the count shown is 0.
        if (this.showTotal) {
            // report_msg is made visible only here. With showTotal false it keeps the visibility
            // the layout gives it.
            this.report_msg.setVisibility(View.VISIBLE);
            this.report_msg.setText(new StringBuilder(String.valueOf(getString(R.string.unusualTarget_total, Integer.valueOf(this.checkItems.size())))).toString());
        }
        // The list is shown only when it has at least one item. Otherwise the empty state replaces
        // it.
        if (this.checkItems != null) {
            if (this.checkItems.size() > 0) {
                this.view_load.showContent();
                return;
            }
        }
        this.view_load.showEmpty(null);
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // The argument is read before initView because initView decides from showTotal whether to
        // show the count.
        if (getArguments() != null) {
            this.showTotal = getArguments().getBoolean("showTotal");
        }
        initView();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.report_unusualtarget_list, null);
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // 指标解读与历次结果
        CheckItem checkItem = (CheckItem) adapterView.getAdapter().getItem(i);
        // The query carries the session token and client id from UserManager, BIZCODE_0052, the id
        // of the cached report and the check name of the tapped item.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("_TOKEN", UserManager.getToken());
        params.put("clientId", UserManager.getClientId());
        params.put("_BIZCODE", TradeCode.BIZCODE_0052);
        params.put("reportId", AppCache.report.getId());
        params.put("checkName", checkItem.getCheckName());
        // ReportReadingCallback receives the activity and the tapped CheckItem, and it handles the
        // response.
        ApiRequest.requestWithQuery(TradeCode.URL_REPORT, params, new ReportReadingCallback(getActivity(), checkItem));
    }
}
