/*
 * Shows the detail of one health-file entry passed in as the "docConetnt" extra. The entry's name
 * becomes the header title. Its survey, cause and suggestion texts are trimmed into three
 * InfoTemplateViews, and its project list is rendered as numbered lines in a fourth. onCreate
 * reads the extra before setContentView and initView, so initView already has the content when it
 * fills the views.
 */
package com.fenroria.kangjian.ui.mydoc;

import android.os.Bundle;

import com.framework.gloria.util.StringUtil;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.bean.mydoc.HealthFileItem;
import com.fenroria.kangjian.bean.mydoc.HealthFileTypeContent;
import com.fenroria.kangjian.ui.base.BaseActivity;
import com.fenroria.kangjian.view.InfoTemplateView;

import java.util.List;

public class IllnessDetailActivity extends BaseActivity
{
  private HealthFileTypeContent fileContent;
  private InfoTemplateView recommendView;
  private InfoTemplateView suggestView;
  private InfoTemplateView summaryView;
  private InfoTemplateView diseasesView;

  @Override
  protected final void initView()
  {
    super.initView();
    this.summaryView = ((InfoTemplateView)findViewById(R.id.illness_detail_summarize));
    this.diseasesView = ((InfoTemplateView)findViewById(R.id.illness_detail_diseases));
    this.suggestView = ((InfoTemplateView)findViewById(R.id.illness_detail_suggest));
    this.recommendView = ((InfoTemplateView)findViewById(R.id.illness_detail_recommend));
    // Without the extra, the views keep their layout contents and the title is not set.
    if (this.fileContent != null)
    {
      getHeaderView().setTitle(this.fileContent.getName());
      this.summaryView.setContent(StringUtil.trim(this.fileContent.getSurvey()));
      this.diseasesView.setContent(StringUtil.trim(this.fileContent.getCause()));
      this.suggestView.setContent(StringUtil.trim(this.fileContent.getSuggestion()));
      StringBuffer buffer = new StringBuffer();
      List<HealthFileItem> projectList = this.fileContent.getProjectList();
      if (projectList != null)
      {
        // One numbered line per item: "n, item:significance"
        for (int i = 0; i < projectList.size(); i++)
        {
          HealthFileItem item = projectList.get(i);
          // For example, a second item "ALT" with significance "liver" yields "2, ALT:liver" and a
          // newline; i + 1 is added as numbers before the concatenation, so numbering starts at 1.
          buffer.append(i + 1 + ", ").append(StringUtil.trim(item.getItem()) + ":" + StringUtil.trim(item.getInspectionSignificance())).append("\n");
        }
      }
      // Also reached when projectList is null, and then the view is given an empty string.
      this.recommendView.setListContent(buffer.toString());
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    if (null != getExtra("docConetnt"))
      this.fileContent = ((HealthFileTypeContent)getExtra("docConetnt"));
    setContentView(R.layout.illness_detail);
    initView();
  }
}
