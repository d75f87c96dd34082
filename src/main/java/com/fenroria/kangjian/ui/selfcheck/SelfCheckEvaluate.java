/*
 * Shows an evaluation through two fragments: index at position 0 and question at 1, each given the
 * intent's empty-key extra. The hasIndex and hasQuestion extras decide the layout. If both are "0"
 * nothing is shown. If exactly one is "0", the toggle and arrow rows are hidden and a single
 * fragment is placed with replace. Otherwise two round buttons switch fragments through
 * switchFragment, and the chosen button grows to 80dp while the other shrinks to 50dp.
 */
package com.fenroria.kangjian.ui.selfcheck;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.framework.gloria.util.DeviceUtil;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.fragment.selfcheck.IndexFragment;
import com.fenroria.kangjian.fragment.selfcheck.QuestionFragment;
import com.fenroria.kangjian.ui.base.BaseFragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * onCreate must bind the buttons and layouts and compute the sizes before initView, which uses
 * them.
 */
@SuppressWarnings("ALL")
public class SelfCheckEvaluate extends BaseFragmentActivity implements View.OnClickListener {
    private String extraValue;

    private QuestionFragment questionFragment;
    private IndexFragment indexFragment;

    TextView indexButton;
    TextView questionButton;

    private View indexLayout;
    private View arrowLayout;
    ImageView arrow;

    /**
     * Compared only with "0" and "1"; a missing extra is null and counts as not "0".
     */
    private String hasIndex;
    private String hasQuestion;
    private String userName;
    /**
     * Pixel sizes converted from 50dp and 80dp in onCreate.
     */
    private int smallSize;
    private int largeSize;

    private List<Fragment> fragments;
    /**
     * Index into fragments of the page now shown; switchFragment pauses it before switching.
     */
    private int currentPage = 0;

    private void showFragment(int index) {
        // Used only when a single fragment is shown, so a plain replace is enough and currentPage
        // stays unchanged.
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.evaluate_frame, fragments.get(index));
        transaction.commit();
    }

    private void switchFragment(int index) {
        Fragment fragment = fragments.get(index);
        // The outgoing fragment's onPause and an already added target's onResume are called
        // directly. A target not yet added is removed and added to the frame.
        fragments.get(currentPage).onPause();
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        if (fragment.isAdded()) {
            fragment.onResume();
        } else {
            transaction.remove(fragment);
            transaction.add(R.id.evaluate_frame, fragment);
        }
        // Each fragment gets its own show or hide transaction, so only the chosen index ends up
        // visible. The add transaction is committed last, after currentPage is updated.
        for (int i = 0; i < fragments.size(); i++) {
            Fragment item = fragments.get(i);
            FragmentTransaction itemTransaction = getSupportFragmentManager().beginTransaction();
            if (index == i) {
                itemTransaction.show(item);
            } else {
                itemTransaction.hide(item);
            }
            itemTransaction.commit();
        }
        currentPage = index;
        transaction.commit();
    }

    @Override
    protected final void initView() {
        this.getHeaderView().setTitle(userName);
        // Both fragments share one Bundle carrying extraValue under an empty key.
        Bundle bundle = new Bundle();
        bundle.putString("", extraValue);
        fragments = new ArrayList<Fragment>();
        questionFragment = new QuestionFragment();
        questionFragment.setArguments(bundle);
        indexFragment = new IndexFragment();
        indexFragment.setArguments(bundle);
        this.fragments.add(indexFragment);
        this.fragments.add(questionFragment);
        // With both flags "0" the list is built but nothing is shown and no listener is set.
        if ("0".equals(hasIndex) && "0".equals(hasQuestion)) {
            return;
        }
        // Exactly one flag is "0" here. Index is shown only when hasIndex is "1"; any other value
        // shows the question fragment.
        if ("0".equals(hasIndex) || "0".equals(hasQuestion)) {
            indexLayout.setVisibility(View.GONE);
            arrowLayout.setVisibility(View.GONE);
            if ("1".equals(hasIndex)) {
                this.showFragment(0);
            } else {
                this.showFragment(1);
            }
        } else {
            indexButton.setOnClickListener(this);
            questionButton.setOnClickListener(this);
            // The initial button setup is queued with post, so it runs after initView returns.
            indexButton.post(new IndexButtonInitRunnable(this));
        }
    }

    @Override
    public void onClick(View view) {
        // Both buttons' params are changed on every tap: the tapped one becomes largeSize and
        // green, the other smallSize and gray. The arrow update is posted so it runs after the new
        // sizes are applied.
        ViewGroup.LayoutParams para1 = indexButton.getLayoutParams();
        ViewGroup.LayoutParams para2 = questionButton.getLayoutParams();
        switch (view.getId()) {
            case R.id.evaluate_index_btn:
                para1.width = largeSize;
                para1.height = largeSize;
                indexButton.setLayoutParams(para1);
                para2.width = smallSize;
                para2.height = smallSize;
                questionButton.setLayoutParams(para2);
                indexButton.setBackgroundResource(R.drawable.circular_button_green);
                questionButton.setBackgroundResource(R.drawable.circular_button_gray);
                indexButton.post(new IndexArrowRunnable(this));
                this.switchFragment(0);
                break;
            case R.id.evaluate_question_btn:
                para1.width = smallSize;
                para1.height = smallSize;
                indexButton.setLayoutParams(para1);
                para2.width = largeSize;
                para2.height = largeSize;
                questionButton.setLayoutParams(para2);
                indexButton.setBackgroundResource(R.drawable.circular_button_gray);
                questionButton.setBackgroundResource(R.drawable.circular_button_green);
                questionButton.post(new QuestionArrowRunnable(this));
                this.switchFragment(1);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The empty-key extra is passed unchanged to both fragments by initView.
        this.extraValue = getIntent().getStringExtra("");
        this.hasIndex = getIntent().getStringExtra("hasIndex");
        this.hasQuestion = getIntent().getStringExtra("hasQuestion");
        this.userName = getIntent().getStringExtra("userName");
        this.setContentView(R.layout.selfcheck_evaluate);
        this.indexButton = (TextView) this.findViewById(R.id.evaluate_index_btn);
        this.questionButton = (TextView) this.findViewById(R.id.evaluate_question_btn);
        this.arrow = (ImageView) this.findViewById(R.id.evaluate_arrow);
        this.indexLayout = this.findViewById(R.id.evaluate_button_ll);
        this.arrowLayout = this.findViewById(R.id.evaluate_arrowrl);
        this.smallSize = DeviceUtil.dip2px(50.0f);
        this.largeSize = DeviceUtil.dip2px(80.0f);
        initView();
    }
}
