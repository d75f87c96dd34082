/*
 * Lists the user's health examination reports in pages of 20, lets the user filter them by
 * examination type from the header title, and offers a header action that claims a new report.
 * loadReports sends the list request for the current pageNo, and callback objects later fill
 * reports and call updateLoadMore to move pageNo forward and turn pull-to-load on or off. A tap on
 * a row opens a dialog chosen by the report's state, and the dialog callbacks lead to
 * requestReportDetail and openReportDetail. A successful return from the claim screen resets to
 * page 1 and reloads.
 */
package com.fenroria.kangjian.ui.user.report;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.framework.gloria.util.DeviceUtil;
import com.framework.gloria.util.StringUtil;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.adapter2.BaseListAdapter;
import com.fenroria.kangjian.bean.base.BasePages;
import com.fenroria.kangjian.bean.dictionary.Dictionary;
import com.fenroria.kangjian.bean.report.HealthExamReport;
import com.fenroria.kangjian.common.dialog.ExaminatorDialog;
import com.fenroria.kangjian.common.dialog.ReceiveConfirmDialog;
import com.fenroria.kangjian.common.manager.ApiRequest;
import com.fenroria.kangjian.common.manager.UserManager;
import com.fenroria.kangjian.common.util.DateFormatUtil;
import com.fenroria.kangjian.ui.base.BaseActivity;
import com.fenroria.kangjian.view.BaseHeaderView;
import com.fenroria.kangjian.widget.pulltorefresh.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReportMainActivity extends BaseActivity implements
        AdapterView.OnItemClickListener {
    XListView listView;
    ReportListAdapter adapter;
    BasePages pages;
    /**
     * The 1-based page number that the next loadReports call requests.
     */
    int pageNo;
    /**
     * The list the adapter is built with; the same list object is given to the adapter.
     */
    List<HealthExamReport> reports = new ArrayList<HealthExamReport>();
    /**
     * When this is null or empty, the list request carries no examination type filter.
     */
    String examinationTypeCode;
    BaseHeaderView headerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report_list);
        initView();
    }

    @Override
    protected final void initView() {
        super.initView();
        headerView = getHeaderView();
        Drawable icon = getResources().getDrawable(R.drawable.icon_down2);
        // setCompoundDrawables draws nothing unless the drawable has bounds, so the bounds are set
        // to its minimum size first.
        icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
        headerView.getTitleView().setCompoundDrawables(null, null, icon, null);
        headerView.getTitleView().setCompoundDrawablePadding(DeviceUtil.dip2px(5.0f));
        headerView.getTitleView().setOnClickListener(new ExamTypeClickListener(this));
        headerView.getRightView().setText("\u9886\u53d6\u65b0\u62a5\u544a");
        headerView.getRightView().setOnClickListener(new ReceiveNewReportClickListener(this));

        listView = (XListView) findViewById(R.id.com_listview);
        adapter = new ReportListAdapter(reports);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        // The first load always starts from page 1.
        pageNo = 1;
        loadReports();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        HealthExamReport report = (HealthExamReport) parent.getAdapter()
                .getItem(position);

        // Only the state code "received" opens the receive dialog. Any other code, including null,
        // opens the examinator dialog, because equals is called on the literal.
        if ("received".equals(report.getStateCode())) {
            ReceiveConfirmDialog.show(getContext(), new ReceiveItemCallback(this, report));
        } else {
            ExaminatorDialog.INSTANCE.show(getContext(), new ExamItemCallback(
                    this, report));
        }
    }

    final class ReportListAdapter extends
            BaseListAdapter<HealthExamReport> {

        public ReportListAdapter(List<HealthExamReport> items) {
            super(items);
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled: a new view stores its holder in its tag, and a reused view gets
            // the holder back from that tag.
            ReportItemViewHolder holder = null;
            if (convertView == null) {
                convertView = LinearLayout.inflate(ReportMainActivity.this.getContext(),
                        R.layout.report_list_item, null);
                holder = new ReportItemViewHolder();
                holder.rightIcon = (TextView) convertView
                        .findViewById(R.id.right_icon);
                holder.leftText1 = (TextView) convertView
                        .findViewById(R.id.left_txt1);
                holder.leftText2 = (TextView) convertView
                        .findViewById(R.id.left_txt2);
                holder.leftText3 = (TextView) convertView
                        .findViewById(R.id.left_txt3);
                convertView.setTag(holder);
            } else {
                holder = (ReportItemViewHolder) convertView.getTag();
            }
            HealthExamReport report = getItems().get(position);
            holder.leftText1.setText(DateFormatUtil.formatUserInfo(report.getCallName(),
                    report.getSexName(), report.getAge()));
            holder.leftText2.setText(report.getSysCenterName());
            holder.leftText3.setText(report.getPhExaminationDate());
            // This uses the same state test as onItemClick, so the row label matches the dialog
            // that a tap will open.
            if ("received".equals(report.getStateCode())) {
                holder.rightIcon.setText("\u70b9\u51fb\u67e5\u770b");
            } else {
                holder.rightIcon.setText("\u70b9\u51fb\u9886\u53d6");
            }
            return convertView;
        }

        final class ReportItemViewHolder {
            public TextView leftText1;
            public TextView leftText2;
            public TextView leftText3;
            public TextView rightIcon;
        }

    }

    /**
     * Sends list request "0003" for pageNo with a page size of 20. The page number goes as a
     * string and the size as an integer, so page 2 is sent as "2". ReportListCallback handles the
     * reply.
     */
    final void loadReports() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("_TOKEN", UserManager.getToken());
        params.put("clientId", UserManager.getClientId());
        params.put("_BIZCODE", "0003");
        if (!StringUtil.isEmpty(examinationTypeCode)) {
            params.put("examinationTypeByCode", examinationTypeCode);
        }
        params.put("paginationNo", String.valueOf(pageNo));
        params.put("paginationSize", 20);
        ApiRequest.requestWithQuery(
                "/app/system/report.json", params,
                new ReportListCallback(ReportMainActivity.this, getContext()));
    }

    /**
     * Requests the detail of one report with business code "0006", using the name and id from the
     * report and the id of the chosen examination type.
     */
    static void requestReportDetail(ReportMainActivity activity,
                                    HealthExamReport report, Dictionary examinationType) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("_TOKEN", UserManager.getToken());
        params.put("clientId", UserManager.getClientId());
        params.put("_BIZCODE", "0006");
        params.put("callName", report.getCallName());
        params.put("examinationTypeById", examinationType.getId());
        params.put("reportId", report.getId());
        ApiRequest.requestWithQuery("/app/system/report.json", params,
                new ReportDetailCallback(activity, activity.getContext()));
    }

    /**
     * Opens the report detail screen with the report's id, number, center id and name, plus the
     * verifyKey obtained by the caller.
     */
    static void openReportDetail(ReportMainActivity activity,
                                 HealthExamReport report, String verifyKey) {
        Intent intent = new Intent();
        intent.putExtra("reportId", report.getId());
        intent.putExtra("reportNo", report.getReportNo());
        intent.putExtra("verifyKey", verifyKey);
        intent.putExtra("sysCenterId", report.getSysCenterId());
        intent.putExtra("sysCenterName", report.getSysCenterName());
        intent.setClass(activity.getContext(), ReportDetailMainActivity.class);
        activity.startActivity(intent);
    }

    static void resetPageNo(ReportMainActivity activity) {
        activity.pageNo = 1;
    }

    /**
     * Request code 131 is the code that onActivityResult checks for before it reloads.
     */
    static void openReportGet(ReportMainActivity activity) {
        activity.startActivityForResult(new Intent(activity.getContext(),
                ReportGetActivity.class), 131);
    }

    // Moves to the next page and enables loading more only while further pages exist.
    static void updateLoadMore(ReportMainActivity activity) {
        // Example: when the reply says page 2 of 3, pageNo becomes 3 and loading more is enabled
        // if at least 20 reports are held. When the reply says page 2 of 2, pageNo becomes 3,
        // which is more than 2, so loading more is disabled. A list with fewer than 20 reports
        // also disables it.
        activity.pageNo = activity.pages.getNo() + 1;
        if (activity.reports.size() >= 20
                && activity.pageNo <= activity.pages.getTotalNo()) {
            activity.listView.setPullLoadEnable(true);
        } else {
            activity.listView.setPullLoadEnable(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result from the claim screen reloads the list from page 1; a cancel leaves
        // the list as it is.
        if (resultCode == RESULT_OK
                && requestCode == 131) {
            pageNo = 1;
            loadReports();
        }
    }

}
