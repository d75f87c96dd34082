/*
 * Order-confirmation panel that shows the chosen system center and appointment date. Tapping the
 * date field clears appointmentDates and requests appointment.json with the center id, and
 * OrderConfirmCallback handles the response. showCalendarDialog opens a CalendarDialog whose
 * selection comes back through DateSelectCallback. removeTomorrowIfLate trims the shared
 * AppCache.dates list.
 */
package com.fenroria.kangjian.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.framework.gloria.util.BigDecimalUtil;
import com.framework.gloria.util.DateUtil;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.common.AppCache;
import com.fenroria.kangjian.common.manager.JsonApiClient;
import com.fenroria.kangjian.widget.calendar.picker.CalendarDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderConfirmSyscenterView extends FrameLayout {
    @Bind(R.id.txt_center)
    TextView txt_center;
    @Bind(R.id.txt_date)
    EditText txt_date;
    CalendarDialog dialog;
    /**
     * Cleared before each appointment request.
     */
    private List<String> appointmentDates = new ArrayList<String>();
    /**
     * Sent as a query parameter on each date tap, so setSysCenterId must be called first.
     */
    private String sysCenterId;

    public OrderConfirmSyscenterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView();
    }

    public OrderConfirmSyscenterView(Context context) {
        super(context);
        this.initView();
    }

    /**
     * Builds a new dialog on each call, replacing the previous reference. The selected date comes
     * back through DateSelectCallback.
     */
    static void showCalendarDialog(OrderConfirmSyscenterView view) {
        view.dialog = new CalendarDialog(view.getContext());
        view.dialog.setSelectListener(new DateSelectCallback(view));
        view.dialog.show();
    }

    // 17点及以后，从日期列表中移除明天
    static void removeTomorrowIfLate() {
        // The hour string is compared numerically, and any result other than -1 counts as 17 or
        // later. So "17" and "23" remove tomorrow, while "16" keeps it. AppCache.dates
        // is shared, so the removal affects every reader.
        if (BigDecimalUtil.compare(DateUtil.currentTime("HH"), "17") != -1) {
            // The yyyy-MM-dd format must match the entries in AppCache.dates, or contains never
            // finds a match.
            String tomorrow = DateUtil.tomorrow("yyyy-MM-dd");
            if (AppCache.dates.contains(tomorrow)) {
                // remove(Object) deletes only the first equal entry.
                AppCache.dates.remove(tomorrow);
            }
        }
    }

    private void initView() {
        View view = LinearLayout.inflate(getContext(), R.layout.order_confirm_syscenter, null);
        this.addView(view, new LayoutParams(-1, -2));
        ButterKnife.bind(this, view);
    }

    @OnClick({2131427510})
    public void onViewClick(View view) {
        // The date field is the only view handled; any other id does nothing.
        switch (view.getId()) {
            case R.id.txt_date:
                appointmentDates.clear();
                Map<String, Object> params = new HashMap<String, Object>();
                params.put("_BIZCODE", "0004");
                params.put("sysCenterId", sysCenterId);
                JsonApiClient.requestJsonWithQuery("/app/system/appointment.json", params, new OrderConfirmCallback(this));
                break;

            default:
                break;
        }
    }

    public final String getDate() {
        // String.valueOf on the field's text gives an empty string when no date has been set.
        return String.valueOf(this.txt_date.getText());
    }

    public final void setSysCenterId(String sysCenterId) {
        this.sysCenterId = sysCenterId;
    }

    public final void setCenterName(String s) {
        this.txt_center.setText(s);
    }

    public final void setDate(String s) {
        this.txt_date.setText(s);
    }
}
