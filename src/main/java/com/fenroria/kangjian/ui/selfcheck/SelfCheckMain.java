/*
 * Lists questionnaire types fetched from the server one page at a time, under a picture carousel.
 * onCreate sets the layout, lets initView wire the header, carousel and list, then calls
 * loadQuestionnaireTypes for the current page, whose reply goes to QuestionnaireTypeCallback. The
 * list adapter is built over the questionnaireTypes field, and the paging state in currentPage and
 * maxPage is kept by updatePageState. Tapping a row stores the chosen type in
 * AppCache.selectedQuestionnaireType before opening CheckModelDetail, and the carousel scrolls
 * only between onResume and onStop.
 */
package com.fenroria.kangjian.ui.selfcheck;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.framework.gloria.view.NetImageView;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.adapter2.BaseListAdapter;
import com.fenroria.kangjian.bean.selfcheck.QuestionnaireType;
import com.fenroria.kangjian.common.AppCache;
import com.fenroria.kangjian.common.util.ToastUtil2;
import com.fenroria.kangjian.common.util.ViewUtil;
import com.fenroria.kangjian.common.manager.JsonApiClient;
import com.fenroria.kangjian.ui.base.BaseActivity;
import com.fenroria.kangjian.view.AutoScrollView;
import com.fenroria.kangjian.view.BaseHeaderView;
import com.fenroria.kangjian.widget.pulltorefresh.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class SelfCheckMain extends BaseActivity implements AdapterView.OnItemClickListener, XListView.OnRefreshListener {
    QuestionnaireTypeAdapter adapter;

    String pictureUrl;
    String pictureDesc;
    JSONArray pictureArray;

    int currentPage = 1;
    int maxPage;

    AutoScrollView autoScrollView;

    List<QuestionnaireType> questionnaireTypes = new ArrayList<QuestionnaireType>();

    XListView listView;

    private BaseHeaderView headerView;

    String pictureName;

    /**
     * 根据推荐图片数据生成轮播图
     */
    void showPictures() {
        // A null or empty picture array leaves the carousel as it was and shows a toast instead;
        // the early return below keeps a filled carousel from also showing that toast.
        if (pictureArray != null && pictureArray.length() != 0) {
            List<ImageView> imageViews = new ArrayList<ImageView>();
            // One ImageView is built per array entry, so imageViews.get(i) is the view just added;
            // the picture fields are overwritten on every pass and hold the last entry's values
            // after the loop.
            for (int i = 0; i < pictureArray.length(); i++) {
                imageViews.add(ViewUtil.createImageView(getContext(),
                        pictureArray.optJSONObject(i).optString("picture_url")));
                pictureDesc = pictureArray.optJSONObject(i).optString("");
                pictureName = pictureArray.optJSONObject(i).optString("name");
                pictureUrl = pictureArray.optJSONObject(i).optString("picture_url");
                imageViews.get(i).setOnClickListener(new PictureClickListener(this));
            }
            // The whole list is handed over at once, replacing the empty carousel set up in
            // initView.
            autoScrollView.setImageViews(imageViews);
            return;
        }
        ToastUtil2.show("推荐图片不存在");
    }

    /**
     * Asks for 20 types for the page in currentPage; the path formats to
     * "/1/selfcheck/questionnaireType.json" and the reply is handled by QuestionnaireTypeCallback.
     */
    private void loadQuestionnaireTypes() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("_BIZCODE", "0001");
        params.put("count", 20);
        params.put("page", currentPage);
        JsonApiClient.requestJsonWithQuery(String.format("/%s/selfcheck/questionnaireType.json", "1"), params,
                new QuestionnaireTypeCallback(this));
    }

    /**
     * 到达最后一页时关闭加载更多，否则翻到下一页
     */
    void updatePageState() {
        // Example: with maxPage 3, a load of page 1 moves currentPage to 2 and keeps load-more on,
        // and once page 3 has loaded load-more is switched off. maxPage starts at 0, so until it
        // is set this test fails and the page keeps advancing.
        if (currentPage == maxPage) {
            listView.setPullLoadEnable(false);
        } else {
            // The page is advanced after a load, so the next onLoadMore asks for the following
            // page.
            currentPage++;
            listView.setPullLoadEnable(true);
        }
    }

    /**
     * 初始化组件
     */
    @Override
    protected final void initView() {
        super.initView();
        headerView = getHeaderView();
        // The header's right-hand text opens the user's own checks through
        // HeaderRightClickListener.
        headerView.getRightTextView().setText(R.string.myselfcheck);
        headerView.getRightTextView().setOnClickListener(new HeaderRightClickListener(this));

        autoScrollView = (AutoScrollView) findViewById(R.id.auto_scroll_view);
        // The carousel starts empty, because pictures only arrive later through showPictures.
        autoScrollView.setImageViews(null);

        listView = (XListView) findViewById(R.id.model_listview);
        listView.setOnRefreshListener(this);
        listView.setOnItemClickListener(this);
        // The adapter is built over the questionnaireTypes field, so that list is the data the
        // rows show.
        adapter = new QuestionnaireTypeAdapter(questionnaireTypes);
        listView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because initView looks up its views by id.
        setContentView(R.layout.selfcheck_main);
        initView();
        // The load starts after initView, so listView and adapter exist by the time the reply
        // comes back.
        loadQuestionnaireTypes();
    }

    // 列表回调，不做处理
    @Override
    public final void onRefresh() {
    }

    // 列表回调，请求当前页数据
    @Override
    public final void onLoadMore() {
        // Loads the page already held in currentPage, which updatePageState moved on after the
        // previous load.
        loadQuestionnaireTypes();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row's data is read from the list's own adapter at the tapped position.
        QuestionnaireType selectedQuestionnaireType = (QuestionnaireType) parent.getAdapter().getItem(position);
        Intent intent = new Intent(getContext(), CheckModelDetail.class);
        // CheckModelDetail gets the chosen type through AppCache, not through the Intent, so the
        // cache is set before the activity starts.
        AppCache.selectedQuestionnaireType = selectedQuestionnaireType;
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Scrolling runs only while the screen is visible and is stopped again in onStop.
        autoScrollView.startScroll();
    }

    @Override
    protected void onStop() {
        super.onStop();
        autoScrollView.stopScroll();
    }

    final class QuestionnaireTypeAdapter extends BaseListAdapter<QuestionnaireType> {

        public QuestionnaireTypeAdapter(List<QuestionnaireType> items) {
            super(items);
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {

            QuestionnaireTypeViewHolder viewHolder;

            // A new row inflates the layout and keeps its views in a holder on the tag; a recycled
            // row reuses that holder and skips the lookups.
            if (convertView == null) {
                viewHolder = new QuestionnaireTypeViewHolder();
                convertView = View.inflate(SelfCheckMain.this.getContext(), R.layout.selfcheck_model_list_item, null);
                viewHolder.icon = (NetImageView) convertView.findViewById(R.id.com_l_img);

                viewHolder.typeName = (TextView) convertView.findViewById(R.id.com_rt_txt);
                viewHolder.typeDesc = (TextView) convertView.findViewById(R.id.com_rb_txt);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (QuestionnaireTypeViewHolder) convertView.getTag();
            }

            final QuestionnaireType item = getItems().get(position);
            // Each row shows the type's picture, its name and its evaluation text.
            ViewUtil.loadImage(viewHolder.icon, item.getPicture_url());
            viewHolder.typeName.setText(item.getName());
            viewHolder.typeDesc.setText(item.getEvaluation());

            return convertView;
        }

        final class QuestionnaireTypeViewHolder {
            public NetImageView icon;
            public TextView typeName;
            public TextView typeDesc;
        }
    }


}
