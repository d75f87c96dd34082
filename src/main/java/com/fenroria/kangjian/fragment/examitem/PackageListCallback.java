/*
 * Handles the reply to a package-list page request made by PackageListFragment. It parses
 * "dataList" into packages, clears the fragment's list first when page 1 was requested, shows the
 * empty or content state, and stores the returned page info. It then moves currentPage to the next
 * page and turns pull-to-load-more on only when another full page may exist. Cancelling the
 * progress dialog closes the host activity.
 */
package com.fenroria.kangjian.fragment.examitem;

import android.content.Context;

import com.framework.gloria.util.JsonObjectUtil;
import com.fenroria.kangjian.bean.base.BasePages;
import com.fenroria.kangjian.bean.packages.HealthExamPackage;
import com.fenroria.kangjian.common.manager.DialogTaskListener;
import com.fenroria.kangjian.common.util.ToastUtil2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class PackageListCallback extends DialogTaskListener {
    final PackageListFragment fragment;

    PackageListCallback(PackageListFragment packageListFragment, Context context) {
        super(context, true);
        this.fragment = packageListFragment;
    }

    @Override
    public final void dialogCanceled() {
        fragment.getActivity().finish();
    }

    @Override
    public final void onSuccess(Object result) {
        JSONObject data = (JSONObject) result;
        super.onSuccess(data);

        // A null reply shows a toast and the empty state and leaves the list, pages and
        // currentPage unchanged.
        if (data == null) {
            ToastUtil2.show("返回数据为空");
            fragment.loadingView.showEmpty(null);
            return;
        }

        // The first page replaces the list, later pages append to it
        if (fragment.currentPage == 1) {
            if (fragment.packages == null) {
                fragment.packages = new ArrayList<HealthExamPackage>();
            } else {
                fragment.packages.clear();
            }
        }

        JSONArray dataList = JsonObjectUtil.getJsonArray(data, "dataList");
        if (dataList != null) {
            // Parsed rows are appended after any packages already held, so later pages add to
            // earlier ones.
            List datas = JsonObjectUtil.getBeans(dataList.toString(), new PackageListType(this));
            if (datas != null) {
                fragment.packages.addAll(datas);
            }
        }

        if (fragment.packages == null || fragment.packages.size() == 0) {
            fragment.loadingView.showEmpty(null);
        } else {
            fragment.loadingView.showContent();
        }

        // currentPage becomes the returned page number plus one: a reply for page 1 sets it to 2,
        // which the next load-more then requests.
        fragment.pages = (BasePages) JsonObjectUtil.getBean(data.toString(), BasePages.class);
        fragment.adapter.replaceItems(fragment.packages);
        fragment.currentPage = fragment.pages.getNo() + 1;
        // 20 is the page size sent by requestPackages. Loading more stops when fewer than 20
        // packages are held in total or the next page passes the total, e.g. 40 packages with no 2
        // and totalNo 2 give currentPage 3, which is greater than 2.
        if (fragment.packages.size() < 20 || fragment.currentPage > fragment.pages.getTotalNo()) {
            fragment.listView.setPullLoadEnable(false);
            return;
        }
        fragment.listView.setPullLoadEnable(true);
    }
}
