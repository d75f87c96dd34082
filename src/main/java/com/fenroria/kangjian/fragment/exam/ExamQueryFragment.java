/*
 * Hosts the centre search screen: a tab RadioGroup whose buttons open filter popups, a
 * current-keyword label, and an ExamListFragment placed into R.id.mec_list. initView builds the
 * city and category popups in tab order. It also embeds the list with this fragment's own
 * arguments, so picker mode carries through. search turns a keyword into a new request and hands
 * it to the list, which restarts at page 1.
 */
package com.fenroria.kangjian.fragment.exam;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.framework.gloria.util.StringUtil;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.bean.mec.HealthExamCenterRequest;
import com.fenroria.kangjian.common.util.DateFormatUtil;
import com.fenroria.kangjian.ui.base.BaseFragment;
import com.fenroria.kangjian.view.PopupView;
import com.fenroria.kangjian.view.popupview.CategoryPopupView;
import com.fenroria.kangjian.view.popupview.CitySysCenterView;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 体检中心查询页面
 * 
 * 包含体检中心列表
 * 
 */
public final class ExamQueryFragment extends BaseFragment implements
	RadioGroup.OnCheckedChangeListener {

    RadioGroup tabGroup;

    /** 筛选布局集合 */
    private List<PopupView> popups;

    ExamListFragment listFragment;

    TextView searchKeyView;

    // 列表筛选监听
    PopupView.PopupCallback cityListener = new CityFilterCallback(this);
    PopupView.PopupCallback categoryListener = new OrderByFilterCallback(this);

    @Override
    protected final void initView() {
	super.initView();
	searchKeyView = (TextView) getView().findViewById(R.id.search_key);
	tabGroup = (RadioGroup) getView().findViewById(R.id.mec_tab);
	tabGroup.setOnCheckedChangeListener(this);

	PopupView city = new CitySysCenterView(getActivity());
	city.setCallback(cityListener);
	PopupView orderBy = new CategoryPopupView(getActivity());
	orderBy.setCallback(categoryListener);

	// Order matters: the Nth RadioButton in tabGroup opens popups.get(N).
	popups = new ArrayList<PopupView>();
	popups.add(city);
	popups.add(orderBy);

	listFragment = new ExamListFragment();
	// Passing the arguments on lets the list read reqResult.
	listFragment.setArguments(getArguments());
	replaceFragment(R.id.mec_list, listFragment);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
	super.onActivityCreated(savedInstanceState);
	initView();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
	// RadioGroup reports -1 when the check is cleared, and nothing is shown or hidden then.
	if (checkedId != -1) {
	    tabGroup.check(checkedId);
	    int tabCount = tabGroup.getChildCount();
	    int tabIndex = 0;
	    // tabIndex counts only RadioButton children. With children [button, divider, button], the
	    // second button is index 1 and opens the category popup.
	    for (int i = 0; i < tabCount; i++) {
		// 并不是所有的View都是RadioButton
		View view = tabGroup.getChildAt(i);
		if (view instanceof RadioButton) {
		    // 点击的RadioButton索引值
		    if (view.getId() == checkedId) {
			for (int j = 0; j < popups.size(); j++) {
			    PopupView popup = popups.get(j);
			    // The matching popup drops down below the tab bar and every other popup in the
			    // list is dismissed, so at most one of them shows.
			    if (j == tabIndex) {
				if (!popup.isShowing()) {
				    // 显示弹出层
				    popup.setTopAnchor(tabGroup);
				    popup.showAsDropDown(tabGroup);
				}
			    } else {
				if (popup.isShowing()) {
				    // 隐藏弹出层
				    popup.dismiss();
				}
			    }
			}
		    }
		    tabIndex++;
		}
	    }
	}
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
	    Bundle savedInstanceState) {
	return inflater.inflate(R.layout.fragment_tjzx_query, null);
    }

    /**
     * The label hides for an empty keyword but still gets its text. Requires initView to have set
     * searchKeyView and listFragment.
     */
    public final void search(String keyword) {
	if (StringUtil.isEmpty(keyword)) {
	    searchKeyView.setVisibility(View.GONE);
	}
	else {
	    searchKeyView.setVisibility(View.VISIBLE);
	}
	searchKeyView.setText(getString(R.string.current_search, keyword));

	// Only the keyword is set on the new request, after DateFormatUtil.formatKeyword reshapes it.
	HealthExamCenterRequest request = new HealthExamCenterRequest();
	request.setKeyword(DateFormatUtil.formatKeyword(keyword));
	listFragment.search(request);
    }
}
