/*
 * Shows one knowledge entry, received as the bean extra, with its picture, name and survey text,
 * then queries the knowledge endpoint and hands the reply to IllnessDescCallback. The packages
 * list backs the embedded package list, and tapping a row opens PackageDetailActivity for the
 * package at that index. The submit button passes the entry id to OrderCollectUserinfoActivity
 * through UserManager. buildExamItemsText turns examItems into numbered text.
 */
package com.fenroria.kangjian.ui.guide;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.framework.gloria.util.StringUtil;
import com.framework.gloria.view.NetImageView;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.adapter2.BaseListAdapter;
import com.fenroria.kangjian.bean.packages.HealthExamPackage;
import com.fenroria.kangjian.bean.packages.KnowledgeHealthExamItem;
import com.fenroria.kangjian.bean.packages.KnowledgeItem;
import com.fenroria.kangjian.common.manager.ApiRequest;
import com.fenroria.kangjian.common.manager.UserManager;
import com.fenroria.kangjian.common.util.DateFormatUtil;
import com.fenroria.kangjian.common.util.ViewUtil;
import com.fenroria.kangjian.ui.base.BaseActivity;
import com.fenroria.kangjian.ui.packages.PackageDetailActivity;
import com.fenroria.kangjian.ui.user.order.OrderCollectUserinfoActivity;
import com.fenroria.kangjian.view.InfoTemplateView;
import com.fenroria.kangjian.view.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IllnessDescActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private NetImageView adImage;
    private InfoTemplateView summarizeView;
    private InfoTemplateView suggestView;
    private InfoTemplateView packageView;
    private MyListView listView;
    private Button submitButton;
    private TextView projectTitleText;

    /**
     * Package-private, unlike the other views, so other classes in this package can reach it.
     */
    TextView projectText;

    IllnessPackageAdapter packageAdapter;

    private KnowledgeItem knowledgeItem;
    /**
     * Backs packageAdapter and is indexed directly by onItemClick, so row positions and list
     * indexes must stay in step.
     */
    List<HealthExamPackage> packages = new ArrayList<HealthExamPackage>();
    /**
     * Read by buildExamItemsText and starts empty.
     */
    List<KnowledgeHealthExamItem> examItems = new ArrayList<KnowledgeHealthExamItem>();

    // Numbered list of the exam items, each with its inspection significance
    String buildExamItemsText() {
        StringBuffer buffer = new StringBuffer();
        // A null or empty list yields an empty string. With items A (significance x) and B
        // (significance y), the result is 1. A: x, then 2. B: y, with each entry ending in two
        // line breaks.
        if (examItems != null) {
            for (int i = 0; i < examItems.size(); i++) {
                KnowledgeHealthExamItem item = examItems.get(i);
                buffer.append((i + 1) + ". ")
                        .append(StringUtil.trim(item.getItem()) + ": " + StringUtil.trim(item.getInspectionSignificance()))
                        .append("\n\n");
            }
        }
        return buffer.toString();
    }

    @Override
    protected final void initView() {
        // Base setup runs first. The lookups below need the layout set in onCreate, so this must
        // not run before setContentView.
        super.initView();
        adImage = (NetImageView)findViewById(R.id.img_adv);
        summarizeView = (InfoTemplateView)findViewById(R.id.illness_detail_summarize);
        suggestView = (InfoTemplateView)findViewById(R.id.illness_detail_suggest);
        projectText = (TextView)findViewById(R.id.txt_project);
        projectTitleText = (TextView)findViewById(R.id.txt_project_title);
        packageView = (InfoTemplateView)findViewById(R.id.illness_detail_package);
        listView = (MyListView)findViewById(R.id.com_listview);
        // The adapter is built over the packages field itself, which is the same list onItemClick
        // reads from.
        packageAdapter = new IllnessPackageAdapter(packages);
        listView.setAdapter(packageAdapter);
        listView.setOnItemClickListener(this);
        submitButton = (Button)findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(this);
        // Without a bean extra, knowledgeItem stays null. The picture, title and summary then keep
        // their layout defaults, and the request below carries only the business code.
        if (knowledgeItem != null) {
            ViewUtil.setImageUrl(adImage, knowledgeItem.getPictureUrl());
            getHeaderView().setTitle(knowledgeItem.getName());
            summarizeView.setContent(StringUtil.trim(knowledgeItem.getSurvey()));
        }

        projectTitleText.setText(getString(R.string.label_tj_projects));
        // The query always carries the fixed _BIZCODE. cityId and knowledgeId are added only when
        // an entry was passed in.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("_BIZCODE", "0009");
        if (knowledgeItem != null) {
            params.put("cityId", "");
            params.put("knowledgeId", knowledgeItem.getId());
        }
        // Sent last, once every view and the adapter exist.
        ApiRequest.requestWithQuery("/app/system/knowledge.json", params, new IllnessDescCallback(this, getContext()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_submit:
            Intent intent = new Intent(getContext(), OrderCollectUserinfoActivity.class);
            // The kid extra is set only when an entry is present. The intent goes to
            // UserManager.doBusness rather than straight to startActivity.
            if (knowledgeItem != null) {
                intent.putExtra("kid", knowledgeItem.getId());
            }
            UserManager.doBusness(getContext(), intent);
            break;
        default:
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.illness_desc);
        // Read before initView, which fills the screen from knowledgeItem and builds the request
        // from its id.
        if (getExtra("bean") != null) {
            knowledgeItem = (KnowledgeItem)getExtra("bean");
        }
        initView();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getContext(), PackageDetailActivity.class);
        // position is used as an index into packages, which matches the adapter built over that
        // same list.
        HealthExamPackage item = packages.get(position);
        intent.putExtra("hep", item);
        startActivity(intent);
    }

    final class IllnessPackageAdapter extends BaseListAdapter<HealthExamPackage> {

        public IllnessPackageAdapter(List<HealthExamPackage> packages) {
            super(packages);
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            // View-holder reuse: a row is inflated and its three views cached in the tag only when
            // convertView is null. Recycled rows fetch the cached holder back.
            IllnessPackageViewHolder holder = null;
            if (convertView == null) {
                holder = new IllnessPackageViewHolder();
                convertView = LinearLayout.inflate(IllnessDescActivity.this.getContext(), R.layout.recommend_package_item, null);
                holder.image = (NetImageView)convertView.findViewById(R.id.img_rp_icon);
                holder.name = (TextView)convertView.findViewById(R.id.txt_rp_name);
                holder.amount = (TextView)convertView.findViewById(R.id.txt_rp_amount);
                convertView.setTag(holder);
            } else {
                holder = (IllnessPackageViewHolder)convertView.getTag();
            }

            HealthExamPackage item = getItems().get(position);
            // Every cover URL gets the fixed @!img3 suffix appended.
            holder.image.setImageUrl(item.getCoverPictureUrl() + "@!img3");
            holder.name.setText(item.getName());
            // Shows the package's discounted total as formatted by DateFormatUtil.formatPrice.
            holder.amount.setText(DateFormatUtil.formatPrice(item.getDiscountPriceTotal()));
            return convertView;
        }

        final class IllnessPackageViewHolder {
            public NetImageView image;
            public TextView name;
            public TextView amount;
        }
    }

}
