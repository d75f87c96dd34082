/*
 * Handles adding exam items. It lists the chosen project ids with check boxes, shows a read-only
 * list of materials, and keeps a subtotal for each list. Selections and prices live in
 * ItemKnowledgeManager. This fragment keeps selectedIds, count and totalPrice in step with it.
 * After every change, refreshTotals redraws the title and subtotals, reloads the materials and
 * reports both prices to the host's SelectHeCallback. initView builds every widget the refresh
 * methods touch, so it must run before any check change or activity result.
 */
package com.fenroria.kangjian.fragment.examitem;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.framework.gloria.util.BigDecimalUtil;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.adapter.CheckableProjectAdapter;
import com.fenroria.kangjian.adapter2.BaseListAdapter;
import com.fenroria.kangjian.bean.packages.KnowledgeHealthExamItem;
import com.fenroria.kangjian.bean.packages.KnowledgeMaterial;
import com.fenroria.kangjian.bean.packages.SelectHeItem;
import com.fenroria.kangjian.callback.SelectHeCallback;
import com.fenroria.kangjian.common.util.DateFormatUtil;
import com.fenroria.kangjian.common.util.ToastUtil2;
import com.fenroria.kangjian.common.util.ViewUtil;
import com.fenroria.kangjian.common.dialog.DialogUtil;
import com.fenroria.kangjian.common.manager.ItemKnowledgeManager;
import com.fenroria.kangjian.ui.base.BaseFragment;
import com.fenroria.kangjian.view.InfoTemplateView;
import com.fenroria.kangjian.view.MyListView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 添加体检项目
 */
public final class ExamItemAddFragment extends BaseFragment
implements AdapterView.OnItemClickListener, CheckableProjectAdapter.OnItemCheckListener {
    /**
     * Ids of the projects shown in the list, in display order. The positions passed to
     * onItemChecked index into this list.
     */
    private List<Integer> selectedIds;
    private MyListView listView;
    private CheckableProjectAdapter adapter;
    private InfoTemplateView infoView;
    private TextView subtotalText;
    /**
     * Sum of the checked projects' prices, kept as a string. It is adjusted one item at a time
     * through BigDecimalUtil's string add and subtract.
     */
    private String totalPrice;
    private SelectHeCallback listener;
    /**
     * Package-private so AddItemClickListener can pass it to the picker. It is read from the
     * arguments in onActivityCreated.
     */
    String sysCenterId;
    private MyListView hcListView;
    private MaterialAdapter hcAdapter;
    /**
     * Ids of the materials shown. refreshTotals clears this list and refills it from
     * ItemKnowledgeManager each time it runs.
     */
    private List<Integer> hcSelectedIds;
    private TextView hcSubtotalText;
    /**
     * Material subtotal as a string, recomputed from hcSelectedIds by refreshMaterialPrice.
     */
    private String materialPrice;
    /**
     * Number of checked projects shown in the title. It starts at the size of selectedIds and
     * moves by one for each check change.
     */
    private int count;
    /**
     * Redraws the project count and subtotal, then reloads the material ids and recomputes their
     * price, and only after that builds the SelectHeItem. This order means the callback gets both
     * prices as they stand after this refresh.
     */
    private void refreshTotals() {
        this.infoView.setTitle(this.getString(R.string.txt_addtjitem, this.count));
        String subtotal = DateFormatUtil.format(this.totalPrice);
        TextView textView = this.subtotalText;
        textView.setText(subtotal);
        ToastUtil2.show("\u4f53\u68c0\u9879\u76ee\u91d1\u989d=" + this.totalPrice);
        if (this.hcSelectedIds != null) {
            this.hcSelectedIds.clear();
            List<Integer> materials = ItemKnowledgeManager.getSelectMaterial();
            if (materials != null) {
                this.hcSelectedIds.addAll(materials);
            }
            // The material price is recomputed after the list is refilled, so materialPrice
            // matches the rows shown before the callback reads it.
            this.hcAdapter.setItems(this.hcSelectedIds);
            this.refreshMaterialPrice();
        }
        // No callback runs when the host activity does not implement SelectHeCallback.
        if (this.listener != null) {
            SelectHeItem selectHeItem = new SelectHeItem();
            selectHeItem.setHeItemPrice(this.totalPrice);
            selectHeItem.setMaterialPrice(this.materialPrice);
            this.listener.onSelected(selectHeItem);
        }
    }
    /**
     * Gets the price of the current material ids from ItemKnowledgeManager and shows it in the
     * material subtotal. Both hcSelectedIds and hcSubtotalText must already be set.
     */
    private void refreshMaterialPrice() {
        this.materialPrice = ItemKnowledgeManager.getMaterialPrice(this.hcSelectedIds);
        String subtotal = DateFormatUtil.format(this.materialPrice);
        TextView textView = this.hcSubtotalText;
        textView.setText(subtotal);
    }
    public ExamItemAddFragment() {
        this.count = 0;
    }

    @Override
    protected final void initView() {
        super.initView();
        this.infoView = (InfoTemplateView)this.getView().findViewById(R.id.item_list_layout);
        this.infoView.getActionView().setOnClickListener(new AddItemClickListener(this));
        this.listView = (MyListView)this.getView().findViewById(R.id.com_listview);
        // A new list is built on each initView. Only when getFrom() returns 2 are the recommended
        // ids marked confirmed and preselected; otherwise the list starts empty.
        this.selectedIds = new ArrayList<Integer>();
        if (ItemKnowledgeManager.getFrom() == 2) {
            List<Integer> recommended = ItemKnowledgeManager.getRecommendList();
            if (recommended != null) {
                Iterator<Integer> iterator = recommended.iterator();
                while (iterator.hasNext()) {
                    ItemKnowledgeManager.getProject((int)iterator.next()).setConfirm(true);
                }
                this.selectedIds.addAll(recommended);
            }
        }
        this.adapter = new CheckableProjectAdapter(this.getActivity(), this.selectedIds);
        // The adapter reports check changes back through onItemChecked.
        this.adapter.setListener(this);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(this);
        this.subtotalText = (TextView)this.getView().findViewById(R.id.tc_item_subtotal);
        this.hcSelectedIds = new ArrayList<Integer>();
        List<Integer> materials = ItemKnowledgeManager.getSelectMaterial();
        if (materials != null) {
            this.hcSelectedIds.addAll(materials);
        }
        this.hcListView = (MyListView)this.getView().findViewById(R.id.com_hclistview);
        this.hcListView.setOnItemClickListener(new MaterialClickListener(this));
        this.hcAdapter = new MaterialAdapter(this.hcSelectedIds);
        this.hcListView.setAdapter(this.hcAdapter);
        this.hcSubtotalText = (TextView)this.getView().findViewById(R.id.tc_hcitem_subtotal);
        // Order matters here: the material price is computed first, then count and totalPrice from
        // selectedIds, and only then refreshTotals, which reads all of them. For example, 2
        // preselected ids give a count of 2 in the title.
        this.refreshMaterialPrice();
        this.count = this.selectedIds.size();
        this.totalPrice = ItemKnowledgeManager.getSelectedProject(this.selectedIds);
        this.refreshTotals();
    }
    /**
     * Toggles the project at a list position. The item's current checked state sets the direction,
     * count moves by one, and its price is added to or subtracted from totalPrice. For example, a
     * total of "300" and an unchecked item priced "80" give count + 1 and "380"; unchecking the
     * item again returns "300".
     */
    @Override
    public final void onItemChecked(int position) {
        // checking is a flag: 1 if the item was unchecked and is now being checked, 0 if it is
        // being unchecked.
        int itemId = this.selectedIds.get(position);
        KnowledgeHealthExamItem item = ItemKnowledgeManager.getProject(itemId);
        int checking = item.isChecked() ? 0 : 1;
        if (checking != 0) {
            item.setConfirm(true);
            ++this.count;
            this.totalPrice = BigDecimalUtil.stringAdd(this.totalPrice, item.getPrice());
        } else {
            item.setConfirm(false);
            --this.count;
            this.totalPrice = BigDecimalUtil.stringSub(this.totalPrice, item.getPrice());
        }
        // The manager's checked flag is updated after the local count and total. refreshTotals
        // then reports the new sums.
        ItemKnowledgeManager.changeProjectChecked(itemId, checking != 0);
        this.refreshTotals();
    }
    /**
     * Builds a new list of the ids in selectedIds whose project is checked, in display order. When
     * none are checked, the list is empty.
     */
    public final List<Integer> getCheckedProjects() {
        ArrayList<Integer> checked = new ArrayList<Integer>();
        int i = 0;
        while (i < this.selectedIds.size()) {
            if (ItemKnowledgeManager.getProject(this.selectedIds.get(i)).isChecked()) {
                checked.add(this.selectedIds.get(i));
            }
            ++i;
        }
        return checked;
    }
    /**
     * Returns the field itself, so the list changes whenever refreshTotals clears and refills it.
     */
    public final List<Integer> getHcSelectedIds() {
        return this.hcSelectedIds;
    }
    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Without arguments, sysCenterId stays null.
        if (this.getArguments() != null) {
            this.sysCenterId = this.getArguments().getString("sysCenterId");
        }
        this.initView();
    }
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // On a successful return (-1) from the picker started under code 107, the project list is
        // emptied and count and total are recomputed before the refresh.
        if (resultCode == -1 && requestCode == 107) {
            this.selectedIds.clear();
            // selectedIds was just cleared, so the total is computed over an empty list and count
            // becomes 0.
            this.totalPrice = ItemKnowledgeManager.getSelectedProject(this.selectedIds);
            this.count = this.selectedIds.size();
            this.adapter.replaceItems(this.selectedIds);
            this.refreshTotals();
        }
    }
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof SelectHeCallback) {
            this.listener = (SelectHeCallback)activity;
        }
    }
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.he_project_add_item, null);
    }
    /**
     * Tapping a project row shows its inspection significance in a dialog titled with
     * check_meaning. The adapter's items are Integer project ids.
     */
    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        KnowledgeHealthExamItem item = ItemKnowledgeManager.getProject((Integer)adapterView.getAdapter().getItem(position));
        DialogUtil.show(this.getActivity(), this.getString(R.string.check_meaning), item.getInspectionSignificance(), null);
    }

    /**
     * Shows material ids as read-only rows: a disabled box that is always checked, the material
     * name, and quantity times price.
     */
    final class MaterialAdapter
    extends BaseListAdapter<Integer> {
        public MaterialAdapter(List<Integer> list) {
            super(list);
        }
        @Override
        public final View getView(int position, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            if (view == null) {
                view = LinearLayout.inflate(ExamItemAddFragment.this.getActivity(), R.layout.tc_choose_item_item, null);
                viewHolder = new ViewHolder();
                viewHolder.checkBox = (CheckBox)view.findViewById(R.id.item_checkbox);
                viewHolder.nameText = (TextView)view.findViewById(R.id.item_name);
                viewHolder.amountText = (TextView)view.findViewById(R.id.item_amt);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            KnowledgeMaterial material = ItemKnowledgeManager.getMaterial(this.getItems().get(position));
            ViewUtil.disableCheckBox(viewHolder.checkBox);
            // the material rows are always checked and not editable
            Drawable drawable = ExamItemAddFragment.this.getActivity().getResources().getDrawable(R.drawable.cb_disable_bg_selector);
            // setCompoundDrawables draws only within the drawable's bounds, so the bounds are set
            // to its minimum width and height first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            viewHolder.checkBox.setCompoundDrawables(drawable, null, null, null);
            viewHolder.checkBox.setChecked(true);
            viewHolder.nameText.setText(material.getItem());
            // When recalculate is 0 the quantity is fixed at 1; otherwise the material's own num
            // is shown. For example, num 3 and price 20 give "3x20" followed by the currency
            // suffix.
            if (material.getRecalculate() == 0) {
                viewHolder.amountText.setText("1x" + material.getPrice() + "\u5143");
                return view;
            }
            viewHolder.amountText.setText(String.valueOf(material.getNum()) + "x" + material.getPrice() + "\u5143");
            return view;
        }

        final class ViewHolder {
            public CheckBox checkBox;
            public TextView nameText;
            public TextView amountText;
        }
    }

}
