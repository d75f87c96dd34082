/*
 * Detail screen for one knowledge entry received as the bean extra. It shows the entry's picture,
 * name and survey, then queries the knowledge endpoint and hands the reply to SymptomDescCallback.
 * Recommended packages live in the packages list, which backs SymptomPackageAdapter and is indexed
 * on row taps to open PackageDetailActivity. The submit button forwards the entry id to
 * OrderCollectUserinfoActivity via UserManager, and buildExamItemsText turns examItems into
 * numbered text.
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

public class SymptomDescActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private NetImageView adImage;
    private InfoTemplateView summarizeView;
    private InfoTemplateView suggestView;
    private InfoTemplateView packageView;
    private MyListView listView;
    private Button submitButton;
    private TextView projectTitleText;

    /**
     * Package-private so other classes in this package can reach it, while the other views stay
     * private.
     */
    TextView projectText;
    SymptomPackageAdapter packageAdapter;

    private KnowledgeItem knowledgeItem;
    /**
     * The adapter wraps this list and onItemClick indexes it, so both must see the same order.
     */
    List<HealthExamPackage> packages = new ArrayList<HealthExamPackage>();
    /**
     * Source for buildExamItemsText and starts empty.
     */
    List<KnowledgeHealthExamItem> examItems = new ArrayList<KnowledgeHealthExamItem>();

    // Numbered list of the exam items, each with its inspection significance
    String buildExamItemsText() {
        StringBuffer buffer = new StringBuffer();
        // Null or empty examItems gives an empty string. Each item adds its number, a dot, the
        // trimmed name, a colon, the trimmed significance and two line breaks, so items A/x and
        // B/y give 1. A: x, then 2. B: y.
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
        // Runs after setContentView in onCreate, since the lookups below need the inflated layout.
        super.initView();
        adImage = (NetImageView)findViewById(R.id.img_adv);
        summarizeView = (InfoTemplateView)findViewById(R.id.illness_detail_summarize);
        suggestView = (InfoTemplateView)findViewById(R.id.illness_detail_suggest);
        projectText = (TextView)findViewById(R.id.txt_project);
        projectTitleText = (TextView)findViewById(R.id.txt_project_title);
        packageView = (InfoTemplateView)findViewById(R.id.illness_detail_package);
        listView = (MyListView)findViewById(R.id.com_listview);
        // Built over the packages field that onItemClick also reads.
        packageAdapter = new SymptomPackageAdapter(packages);
        listView.setAdapter(packageAdapter);
        listView.setOnItemClickListener(this);
        submitButton = (Button)findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(this);
        // knowledgeItem is null when no bean extra arrived. In that case the header, picture and
        // summary are left as laid out.
        if (knowledgeItem != null) {
            ViewUtil.setImageUrl(adImage, knowledgeItem.getPictureUrl());
            getHeaderView().setTitle(knowledgeItem.getName());
            // The survey is passed as received, without trimming.
            summarizeView.setContent(knowledgeItem.getSurvey());
        }
        projectTitleText.setText(getString(R.string.label_tj_projects));
        // Only the fixed _BIZCODE is always sent. knowledgeId is added when an entry is present.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("_BIZCODE", "0009");
        if (knowledgeItem != null) {
            params.put("knowledgeId", knowledgeItem.getId());
        }
        // Issued last, after the views and the adapter are ready.
        ApiRequest.requestWithQuery("/app/system/knowledge.json", params, new SymptomDescCallback(this, getContext()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_submit:
            Intent intent = new Intent(getContext(), OrderCollectUserinfoActivity.class);
            // kid is attached only if an entry exists. The intent is handed to
            // UserManager.doBusness instead of being started here.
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
        setContentView(R.layout.symptom_desc);
        // Must come before initView, which reads knowledgeItem for both the display and the
        // request.
        if (getExtra("bean") != null) {
            knowledgeItem = (KnowledgeItem)getExtra("bean");
        }
        initView();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getContext(), PackageDetailActivity.class);
        // The row position indexes packages directly, which lines up because the adapter is built
        // over that list.
        HealthExamPackage item = packages.get(position);
        intent.putExtra("hep", item);
        startActivity(intent);
    }

    final class SymptomPackageAdapter extends BaseListAdapter<HealthExamPackage> {

        public SymptomPackageAdapter(List<HealthExamPackage> packages) {
            super(packages);
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            // Rows are inflated only when convertView is null. Their three views are cached in a
            // holder kept in the tag and fetched back on reuse.
            SymptomPackageViewHolder holder = null;
            if (convertView == null) {
                holder = new SymptomPackageViewHolder();
                convertView = LinearLayout.inflate(SymptomDescActivity.this.getContext(), R.layout.recommend_package_item, null);
                holder.image = (NetImageView)convertView.findViewById(R.id.img_rp_icon);
                holder.name = (TextView)convertView.findViewById(R.id.txt_rp_name);
                holder.amount = (TextView)convertView.findViewById(R.id.txt_rp_amount);
                convertView.setTag(holder);
            } else {
                holder = (SymptomPackageViewHolder)convertView.getTag();
            }

            HealthExamPackage item = getItems().get(position);
            // The fixed @!img3 suffix is appended to every cover URL.
            holder.image.setImageUrl(item.getCoverPictureUrl() + "@!img3");
            holder.name.setText(item.getName());
            // Shows the discounted total formatted by DateFormatUtil.formatPrice.
            holder.amount.setText(DateFormatUtil.formatPrice(item.getDiscountPriceTotal()));
            return convertView;
        }

        final class SymptomPackageViewHolder {
            public NetImageView image;
            public TextView name;
            public TextView amount;
        }
    }
}
