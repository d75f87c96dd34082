/*
 * Shows one exam package, lets the user add HE items and travel materials, keeps a running total,
 * and on submit sends the selection either to an audit screen or straight to order creation.
 * onCreate reads userInfo from the launching intent, then initView takes the package from
 * AppCache, resets ItemKnowledgeManager, shows the base price and asks for the center's
 * configuration. Later, onSelected receives the chosen item and material prices and recomputes the
 * total and the step indicator. Selection state is shared between ExamItemAddFragment's checked
 * indices and ItemKnowledgeManager's static lists, and the two helpers read both when the user
 * submits.
 */
package com.fenroria.kangjian.ui.user.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.framework.gloria.util.BigDecimalUtil;
import com.framework.gloria.view.NetImageView;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.bean.base.MapBean;
import com.fenroria.kangjian.bean.mec.HealthExamCenterConfigInfo;
import com.fenroria.kangjian.bean.packages.HealthExamPackageDetail;
import com.fenroria.kangjian.bean.packages.KnowledgeMaterial;
import com.fenroria.kangjian.bean.packages.KnowledgeRequest;
import com.fenroria.kangjian.bean.packages.SelectHeItem;
import com.fenroria.kangjian.bean.user.UserInfo;
import com.fenroria.kangjian.callback.SelectHeCallback;
import com.fenroria.kangjian.common.AppCache;
import com.fenroria.kangjian.common.util.DateFormatUtil;
import com.fenroria.kangjian.common.util.ViewUtil;
import com.fenroria.kangjian.common.manager.ItemKnowledgeManager;
import com.fenroria.kangjian.fragment.examitem.ExamItemAddFragment;
import com.fenroria.kangjian.ui.base.BaseFragmentActivity;
import com.fenroria.kangjian.view.AppointStepView;
import com.fenroria.kangjian.view.BaseHeaderView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 选择套餐项目页面
 */
public class OrderSelectItemActivity extends BaseFragmentActivity implements SelectHeCallback {

    /** 包含：底部套餐布局 */
    @Bind(R.id.footer) View footer;
    /** 套餐名称 */
    @Bind(R.id.item_right_title) TextView package_name;
    /** 套餐总价 */
    @Bind(R.id.tc_item_total) TextView txt_total_price;
    /** 添加HE项目界面(对应Fragment) */
    ExamItemAddFragment itemFragment;
    /** 套餐步骤 */
    @Bind(R.id.com_appoint_step) AppointStepView appoint_step;
    /** 套餐价格 */
    @Bind(R.id.item_right_desc2) TextView package_price;
    /** 套餐中心 */
    @Bind(R.id.item_right_desc1) TextView package_mec;
    /** 套餐图片 */
    @Bind(R.id.item_left_icon) NetImageView package_icon;
    /** 预约操作按钮 */
    @Bind(R.id.tc_submit) Button btn_submit;
    /** 套餐详情 */
    HealthExamPackageDetail packageDetail;
    /** 用户信息 */
    UserInfo userInfo;
    /** 预约参数(是否需要验证,是否可导出电子报告等) */
    HealthExamCenterConfigInfo configInfo;
    /** 界面TitleView(头部) */
    private BaseHeaderView headerView;
    /** 套餐基础价 */
    private String basePrice = "0";
    /** HE项目总价 */
    private String heItemPrice = "0";
    /** 随行用品价格 */
    private String materialPrice = "0";
    /** 套餐总价 */
    private String totalPrice;

    // 请求套餐可选的HE项目及随行用品
    void requestKnowledgeItems() {
        // Needs both packageDetail and userInfo to be non-null. The request is keyed by center,
        // package, sex and age, and its result goes to KnowledgeItemsCallback, which holds this
        // activity.
        KnowledgeRequest request = new KnowledgeRequest();
        request.setSysCenterId(packageDetail.getSysCenterId());
        request.setPackageId(packageDetail.getId());
        request.setSexCode(userInfo.getSexCode());
        request.setAge(userInfo.getAge());
        ItemKnowledgeManager.requestKnoledgeItems(getContext(), request, new KnowledgeItemsCallback(this));
    }

    // 显示添加HE项目界面
    void addItemFragment() {
        // Each call creates a new fragment and replaces whatever occupies mframeLayout. This field
        // then points at the new instance, which getSelectedItemIds and isVerificationRequired
        // read.
        itemFragment = new ExamItemAddFragment();
        if (packageDetail != null) {
            itemFragment.putStringArg("sysCenterId", packageDetail.getSysCenterId());
        }
        replaceFragment(R.id.mframeLayout, itemFragment);
    }

    // 当前选择的HE项目编号
    private List<String> getSelectedItemIds() {
        // 当前选择项目索引
        List<Integer> selectIndexs = null;
        // Checked fragment indices are mapped to project ids through
        // ItemKnowledgeManager.getProject. For example, checked indices [0, 2] give the ids of
        // projects 0 and 2. The list comes back empty when there is no fragment or nothing is
        // checked.
        List<String> selectIdList = new ArrayList<String>();
        if (itemFragment != null) {
            selectIndexs = itemFragment.getCheckedProjects();
            if (null != selectIndexs && selectIndexs.size() > 0) {
                for (int index = 0; index < selectIndexs.size(); index++) {
                    selectIdList.add(ItemKnowledgeManager.getProject(selectIndexs.get(index)).getId());
                }
            }
        }
        return selectIdList;
    }

    // 选定的随行用品(总数)
    private static List<MapBean> getMaterialList() {
        // Reads only ItemKnowledgeManager state, which is why the method can be static. Each
        // MapBean pairs a material id with its quantity as a string.
        List<MapBean> mapBeans = new ArrayList<MapBean>();
        // 已选随行用品列表
        List<Integer> selectMaterials = ItemKnowledgeManager.getSelectMaterial2();
        Map<String, Integer> etcMaterials = null;
        if (null != selectMaterials && selectMaterials.size() > 0) {
            etcMaterials = ItemKnowledgeManager.getPackageMarterialMap();
            for (int i = 0; i < selectMaterials.size(); i++) {
                KnowledgeMaterial tmpEtcM = ItemKnowledgeManager.getMaterial(selectMaterials.get(i));
                // For a recalculated material, the quantity is its own num plus whatever the
                // package already includes. For example, num 2 plus 3 in the package map gives
                // "5". A material missing from the map keeps its own num.
                boolean isRecalculate = tmpEtcM.getRecalculate() != 0;
                int unitNumber = tmpEtcM.getNum();
                int totalNum = unitNumber;
                // 检查套餐中是否包含该用品
                if (etcMaterials != null) {
                    if (etcMaterials.containsKey(tmpEtcM.getId())) {
                        totalNum = unitNumber + etcMaterials.get(tmpEtcM.getId());
                    }else {
                        totalNum = unitNumber;
                    }
                }
                // When the recalculate flag is 0, the quantity is forced to 1, whatever the sum
                // above came to.
                if (!isRecalculate) {
                	totalNum = 1;
				}
                mapBeans.add(new MapBean(tmpEtcM.getId(), String.valueOf(totalNum)));
            }
        } else {
            // 套餐自带的随行用品列表
            etcMaterials = ItemKnowledgeManager.getPackageMarterialMap();
            if (etcMaterials != null) {
                Set<String> keys = etcMaterials.keySet();
                Iterator<String> iterator = keys.iterator();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    mapBeans.add(new MapBean(key, String.valueOf(etcMaterials.get(key))));
                }
            }
        }
        return mapBeans;
    }

    // 是否需要资料验证
    final boolean isVerificationRequired() {
        // 是否开启资料验证
        int verifyOn = configInfo == null ? 0 : configInfo.getVerifyOn();
        // 需要验证
        if (verifyOn == 1) {
            // 验证方式
            int verifyType = configInfo.getVerifyType();
            // Checks apply only when verifyOn is 1, and a null configInfo counts as 0. Any
            // verifyType other than 2 always requires verification. Type 2 requires it only when
            // at least one HE item is checked, and returns false if the fragment has not been
            // created.
            if (verifyType != 2) {
                return true;
            } else if (itemFragment != null) {
                List<Integer> itemList = itemFragment.getCheckedProjects();
                if (itemList != null && itemList.size() > 0) {
                    return true;
                } else {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * Called back with the latest selection. The total is rebuilt from the fixed basePrice plus
     * the new item and material prices by BigDecimalUtil.stringAdd. The step view is refreshed
     * because, under verifyType 2, the need for verification depends on which items are checked.
     */
    @Override public final void onSelected(SelectHeItem heItem) {
        heItemPrice = heItem.getHeItemPrice();
        materialPrice = heItem.getMaterialPrice();
        totalPrice = BigDecimalUtil.stringAdd(basePrice, heItemPrice, materialPrice);
        txt_total_price.setText(DateFormatUtil.format(totalPrice));
        appoint_step.setAuditStep(isVerificationRequired());
    }

    @Override protected final void initView() {
        super.initView();
        // If AppCache holds no package, basePrice stays "0", totalPrice stays null and no
        // configuration is requested.
        packageDetail = AppCache.packageDetail;
        headerView = getHeaderView();
        headerView.setLeftIcon(R.drawable.home);
        headerView.setLeftClickListener(new HeaderBackListener(this));

        // 初始化管理HE项目,增值和随行用品的Manager
        ItemKnowledgeManager.reInited(0);

        // 绑定基础信息
        if (packageDetail != null) {
            package_icon.setImageUrl(packageDetail.getCoverPictureUrl() + "@!img1");
            package_name.setText(packageDetail.getName());
            package_mec.setText(packageDetail.getSysCenterName());
            package_price.setText(ViewUtil.formatPriceText(getContext(), packageDetail.getDiscountPriceTotal()));
            // Both fields start at the package's discounted total, so the total shows the package
            // alone until onSelected adds extras.
            basePrice = totalPrice = packageDetail.getDiscountPriceTotal();
            // Until configInfo is set, isVerificationRequired returns false and the submit handler
            // returns early, so taps do nothing.
            txt_total_price.setText(DateFormatUtil.format(totalPrice));
            // 获取套餐预约参数
            ItemKnowledgeManager.requestConfigInfo(getContext(), packageDetail.getSysCenterId(),
                    packageDetail.getId(), new ConfigInfoCallback(this));
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // userInfo is read before initView and is later needed by requestKnowledgeItems and by
        // both submit paths.
        userInfo = (UserInfo) getExtra("userInfo");
        // 设置当前布局
        setContentView(R.layout.tc_choose_item);
        // 初始化当前页面
        initView();
    }

    // 底部预约按钮点击监听事件
    @OnClick(R.id.tc_submit) public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tc_submit:
                // 判断是否需要资料验证
                if (isVerificationRequired()) {
                    Intent toAudit = new Intent(OrderSelectItemActivity.this, OrderAuditActivity.class);
                    toAudit.putExtra("sysCenterId", packageDetail.getSysCenterId());
                    toAudit.putExtra("sysCenterName", packageDetail.getSysCenterName());
                    toAudit.putExtra("testPackageId", packageDetail.getId());
                    toAudit.putExtra("userInfo", userInfo);
                    // Both helpers return ArrayList instances, which lets them be cast to
                    // Serializable for the intent.
                    toAudit.putExtra("selectItem", (Serializable) getSelectedItemIds());
                    toAudit.putExtra("materialList", (Serializable) getMaterialList());
                    startActivity(toAudit);
                    return;
                }
                // Without configInfo there are no report, payment or delivery values to pass on,
                // so the tap is ignored.
                if (configInfo == null) {
                    return;
                }
                Intent toCreate = new Intent();
                toCreate.setClass(getContext(), OrderCreateActivity.class);
                // 传递用户信息
                toCreate.putExtra("userInfo", userInfo);
                // 常规预约(预约中心编号; 套餐编号)
                toCreate.putExtra("sysCenterId", packageDetail.getSysCenterId());
                toCreate.putExtra("sysCenterName", packageDetail.getSysCenterName());
                toCreate.putExtra("testPackageId", packageDetail.getId());
                // 当前选择HE项目编号列表
                toCreate.putExtra("selectItem", (Serializable) getSelectedItemIds());
                // 当前选定的随行用品列表
                toCreate.putExtra("materialList", (Serializable) getMaterialList());
                // 套餐总价(包含HE项目,随行用品)
                toCreate.putExtra("total_price", totalPrice);
                // 是否支持电子报告
                toCreate.putExtra("isAllowDrugReport", configInfo.getReceiveOnline());
                // 支持的支付方式
                toCreate.putExtra("isAllowPayCodes", configInfo.getPaymentMethodCodes());
                // 快递名称
                toCreate.putExtra("mailExpress", configInfo.getMailExpress());
                // 快递费用
                toCreate.putExtra("mailCost", configInfo.getMailCost());
                startActivity(toCreate);
                break;
        }
    }

}
