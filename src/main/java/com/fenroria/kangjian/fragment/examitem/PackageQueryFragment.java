/*
 * Builds the package query screen: a radio group of filter buttons, each opening a dropdown popup,
 * above an embedded package list fragment. initView runs from onActivityCreated once the layout
 * exists; it creates the four popups in the same order as the radio buttons and attaches the list.
 * Picking a button shows the matching popup and closes the rest. Popup callbacks clear the check
 * and rerun the list search with the shared AppCache request, while searchPackages searches by a
 * typed keyword with a fresh request.
 */
package com.fenroria.kangjian.fragment.examitem;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.framework.gloria.util.StringUtil;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.bean.packages.HealthExamPackageRequest;
import com.fenroria.kangjian.common.util.DateFormatUtil;
import com.fenroria.kangjian.ui.base.BaseFragment;
import com.fenroria.kangjian.view.PopupView;
import com.fenroria.kangjian.view.popupview.CitySysCenterView;
import com.fenroria.kangjian.view.popupview.OrderQueryPopup;
import com.fenroria.kangjian.view.popupview.SexAmountPopup;
import com.fenroria.kangjian.view.popupview.TypePopup;

import java.util.ArrayList;
import java.util.List;

/**
 * 体检套餐查询
 */
public final class PackageQueryFragment
        extends BaseFragment
        implements RadioGroup.OnCheckedChangeListener {
    TextView searchKeyText;
    RadioGroup queryGroup;
    PackageListFragment listFragment;//体检套餐列表
    /**
     * Both callbacks reach back into this fragment's package-visible views, so they must only fire
     * after initView has set them.
     */
    PopupView.PopupCallback cityCallback = new CityPopupCallback(this); //城市回调
    PopupView.PopupCallback packageCallback = new PackagePopupCallback(this);//回调
    private List<PopupView> popupList;

    @Override
    protected void initView() {
        super.initView();

        searchKeyText = (TextView) getView().findViewById(R.id.search_key);
        queryGroup = (RadioGroup) getView().findViewById(R.id.tjtc_query);
        queryGroup.setOnCheckedChangeListener(this);

        /*建立套餐分类菜单*/
        PopupView typeMenu = new TypePopup(getActivity());
        typeMenu.setCallback(packageCallback);

        PopupView cityMenu = new CitySysCenterView(getActivity());
        cityMenu.setCallback(cityCallback);

        PopupView orderMenu = new OrderQueryPopup(getActivity());
        orderMenu.setCallback(packageCallback);

        PopupView amountMenu = new SexAmountPopup(getActivity());
        amountMenu.setCallback(packageCallback);

        // Order matters: position j in this list is shown for the j-th RadioButton child of
        // queryGroup, so adding or reordering buttons needs the same change here.
        popupList = new ArrayList<PopupView>();
        popupList.add(typeMenu);
        popupList.add(cityMenu);
        popupList.add(orderMenu);
        popupList.add(amountMenu);

        /*建立套餐列表*/
        listFragment = new PackageListFragment();
        Bundle b = new Bundle();
        b.putSerializable("isPackageQuery", true);
        listFragment.setArguments(b);
        replaceFragment(R.id.mframelayout, listFragment);
    }

    /*
    * 套餐搜索
    * */
    public void searchPackages(String key) {
        // An empty key hides the label but still runs a search, with the name taken from
        // DateFormatUtil.formatName of that key. The new request carries no city or filter values
        // from AppCache.
        if (StringUtil.isEmpty(key)) {
            searchKeyText.setVisibility(View.GONE);
        } else {
            searchKeyText.setVisibility(View.VISIBLE);
        }
        searchKeyText.setText(getString(R.string.current_search, key));
        HealthExamPackageRequest request = new HealthExamPackageRequest();
        request.setName(DateFormatUtil.formatName(key));
        listFragment.search(request);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    /*
    * 选择菜单
    * */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // -1 arrives when clearCheck runs from a popup's onDismiss. Returning here reopens nothing
        // and leaves no button checked, so tapping the same button again reopens its popup.
        if (checkedId == -1) return;
        queryGroup.check(checkedId);
        final int count = queryGroup.getChildCount();
        // index counts only RadioButton children and skips other views. For example, with children
        // [button, divider, button], checking the second button gives index 1 and shows cityMenu.
        for (int i = 0, index = 0; i < count; i++) {
            View v = queryGroup.getChildAt(i);
            if (!(v instanceof RadioButton)) continue;
            if (v.getId() == checkedId) {
                for (int j = 0; j < popupList.size(); j++) {
                    PopupView menu = popupList.get(j);
                    if (j == index) {
                        // An already open popup is left as it is rather than shown and anchored
                        // again.
                        if (!menu.isShowing()) {
                            menu.setTopAnchor(queryGroup);
                            menu.showAsDropDown(queryGroup);
                        }
                    } else {
                        if (menu.isShowing()) {
                            menu.dismiss();
                        }
                    }
                }
            }
            index++;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tjtc_list, null);
        return view;
    }

}
