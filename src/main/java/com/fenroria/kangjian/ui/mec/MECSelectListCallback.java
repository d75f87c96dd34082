/*
 * Handles one page request of the center list for MECSelectListActivity. onReady shows a loading
 * dialog and onComplete dismisses it. onJsonSuccess parses the reply: an error reply goes to
 * onError, otherwise the page's dataList is decoded into centers and merged into the activity's
 * list by pageNo. It then stores the paging info and refreshes the adapter and the load-more
 * state.
 */
package com.fenroria.kangjian.ui.mec;

import com.framework.gloria.exception.GloriaError;
import com.framework.gloria.util.JsonObjectUtil;
import com.fenroria.kangjian.bean.base.BasePages;
import com.fenroria.kangjian.common.dialog.LoadingDialog;
import com.fenroria.kangjian.common.manager.JsonTaskListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class MECSelectListCallback extends JsonTaskListener
{
  final MECSelectListActivity activity;

  MECSelectListCallback(MECSelectListActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onComplete(int code, JSONObject json)
  {
    LoadingDialog.dismiss();
  }

  @Override
  public final void onJsonSuccess(JSONObject json)
  {
    super.onJsonSuccess(json);
    GloriaError error = parseError(json);
    if (error != null)
    {
      // Returning here leaves the list, pages and adapter exactly as they were before the request.
      onError(error);
      return;
    }
    // The first page replaces the list, later pages are appended to it.
    if (this.activity.pageNo == 1)
    {
      // Reuses an existing list when there is one, so the adapter is handed the same list object
      // again.
      if (this.activity.centers == null)
        this.activity.centers = new ArrayList();
      else
        this.activity.centers.clear();
    }
    JSONArray dataList = JsonObjectUtil.getJsonArray(json, "dataList");
    // A reply without dataList still updates pages and the adapter, so a page-1 reply with no data
    // shows an empty list.
    if (dataList != null)
    {
      List centerList = JsonObjectUtil.getBeans(dataList.toString(), new HealthExamCenterListType(this));
      if (centerList != null)
        this.activity.centers.addAll(centerList);
    }
    this.activity.pages = JsonObjectUtil.getBean(json.toString(), BasePages.class);
    this.activity.adapter.setItems(this.activity.centers);
    MECSelectListActivity.updateLoadMoreState(this.activity);
  }

  @Override
  public final void onReady()
  {
    LoadingDialog.show(this.activity.getContext());
  }
}
