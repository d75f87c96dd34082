/*
 * Shows a list of body indicators fetched from the server for the current user. Each row gives an
 * indicator's value, name and consult limits. initView binds the widgets and an adapter over
 * targets, then sends the request. UnusualTargetCallback fills targets, the report message and the
 * loading view when the response arrives, which is why those fields are package-private. Tapping a
 * row opens one of two detail screens, chosen by whether the value is numeric.
 */
package com.fenroria.kangjian.fragment.unusualtarget;

import android.content.Intent;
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
import com.fenroria.kangjian.bean.mydoc.BodyUnusualTarget;
import com.fenroria.kangjian.common.manager.ApiRequest;
import com.fenroria.kangjian.common.manager.UserManager;
import com.fenroria.kangjian.ui.base.BaseFragment;
import com.fenroria.kangjian.ui.mydoc.TargetDetailActivity;
import com.fenroria.kangjian.ui.mydoc.TargetDetailCharActivity;
import com.fenroria.kangjian.view.LoadingControlView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 异常指标fragment
 */
public final class UnusualTargetFragment extends BaseFragment
implements AdapterView.OnItemClickListener {
    private ListView listView;
    UnusualTargetAdapter adapter;
    /**
     * Starts as an empty list so the adapter has a list to bind before the response arrives. The
     * callback replaces it.
     */
    List<BodyUnusualTarget> targets = new ArrayList<BodyUnusualTarget>();
    /**
     * reportMsg and loadingView are set in initView before the request is sent, because the
     * callback writes to both.
     */
    TextView reportMsg;
    LoadingControlView loadingView;
    @Override
    protected final void initView() {
        super.initView();
        this.loadingView = (LoadingControlView)this.getView().findViewById(R.id.view_load);
        this.reportMsg = (TextView)this.getView().findViewById(R.id.report_msg);
        this.listView = (ListView)this.getView().findViewById(R.id.com_listview);
        this.adapter = new UnusualTargetAdapter(this.targets);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(this);
        // The request carries the session token and client id from UserManager plus a fixed
        // business code.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("_TOKEN", UserManager.getToken());
        params.put("clientId", UserManager.getClientId());
        params.put("_BIZCODE", "0003");
        // The request is sent on each initView, so it runs every time the fragment's activity is
        // created.
        ApiRequest.requestWithQuery("/app/mydoc.json", params, new UnusualTargetCallback(this, this.getActivity()));
    }
    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        this.initView();
    }
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.report_unusualtarget_list, null);
    }
    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A numeric indicator opens its trend chart, any other its results as a table.
        BodyUnusualTarget target = (BodyUnusualTarget)this.adapter.getItem(position);
        Intent intent = new Intent(this.getActivity(), StringUtil.isNumber(target.getValue()) ? TargetDetailActivity.class : TargetDetailCharActivity.class);
        // The target is passed as an extra, and its report reading is passed again under a
        // separate key.
        intent.putExtra("unusualItem", target);
        intent.putExtra("reportReading", target.getReportReading());
        this.startActivity(intent);
    }

    /**
     * Binds each indicator as three text views: the value on the left, the name, and a
     * consult-limit line that shows only when limits exist.
     */
    final class UnusualTargetAdapter
    extends BaseListAdapter<BodyUnusualTarget> {
        public UnusualTargetAdapter(List<BodyUnusualTarget> list) {
            super(list);
        }
        @Override
        public final View getView(int position, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            if (view == null) {
                viewHolder = new ViewHolder();
                view = LinearLayout.inflate(UnusualTargetFragment.this.getActivity(), R.layout.report_unusualtarget_list_item, null);
                viewHolder.leftText = (TextView)view.findViewById(R.id.left_txt);
                viewHolder.rightText1 = (TextView)view.findViewById(R.id.right_txt1);
                viewHolder.rightText2 = (TextView)view.findViewById(R.id.right_txt2);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            BodyUnusualTarget target = this.getItems().get(position);
            // A numeric value is followed by a space and its result explanation; for example,
            // "6.8" and "high" show "6.8 high". Any other value is shown as is.
            if (StringUtil.isNumber(target.getValue())) {
                viewHolder.leftText.setText(new StringBuilder(String.valueOf(target.getValue())).append(" ").append(target.getResultExplain()).toString());
            } else {
                viewHolder.leftText.setText(target.getValue());
            }
            viewHolder.rightText1.setText(target.getName());
            // With no consult limits the second right line is hidden, and the
            // method returns before setting its text.
            if (StringUtil.isEmpty(target.getConsultLimits())) {
                viewHolder.rightText2.setVisibility(View.GONE);
                return view;
            }
            // Rows are recycled, so visibility has to be set back to View.VISIBLE here.
            // Otherwise a row hidden earlier would stay hidden.
            viewHolder.rightText2.setVisibility(View.VISIBLE);
            // consultLimit receives the limits followed by the trimmed unit; for example,
            // "3.9-6.1" and "mmol/L" give "3.9-6.1mmol/L".
            viewHolder.rightText2.setText(UnusualTargetFragment.this.getString(R.string.consultLimit, new Object[]{String.valueOf(target.getConsultLimits()) + StringUtil.trim(target.getUnit())}));
            return view;
        }

        final class ViewHolder {
            public TextView leftText;
            public TextView rightText1;
            public TextView rightText2;
        }
    }

}
