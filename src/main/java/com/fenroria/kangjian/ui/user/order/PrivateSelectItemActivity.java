/*
 * Screen where one person builds a private exam order from freely chosen items at one exam center.
 * onCreate reads the person and the center from the intent. initView shows them, attaches the
 * checked base item list, resets ItemKnowledgeManager to mode 1 or 2 depending on whether
 * knowledge or question IDs were given, and requests the center's settings. Checked base items
 * live in ItemKnowledgeManager and department items and materials in selectFragment. onSelected
 * recomputes the base sum, adds the prices reported in SelectHeItem, and updates the total and the
 * step state. On submit, the order goes to OrderAuditActivity when isSubmitAllowed holds;
 * otherwise, once configInfo is set, it goes to PrivateOrderCreateActivity.
 */
package com.fenroria.kangjian.ui.user.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.framework.gloria.util.BigDecimalUtil;
import com.framework.gloria.util.StringUtil;
import com.framework.gloria.view.NetImageView;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.adapter.ItemCheckAdapter;
import com.fenroria.kangjian.bean.base.MapBean;
import com.fenroria.kangjian.bean.dictionary.Dictionaries;
import com.fenroria.kangjian.bean.mec.HealthExamCenter;
import com.fenroria.kangjian.bean.mec.HealthExamCenterConfigInfo;
import com.fenroria.kangjian.bean.packages.KnowledgeHealthExamItem;
import com.fenroria.kangjian.bean.packages.KnowledgeMaterial;
import com.fenroria.kangjian.bean.packages.KnowledgeRequest;
import com.fenroria.kangjian.bean.packages.SelectHeItem;
import com.fenroria.kangjian.bean.user.UserInfo;
import com.fenroria.kangjian.callback.SelectHeCallback;
import com.fenroria.kangjian.common.util.DateFormatUtil;
import com.fenroria.kangjian.common.util.ToastUtil2;
import com.fenroria.kangjian.common.util.ViewUtil;
import com.fenroria.kangjian.common.dialog.DialogUtil;
import com.fenroria.kangjian.common.manager.ItemKnowledgeManager;
import com.fenroria.kangjian.fragment.examitem.ExamItemAddFragment;
import com.fenroria.kangjian.ui.base.BaseFragmentActivity;
import com.fenroria.kangjian.view.AppointStepView;
import com.fenroria.kangjian.view.BaseHeaderView;
import com.fenroria.kangjian.view.InfoTemplateView;
import com.fenroria.kangjian.view.MyListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 私密订单 -- 自由组合套餐
 */
public class PrivateSelectItemActivity extends BaseFragmentActivity
        implements AdapterView.OnItemClickListener, SelectHeCallback {
    /**
     * Marked complete or not after each selection according to isSubmitAllowed.
     */
    @Bind(R.id.com_appoint_step)
    AppointStepView appoint_step;
    @Bind(R.id.item_right_desc2)
    TextView package_price;
    @Bind(R.id.item_left_icon)
    NetImageView package_icon;
    @Bind(R.id.item_right_desc1)
    TextView package_user;
    @Bind(R.id.item_right_title)
    TextView package_sys_name;
    @Bind(R.id.tc_item_total)
    TextView txt_total_price;
    @Bind(R.id.tc_submit)
    Button btn_submit;
    @Bind(R.id.info_base_items)
    InfoTemplateView info_base_item_view;
    @Bind(R.id.items_list)
    MyListView lv_base_items;
    @Bind(R.id.footer)
    View footer;

    /**
     * Read from the "userInfo" extra. initView dereferences it without a check, so the launching
     * intent must supply it.
     */
    UserInfo userInfo;
    /**
     * When both are empty the manager is reset to mode 1, otherwise to mode 2.
     * requestKnowledgeItems sends both trimmed.
     */
    String knowledgeId, questionId;
    /**
     * Source of the checked department items and selected materials. When it is null, both lists
     * are empty and verify type 2 never allows submit.
     */
    ExamItemAddFragment selectFragment;
    HealthExamCenter healthExamCenter;
    /**
     * Never assigned within this class. While it is null, isSubmitAllowed is false and a submit
     * tap does nothing.
     */
    HealthExamCenterConfigInfo configInfo;
    private ItemCheckAdapter itemAdapter;
    /**
     * The same list object is given to the ItemCheckAdapter constructor. refreshCheckedItems
     * clears and refills it in place.
     */
    private List<Integer> checkedBaseProjectIds = new ArrayList<>();

    /**
     * Prices are kept as strings and added with BigDecimalUtil.stringAdd. They start at "0" so the
     * first addition has a valid operand.
     */
    private String baseItemsPrice = "0";
    private String heItemPrice = "0";
    private String materialPrice = "0";
    /**
     * Stays null until refreshCheckedItems or onSelected runs, so an earlier direct submit passes
     * a null total_price.
     */
    private String totalPrice;

    private BaseHeaderView headerView;

    @OnClick({
            R.id.tc_submit
    })
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tc_submit:
                // Orders that pass verification go to the audit screen without a total or the
                // center settings.
                if (isSubmitAllowed()) {
                    Intent intent = new Intent(PrivateSelectItemActivity.this, OrderAuditActivity.class);
                    intent.putExtra("", healthExamCenter.getId());
                    intent.putExtra("sysCenterName", healthExamCenter.getName());
                    intent.putExtra("userInfo", userInfo);
                    intent.putExtra("baseIdList", (Serializable) getCheckedProjectIds());
                    intent.putExtra("selectItem", (Serializable) getSelectedItemIds());
                    intent.putExtra("materialList", (Serializable) getMaterialList());
                    startActivity(intent);
                    return;
                }
                // A failed check with no settings yet leaves the user on this screen.
                if (configInfo == null) {
                    return;
                }
                // Otherwise the order goes to the create screen, which also receives the total and
                // the center's report, payment and mail settings.
                Intent intent = new Intent();
                intent.putExtra("userInfo", userInfo);
                intent.putExtra("", healthExamCenter.getId());
                intent.putExtra("sysCenterName", healthExamCenter.getName());
                intent.putExtra("baseIdList", (Serializable) getCheckedProjectIds());
                intent.putExtra("selectItem", (Serializable) getSelectedItemIds());
                intent.putExtra("materialList", (Serializable) getMaterialList());
                intent.putExtra("total_price", totalPrice);
                intent.putExtra("isAllowDrugReport", configInfo.getReceiveOnline());
                intent.putExtra("isAllowPayCodes", configInfo.getPaymentMethodCodes());
                intent.putExtra("mailExpress", configInfo.getMailExpress());
                intent.putExtra("mailCost", configInfo.getMailCost());
                intent.setClass(getContext(), PrivateOrderCreateActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected final void initView() {
        // Runs the base setup first so that getHeaderView has a header to return.
        super.initView();
        headerView = getHeaderView();
        headerView.setActionIcon(R.drawable.home);
        headerView.setActionClickListener(new HomeClickListener(this));

        // Only the running total is shown on this screen; the package price line is hidden.
        package_price.setVisibility(View.GONE);

        package_user.setText(getString(R.string.health_exam_people_txt,
                StringUtil.trim(userInfo.getCallName()),
                StringUtil.trim(Dictionaries.getSex(userInfo.getSexId())),
                StringUtil.trim(userInfo.getAge())));
        package_sys_name.setText(StringUtil.trim(healthExamCenter.getName()));
        // 机构图标
        ViewUtil.loadImage(package_icon, healthExamCenter.getCoverPictureUrl());

        // Shows a count of zero until the first refresh fills in the real count.
        info_base_item_view.setInfoText(getString(R.string.base_check_item, "0"));

        // Each row of the adapter is an Integer project key; tapping a row is handled by
        // onItemClick.
        itemAdapter = new ItemCheckAdapter(getContext(), checkedBaseProjectIds);
        lv_base_items.setAdapter(itemAdapter);
        lv_base_items.setOnItemClickListener(this);

        // The mode reset must happen before the settings request, so the manager's item state
        // matches this kind of order.
        if (StringUtil.allEmpty(knowledgeId, questionId)) {
            // 自由组合套餐
            ItemKnowledgeManager.reInited(1);
        } else {
            // 知识库，问卷调查
            ItemKnowledgeManager.reInited(2);
        }
        ItemKnowledgeManager.requestConfigInfo(getContext(), healthExamCenter.getId(), null, new ConfigInfoCallback(this));
    }

    /**
     * 请求知识库体检项目
     */
    void requestKnowledgeItems() {
        ToastUtil2.show("");
        // The request identifies the center, the person's sex code and age, and the trimmed
        // knowledge and question IDs.
        KnowledgeRequest request = new KnowledgeRequest();
        request.setSysCenterId(healthExamCenter.getId());
        request.setSexCode(userInfo.getSexCode());
        request.setAge(userInfo.getAge());
        request.setKid(StringUtil.trim(knowledgeId));
        request.setQid(StringUtil.trim(questionId));
        ItemKnowledgeManager.requestKnoledgeItems(getContext(), request, new KnowledgeItemsCallback(this));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.tc_self_choose_item);

        // The extra is cast only when present. healthExamCenter is read without a check, but
        // initView needs it non-null.
        if (getExtra("userInfo") != null) {
            userInfo = (UserInfo) getExtra("userInfo");
        }
        healthExamCenter = (HealthExamCenter) this.getIntent().getSerializableExtra("sysCenter");
        knowledgeId = this.getIntent().getStringExtra("");
        questionId = this.getIntent().getStringExtra("");

        // Runs last because it dereferences the views, userInfo and healthExamCenter set above.
        initView();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Converts the row's Integer key into its exam item; a dialog appears only when the item
        // has significance text.
        KnowledgeHealthExamItem project = ItemKnowledgeManager.getProject((Integer) parent.getAdapter().getItem(position));
        // 查看体检项说明
        if (!StringUtil.isEmpty(project.getInspectionSignificance())) {
            DialogUtil.showMessage(getContext(), getString(R.string.check_meaning),
                    project.getInspectionSignificance(), null);
        }
    }


    /**
     * 基础项目已勾选项
     */
    final void refreshCheckedItems() {
        // Clearing first keeps repeated refreshes from adding the same ID twice.
        checkedBaseProjectIds.clear();
        int baseCheckSize = 0;
        List<Integer> baseProjects = ItemKnowledgeManager.getBaseProjects();
        if (baseProjects != null && baseProjects.size() > 0) {
            // The sum is reset only when base projects exist. With none, the previous
            // baseItemsPrice is kept and becomes the total.
            baseItemsPrice = "0";
            int size = baseProjects.size();
            for (int i = 0; i < size; i++) {
                int projectId = baseProjects.get(i);
                KnowledgeHealthExamItem exam = ItemKnowledgeManager.getProject(projectId);
                // For example, checked items priced 30 and 45.5 give a count of 2 and a sum of
                // 75.5.
                if (exam.isChecked()) {     // 被勾选的
                    baseCheckSize++;
                    baseItemsPrice = BigDecimalUtil.stringAdd(baseItemsPrice, exam.getPrice());
                    checkedBaseProjectIds.add(projectId);
                }
            }
        }
        ToastUtil2.show("" + baseItemsPrice);
        itemAdapter.setItems(checkedBaseProjectIds);
        info_base_item_view.setInfoText(getString(R.string.base_check_item, baseCheckSize));
        // The total here holds only the base items; onSelected adds the department item and
        // material prices after calling this method.
        totalPrice = baseItemsPrice;
        txt_total_price.setText(DateFormatUtil.format(totalPrice));
    }

    /**
     * 基础检查项目， 已选中项目列表
     */
    private static List<String> getCheckedProjectIds() {
        // Uses the same checked filter as refreshCheckedItems but collects each item's string ID
        // rather than its integer key. It returns an empty list when there are no base projects.
        List<String> checkedIds = new ArrayList<>();
        List<Integer> baseProjects = ItemKnowledgeManager.getBaseProjects();
        if (baseProjects != null && baseProjects.size() > 0) {
            for (int i = 0; i < baseProjects.size(); i++) {
                KnowledgeHealthExamItem item = ItemKnowledgeManager.getProject(baseProjects.get(i));
                if (item.isChecked()) {
                    checkedIds.add(item.getId());
                }
            }
            return checkedIds;
        } else {
            return checkedIds;
        }
    }

    /**
     * 已选中的科室项目
     */
    private List<String> getSelectedItemIds() {
        // Maps each checked key in the fragment to its item's string ID. It is empty when there is
        // no fragment or nothing is checked.
        List<String> selectedIds = new ArrayList<>();
        if (selectFragment != null) {
            List<Integer> selectProjects = selectFragment.getCheckedProjects();
            if (selectProjects != null && selectProjects.size() > 0) {
                for (int i = 0; i < selectProjects.size(); i++) {
                    selectedIds.add(ItemKnowledgeManager.getProject(selectProjects.get(i)).getId());
                }
            }
        }

        return selectedIds;
    }


    /**
     * 按提交规范提交材料数据
     *
     */
    private List<MapBean> getMaterialList() {
        // Each entry pairs a material ID with a quantity string for the submitted order.
        List<MapBean> materials = new ArrayList<>();
        List<Integer> selectIds = this.selectFragment == null ? new ArrayList<Integer>() : this.selectFragment.getHcSelectedIds();
        for (int i = 0; i < selectIds.size(); i++) {
            KnowledgeMaterial material = ItemKnowledgeManager.getMaterial(selectIds.get(i));
            int num = material.getNum();
            // A recalculate flag of 0 forces the quantity to 1. For example, num 3 with flag 0
            // sends "1", and with flag 1 it sends "3".
            if (material.getRecalculate() == 0) {
                num = 1;
            }
            materials.add(new MapBean(material.getId(), String.valueOf(num)));
        }
        return materials;
    }

    /**
     * 订单提交标准
     */
    final boolean isSubmitAllowed() {
        // Submit is allowed when verifyOn is 1 and verifyType is anything but 2. With type 2, at
        // least one project must be checked in selectFragment. It returns false when there is no
        // config, when verifyOn is not 1, or with type 2 and no fragment.
        if (configInfo != null) {
            if (configInfo.getVerifyOn() == 1) {
                if (configInfo.getVerifyType() == 2) {      // 套餐选择模块，必须选中一项
                    if (selectFragment != null) {
                        List<Integer> selects = selectFragment.getCheckedProjects();
                        return (selects != null && selects.size() > 0);
                    }
                } else {        // 都可以提交订单
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The base sum must be refreshed before the other prices are added, because
     * refreshCheckedItems overwrites totalPrice.
     */
    @Override
    public final void onSelected(SelectHeItem selectHeItem) {
        // 选中项目， 改变价格
        refreshCheckedItems();

        this.heItemPrice = selectHeItem.getHeItemPrice();
        this.materialPrice = selectHeItem.getMaterialPrice();
        ToastUtil2.show("heItemPrice=" + heItemPrice);
        ToastUtil2.show("itemHcPrice=" + materialPrice);
        // For example, base 75.5 plus item 20 plus material 4.5 gives a total of 100.
        totalPrice = BigDecimalUtil.stringAdd(baseItemsPrice, heItemPrice, materialPrice);

        txt_total_price.setText(DateFormatUtil.format(totalPrice));
        // The step shows as complete exactly when a submit would go to the audit screen.
        appoint_step.setStepComplete(isSubmitAllowed());
    }

}
