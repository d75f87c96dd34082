/*
 * Shows one order, fetched by its id, lists its examination items in five lists, and offers the
 * actions its state allows. onCreate reads the id, sets the layout and calls initView, which
 * attaches an adapter to each list and starts loadAppointment; that request's reply goes to
 * OrderDetailLoadCallback. showOrderDetail copies orderDetail onto the views and ends in
 * updateFooterButtons, which chooses the visible buttons from stateCode and paymentCode. Button
 * taps go through onViewClick, while the other helpers send cancel, submit and date-change
 * requests and pass each reply to its own callback class. OK results from the appointment-edit and
 * refund screens trigger a reload.
 */
package com.fenroria.kangjian.ui.user.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.framework.gloria.util.BigDecimalUtil;
import com.framework.gloria.util.StringUtil;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.adapter2.BaseListAdapter;
import com.fenroria.kangjian.bean.CouponInfo;
import com.fenroria.kangjian.bean.dictionary.Dictionaries;
import com.fenroria.kangjian.bean.dictionary.Dictionary;
import com.fenroria.kangjian.bean.packages.HealthExamItem;
import com.fenroria.kangjian.bean.user.order.OrderDetail;
import com.fenroria.kangjian.common.TradeCode;
import com.fenroria.kangjian.common.net.ApiClient;
import com.fenroria.kangjian.common.util.DateFormatUtil;
import com.fenroria.kangjian.common.util.ViewUtil;
import com.fenroria.kangjian.common.dialog.DialogHelper2;
import com.fenroria.kangjian.common.dialog.DialogUtil;
import com.fenroria.kangjian.common.dialog.OrderCancelDialog;
import com.fenroria.kangjian.common.manager.ItemKnowledgeManager;
import com.fenroria.kangjian.common.manager.UserManager;
import com.fenroria.kangjian.ui.base.BaseActivity;
import com.fenroria.kangjian.ui.schedule.ScheduleDetailActivity;
import com.fenroria.kangjian.view.InfoTemplateView;
import com.fenroria.kangjian.view.MyListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderDetailActivity extends BaseActivity {
    
    /**
     * No method here assigns orderDetail. showOrderDetail and most branches of onViewClick
     * dereference it, so they must only run after it has been filled.
     */
    OrderDetail orderDetail;  // 相关的订单详情
    /**
     * orderId comes from the launching Intent and is the id sent by every request. showOrderDetail
     * copies paymentCode and stateCode from orderDetail before updateFooterButtons reads them.
     */
    String orderId, paymentCode;
    String stateCode;
    
    Calendar calendar;
    
    /**
     * Row adapter shared by all five item lists; each instance wraps its own list, and each row
     * shows a running number and the trimmed item name.
     */
    final class PagItemAdapter extends BaseListAdapter<HealthExamItem>{
        class ViewHolder{
            @Bind(R.id.item_index)
            TextView item_index;
            @Bind(R.id.item_detail_indicatior)
            ImageView nav_view;
            @Bind(R.id.item_name)
            TextView item_name;
            
            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
        
        public PagItemAdapter(List<HealthExamItem> items) {
            super(items);
        }
        
        @Override
        public final View getView(final int position, View contentView, ViewGroup parent) {
            ViewHolder holder;
            // A recycled row already carries its ViewHolder as its tag, so only a new row inflates
            // tc_item_item and binds the three widgets. The tag set here is what the else branch
            // reads back.
            if(contentView == null){
                contentView = LinearLayout.inflate(OrderDetailActivity.this.getContext(), R.layout.tc_item_item, null);
                holder = new ViewHolder(contentView);
                contentView.setTag(holder);
            }
            else{
                holder = (ViewHolder)contentView.getTag();
            }
            
            HealthExamItem item = getItems().get(position);
            
            // Numbering is one-based: position 0 shows "1." and position 4 shows "5.".
            holder.item_index.setText(new StringBuilder()
                    .append(position + 1).append(".").toString());
            holder.item_name.setText(StringUtil.trim(item.getItem()));
            
            return contentView;
        }
    }
    
    /**
     * Each list gets its own adapter in initView. The lists, itemClickListener and dialogListener
     * are all instance-field initializers, so they exist before onCreate runs.
     */
    List<HealthExamItem> produceItems = new ArrayList<>();
    List<HealthExamItem> giftItems = new ArrayList<>();
    List<HealthExamItem> customItems = new ArrayList<>();
    List<HealthExamItem> baseItems = new ArrayList<>();
    List<HealthExamItem> recommendItems = new ArrayList<>();
    
    /**
     * initView calls setAdapter on the five list fields, so the layout must be set and the fields
     * bound before it runs; otherwise they are null and it throws. All five lists share
     * itemClickListener, and the final loadAppointment starts the first fetch.
     */
    @Override
    protected final void initView() {
        super.initView();
        
        // 产品项目
        produceAdapter = new PagItemAdapter(produceItems);
        mListView.setAdapter(produceAdapter);
        mListView.setOnItemClickListener(itemClickListener);
        
        // 赠送项目
        giftAdapter = new PagItemAdapter(giftItems);
        mGiftListView.setAdapter(giftAdapter);
        mGiftListView.setOnItemClickListener(itemClickListener);
        
        // 加项检查
        customAdapter = new PagItemAdapter(customItems);
        mCustomListView.setAdapter(customAdapter);
        mCustomListView.setOnItemClickListener(itemClickListener);
        
        // 基本项目
        baseAdapter = new PagItemAdapter(baseItems);
        mBaseListView.setAdapter(baseAdapter);
        mBaseListView.setOnItemClickListener(itemClickListener);
        
        // 推荐项目
        recommendAdapter = new PagItemAdapter(recommendItems);
        mRecommendListView.setAdapter(recommendAdapter);
        mRecommendListView.setOnItemClickListener(itemClickListener);
        
        loadAppointment();
    }
    
    // 指示条目事件
    private AdapterView.OnItemClickListener itemClickListener = new OrderDetailItemClick(this);
    
    /**
     * 刷新底部按钮显示逻辑
     */
    final void updateFooterButtons() {
        // Resets before it shows anything. Every direct child of layout_footer goes to GONE, and
        // btn_appoint_edit is hidden on its own, since the loop reaches only direct children. As a
        // result, a state change never leaves a button from the previous state visible.
        final int count = layout_footer.getChildCount();
        boolean hasPayed = false;  // 是否需要显示为“已支付”
        
        // 先隐藏所有项
        ViewUtil.setVisibility(View.GONE, btn_appoint_edit);
        for (int index = 0; index < count; index++) {
            layout_footer.getChildAt(index).setVisibility(View.GONE);
        }
        
        // Each branch compares the literal against stateCode, so a null or unknown stateCode
        // matches none of them. In that case every button stays hidden and the label reads
        // order_should_pay.
        if ("order_submit".equals(stateCode)) {
            ViewUtil.setVisibility(View.VISIBLE, btn_order_cancel, btn_order_submit);
        } else if ("order_pending".equals(stateCode)) {
            ViewUtil.setVisibility(View.VISIBLE, btn_order_cancel);
        
        // 待体检
        } else if ("order_hospital_examination".equals(stateCode)) {
            // Example: for this state with online payment and no refund records, btn_appoint_edit,
            // btn_schedule and btn_order_refund show, plus btn_test_end when the leftDays check
            // below passes, and the label becomes order_payed.
            ViewUtil.setVisibility(View.VISIBLE, btn_appoint_edit, btn_schedule);
            
            // 剩余天数不大于 0
            if (BigDecimalUtil.compare(orderDetail.getLeftDays(), "0") <= 0) {
                ViewUtil.setVisibility(View.VISIBLE, btn_test_end);
            }
            
            // With online payment, the refund records decide between viewing an existing refund
            // and applying for one, and both mark the order paid. Payment at the hospital shows
            // cancel instead and keeps the label at order_should_pay. Any other payment code
            // counts as paid.
            if ("online".equals(paymentCode)) {
                // A null record list and an empty one both lead to btn_order_refund.
                if (orderDetail.getRefundRecords() != null && orderDetail.getRefundRecords().size() > 0) {
                    ViewUtil.setVisibility(View.VISIBLE, btn_order_look_refund);
                    hasPayed = true;
                } else {
                    ViewUtil.setVisibility(View.VISIBLE, btn_order_refund);
                    hasPayed = true;
                }
            } else if ("onhospital".equals(paymentCode)) {
                ViewUtil.setVisibility(View.VISIBLE,btn_order_cancel);
            } else {
                hasPayed = true;
            }
            
        } else if ("order_hospital_payment".equals(stateCode)) {
            // Together with order_hospital_examination, this is one of the two states that show
            // btn_appoint_edit.
            ViewUtil.setVisibility(View.VISIBLE, btn_order_cancel, btn_order_pay, btn_appoint_edit);
        } else if ("order_refund".equals(stateCode)
                // "申请退款"
                || "order_apply_refund".equals(stateCode)
                // "已解约"
                || "order_complete_refund".equals(stateCode)) {
            // The three refund-related states share one outcome: only the view-refund button, with
            // the order counted as paid.
            ViewUtil.setVisibility(View.VISIBLE, btn_order_look_refund);
            hasPayed = true;
        } else if ("order_cancel".equals(stateCode)) {
            // Cancelled and ended orders both show only the contact button; only an ended order
            // counts as paid.
            ViewUtil.setVisibility(View.VISIBLE, btn_contact_service);
        } else if("order_end".equals(stateCode)) {
            ViewUtil.setVisibility(View.VISIBLE, btn_contact_service);
            hasPayed = true;
        }
        
        // hasPayed changes only the label text; showOrderDetail sets the amount in txt_pay_price.
        if (hasPayed) {
            txt_pay_price_label.setText(R.string.order_payed);  // 已支付
        } else {
            txt_pay_price_label.setText(R.string.order_should_pay);  // 待支付
        }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK reloads. The two request codes match those passed to
        // startActivityForResult in onViewClick: 1090 for the appointment edit and 1091 for the
        // refund application. Both fetch the order again, so the views and footer reflect the
        // change. A return from OrderPayActivity, which is started without a result, does nothing
        // here.
        if (RESULT_OK == resultCode) {
            if (1090 == requestCode) {
                loadAppointment();  // 预约重新加载
            } else if (1091 == requestCode) {
                loadAppointment();  // 退款申请操作后
            }
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // 跳转订单的ID
        orderId = getIntent().getStringExtra("orderId");
        // orderId is read before initView because initView ends in loadAppointment, which sends
        // it. setContentView must precede initView so the widgets exist. A missing "orderId" extra
        // gives null, which loadAppointment still sends.
        setContentView(R.layout.user_order_detail);
        initView();
        // calendar is assigned only after initView, so nothing reached from initView can rely on
        // it.
        calendar = Calendar.getInstance();
    }
    
    // 视图绑定
    @Bind(R.id.layout_footer)
    LinearLayout layout_footer;  // 底部按钮容器
    @Bind(R.id.txt_order_no)
    TextView txt_order_no;
    @Bind(R.id.txt_order_state)
    TextView txt_order_state;
    @Bind(R.id.txt_order_paytype)
    TextView txt_order_paytype;
    @Bind(R.id.txt_order_createdate)
    TextView txt_order_date;
    
    @Bind(R.id.txt_mec)
    TextView txt_mec;  // 体检中心
    
    @Bind(R.id.txt_user)
    TextView txt_he_user;
    @Bind(R.id.txt_idcard)
    TextView txt_he_idcard;
    @Bind(R.id.txt_mobile)
    TextView txt_he_mobile;
    @Bind(R.id.txt_package)
    TextView txt_he_package_name;
    @Bind(R.id.tc_produce_list)
    MyListView mListView;  // 体检项目
    @Bind(R.id.tc_gift_list)
    MyListView mGiftListView;  // 赠送项目
    @Bind(R.id.txt_date)
    TextView txt_he_appoint_date;
    /**
     * showOrderDetail sets this stub VISIBLE, which inflates its layout the first time.
     */
    @Bind(R.id.vs_pay_notice)
    ViewStub vs_pay_notice;
    @Bind(R.id.package_items)
    InfoTemplateView testPackageView;
    
    @Bind(R.id.tc_cunstom_list)
    MyListView mCustomListView;  // 加项检查
    @Bind(R.id.tc_base_list)
    MyListView mBaseListView;  // 基本项目
    @Bind(R.id.tc_recommend_list)
    MyListView mRecommendListView;  // 推荐项目
    
    @Bind(R.id.txt_order_price)
    TextView txt_order_price;
    @Bind(R.id.txt_product_price)
    TextView txt_product_price;
    @Bind(R.id.txt_coupon_price)
    TextView txt_coupon_price;
    @Bind(R.id.txt_invoice_price)
    TextView txt_invoice_price;
    @Bind(R.id.txt_refund_amount)
    TextView txt_refund_amount;
    @Bind(R.id.txt_pay_price_label)
    TextView txt_pay_price_label;
    @Bind(R.id.txt_pay_price)
    TextView txt_pay_price;
    
    @Bind(R.id.base_items)
    InfoTemplateView baseView;  // 基本项目的面板
    @Bind(R.id.custom_projects)
    InfoTemplateView customView;  // 加项检查的面板
    @Bind(R.id.package_giftitems)
    InfoTemplateView giftView;  // 赠送项目的面板
    @Bind(R.id.recommend_projects)
    InfoTemplateView recommendView;  // 推荐项目的面板
    
    // 操作按钮
    @Bind(R.id.btn_order_cancel)
    Button btn_order_cancel;  // 取消订单
    @Bind(R.id.btn_order_pay)
    Button btn_order_pay;  // 支付尾款
    @Bind(R.id.btn_order_refund)
    Button btn_order_refund;  // 申请解约
    @Bind(R.id.btn_order_look_refund)
    Button btn_order_look_refund;  // 查看解约情况
    @Bind(R.id.btn_order_submit)
    Button btn_order_submit;  // 提交订单
    @Bind(R.id.btn_appoint_edit)
    Button btn_appoint_edit;  // 填写预约资料
    @Bind(R.id.btn_test_end)
    Button btn_test_end;  // 检查结束
    @Bind(R.id.btn_contact_service)
    Button btn_contact_service;  // 联系客服
    @Bind(R.id.btn_schedule)
    Button btn_schedule;  // 查看行程
    
    // ============================== 操作事件 ==============================
    @OnClick({
            // Every id listed here also gets a listener in OrderDetailActivity$$ViewBinder.bind;
            // adding a button here without a matching entry there leaves it with no handler.
            R.id.btn_order_cancel,  // 取消订单
            R.id.btn_order_refund,  // 申请退款
            R.id.btn_appoint_edit,  // 预约填写
            R.id.btn_order_submit,  // 提交订单
            R.id.btn_order_pay,  // 支付尾款
            R.id.btn_test_end,  // 体检结束
            R.id.btn_contact_service,  // 联系客服
            R.id.btn_order_look_refund,  // 查看解约
            R.id.btn_schedule  // 查看行程
    })
    public void onViewClick(View view) {
        // One Intent is created for every case and filled per branch; branches that show a dialog
        // or send a request leave it unused.
        Intent intent = new Intent();
        switch (view.getId()) {
            // 填写预约信息
            case R.id.btn_appoint_edit:  // 修改预约信息
                // Appointment edits are refused once getExportTimes() is above 0: a notice dialog
                // shows, and the break skips OrderModifyActivity. At 0, the editor opens with
                // request code 1090, so its OK result reloads the order.
                if (orderDetail.getExportTimes() > 0) {
                    DialogUtil.showMessageDialog(getContext(), "温馨提示",
                            getString(R.string.notice_order_modify), null);
                    break;
                }
                intent.setClass(this, OrderModifyActivity.class);
                intent.putExtra("orderDetail", orderDetail);
                startActivityForResult(intent, 1090);
                break;
                // 取消订单
            case R.id.btn_order_cancel:
                // Only the dialog opens here; handleActionClick is the method that posts the
                // cancellation.
                OrderCancelDialog.INSTANCE.show(getContext(), new OrderDetailActionClick(this));
                break;
                // 申请解约
            case R.id.btn_order_refund:
                // Started with request code 1091, so a successful application reloads this order;
                // tradeAmount is passed as refundPrice.
                intent.setClass(getContext(), OrderRefundApplyActivity.class);
                intent.putExtra("orderId", orderId);
                intent.putExtra("orderNo", orderDetail.getOrderNo());
                // 可转退
                intent.putExtra("refundPrice", orderDetail.getTradeAmount());
                startActivityForResult(intent, 1091);
                break;
                // 查看解约申请情况
            case R.id.btn_order_look_refund:
                intent.setClass(getContext(), OrderRefundResultActivity.class);
                intent.putExtra("orderDetail", orderDetail);
                startActivity(intent);
                break;
                // 查看日程
            case R.id.btn_schedule:
                intent.setClass(getContext(), ScheduleDetailActivity.class);
                intent.putExtra("orderId", orderId);
                // The order_type dictionary entry is looked up by stateCode; when there is no
                // entry, the state extra is left out.
                final Dictionary state = Dictionaries.INSTANCE.getDictionary(
                        "order_type", orderDetail.getStateCode());
                if (state != null) {
                    intent.putExtra("state", state.getCode());
                }
                intent.putExtra("leftDays", orderDetail.getLeftDays());
                intent.putExtra("", orderDetail.getSysCenterId());
                startActivity(intent);
                break;
                // 在线支付尾款
            case R.id.btn_order_pay:
                // Payment uses startActivity, so onActivityResult gets no reply and this screen
                // does not reload the order on return.
                intent.setClass(getContext(), OrderPayActivity.class);
                intent.putExtra("popSelf", true);
                intent.putExtra("orderId", orderId);
                intent.putExtra("orderNo", orderDetail.getOrderNo());
                intent.putExtra("mOrderDetail", orderDetail);
                startActivity(intent);
                break;
                // 提交订单
            case R.id.btn_order_submit:
                // Submission happens in two steps. First, configuration for the order's
                // sysCenterId and packageId is requested, and OrderConfirmCallback receives it.
                // submitOrder is the method that sends the submit request itself.
                ItemKnowledgeManager.requestConfigInfo(this, orderDetail.getSysCenterId(),
                        orderDetail.getPackageId(), new OrderConfirmCallback(this));
                break;
                // 联系客服
            case R.id.btn_contact_service:
                DialogUtil.showContactDialog(getContext(),
                        getString(R.string.notice_contact_service), null);
                break;
                // 检查结束
            case R.id.btn_test_end:
                // Only a confirmation dialog shows here, with OrderDetailDialogListener receiving
                // the choice; no request is sent from this branch.
                DialogUtil.showConfirmDialog(getContext(),
                        getString(R.string.notice_test_end), new OrderDetailDialogListener(this));
                break;
            default:
                break;
        }
    }
    
    void loadAppointment() {
        // Sends a GET with the token, client id, business code and orderId, and passes the reply
        // to OrderDetailLoadCallback. Called from initView and after OK results, so it can run
        // several times while the screen is open.
        Map<String, Object> params = new HashMap<>();
        params.put("_TOKEN", UserManager.getToken());
        params.put("clientId", UserManager.getClientId());
        params.put("_BIZCODE", "0005");
        params.put("id", orderId);
        // 加载详情
        ApiClient.get("/app/system/appointment.json", params,
                new OrderDetailLoadCallback(this));
    }
    
    // 取消订单（确认取消后调用），成功后关闭详情
    final void handleActionClick() {
        // Sends a POST to TradeCode.URL_ORDER with TradeCode.BIZCODE_0010 and this order's id;
        // OrderDetailCallback receives the reply.
        Map<String, Object> params = new HashMap<>();
        params.put("_TOKEN", UserManager.getToken());
        params.put("clientId", UserManager.getClientId());
        params.put("_BIZCODE", TradeCode.BIZCODE_0010);
        params.put("id", orderId);
        ApiClient.post(TradeCode.URL_ORDER, params, new OrderDetailCallback(this));
    }
    
    // 显示检查项目的意义
    static void showCheckMeaning(OrderDetailActivity activity, String meaning) {
        // When StringUtil.isEmpty reports the text empty, no dialog appears.
        if (!StringUtil.isEmpty(meaning)) {
            DialogUtil.showMessageDialog(activity.getContext(), activity.getString(R.string.check_meaning), meaning,
                    null);
        }
    }
    
    // 提交订单
    static void submitOrder(OrderDetailActivity activity) {
        // Formatting with 1 gives the path "/1/appointment/order.json"; OrderSubmitCallback
        // receives the reply.
        Map<String, Object> params = new HashMap<>();
        params.put("_TOKEN", UserManager.getToken());
        params.put("clientId", UserManager.getClientId());
        params.put("_BIZCODE", "0006");
        params.put("id", activity.orderId);
        ApiClient.get(String.format("/%s/appointment/order.json", Integer.valueOf(1)), params,
                new OrderSubmitCallback(activity));
    }
    
    // 修改体检日期
    static void updateExaminationDate(OrderDetailActivity activity, String date) {
        // Formatting with 2 gives "/2/appointment/updateOrder.json". Unlike the fetch and submit,
        // this is a POST, and the date is sent as given under acExaminationDate.
        Map<String, Object> params = new HashMap<>();
        params.put("_TOKEN", UserManager.getToken());
        params.put("clientId", UserManager.getClientId());
        params.put("_BIZCODE", "0003");
        params.put("id", activity.orderId);
        params.put("acExaminationDate", date);
        ApiClient.post(String.format("/%s/appointment/updateOrder.json", Integer.valueOf(2)),
                params, new OrderDateUpdateCallback(activity));
    }
    
    // 将订单详情显示到界面
    static void showOrderDetail(OrderDetailActivity activity) {
        // paymentCode and stateCode are copied first because the final updateFooterButtons reads
        // them; detail must be non-null, since its getters run immediately.
        OrderDetail detail = activity.orderDetail;
        activity.paymentCode = detail.getPaymentCode();
        activity.stateCode = detail.getStateCode();
        activity.txt_order_no.setText(detail.getOrderNo());
        activity.txt_order_state.setText(detail.getStateName());
        activity.txt_order_date.setText(DateFormatUtil.formatDate(detail.getSubmitDate()));
        Dictionary payType = Dictionaries.INSTANCE.getDictionaryByCode("payment_type",
                detail.getPaymentCode());
        // If payment_type has no entry for the code, txt_order_paytype keeps the text it already
        // had.
        if (payType != null) {
            activity.txt_order_paytype.setText(payType.getName());
        }
        activity.txt_product_price.setText(DateFormatUtil.formatPrice(detail.getDiscountPriceTotal()));
        activity.txt_refund_amount.setText(DateFormatUtil.formatPrice(detail.getRefundAmount()));
        activity.txt_order_price.setText(DateFormatUtil.formatPrice(detail.getOrderAmount()));
        CouponInfo couponInfo = detail.getCouponInfo();
        // With no coupon, the amount falls back to "0", so the row shows "-" followed by the
        // formatted zero; a coupon's amount gets the same "-" prefix.
        String couponAmount = couponInfo != null ? couponInfo.getAmount() : "0";
        activity.txt_coupon_price.setText("-" + DateFormatUtil.formatPrice(couponAmount));
        activity.txt_invoice_price.setText(DateFormatUtil.formatPrice(detail.getDeliverPrice()));
        // The amount shown is BigDecimalUtil.stringSub of orderAmount and refundAmount, in that
        // order, formatted with formatAmount, while the other price rows use formatPrice.
        activity.txt_pay_price.setText(DateFormatUtil.formatAmount(BigDecimalUtil.stringSub(detail.getOrderAmount(),
                detail.getRefundAmount())));
        // The pay notice shows only for order_hospital_payment with online payment. The visibility
        // check keeps a reload from calling setVisibility on it again, and every other case hides
        // it.
        if ("order_hospital_payment".equals(detail.getStateCode())
                && "online".equals(activity.paymentCode)) {
            if (activity.vs_pay_notice.getVisibility() != View.VISIBLE) {
                activity.vs_pay_notice.setVisibility(View.VISIBLE);
            }
        } else {
            activity.vs_pay_notice.setVisibility(View.GONE);
        }
        activity.txt_he_user.setText(DateFormatUtil.formatUserInfo(detail.getName(),
                detail.getSexName(), detail.getAge()));
        activity.txt_he_appoint_date.setText(StringUtil.trim(detail.getBoExaminationDate(), "-"));
        activity.txt_he_package_name.setText(detail.getPackageName());
        activity.txt_he_idcard.setText(detail.getIdentityCardNo());
        activity.txt_he_mobile.setText(detail.getBoCellPhoneNo());
        activity.txt_mec.setText(detail.getSysCenterName());
        // Must stay last, because it reads stateCode, paymentCode and orderDetail as set above.
        activity.updateFooterButtons();
    }
    
    /**
     * Assigned in initView and null before it runs.
     */
    PagItemAdapter produceAdapter, giftAdapter, customAdapter, recommendAdapter, baseAdapter;
    
    /**
     * Built at construction, like itemClickListener, holding a reference to this activity.
     */
    DialogHelper2.DateSelectListener dialogListener = new OrderDetailDateSetCallback(this);
}
