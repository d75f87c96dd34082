/*
 * Notification screen with three MessageFragment tabs for message types "0", "1" and "2", switched
 * through a TabSwitcher bound to the radio group. The intent's msgType extra picks which tab to
 * show. onResume reads it into pendingMsgType and, if the switcher exists, selects that tab and
 * clears the pending value.
 */
package com.fenroria.kangjian.ui.user.notifaction;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.framework.gloria.util.StringUtil;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.adapter.TabSwitcher;
import com.fenroria.kangjian.fragment.user.notifaction.MessageFragment;
import com.fenroria.kangjian.ui.base.BaseFragmentActivity;

import java.util.ArrayList;
import java.util.List;

public class NotificationActivity extends BaseFragmentActivity {
    @Bind(R.id.img_header_leftview)
    ImageView img_back;
    @Bind(R.id.tab_nav_group)
    RadioGroup mRadioGroup;

    private List<Fragment> fragments;
    private TabSwitcher pagerSwitcher;
    private String pendingMsgType=null;

    @Override
    protected final void initView() {
        super.initView();
        img_back.setOnClickListener(new BackClickListener(this));
        fragments = new ArrayList<>();
        MessageFragment fs1 = new MessageFragment();
        // Each fragment gets its message type through its arguments bundle.
        fs1.getOrCreateArguments().putString("msgType","0");
        fragments.add(fs1);
        MessageFragment fs2 = new MessageFragment();
        fs2.getOrCreateArguments().putString("msgType","1");
        fragments.add(fs2);
        MessageFragment fs3 = new MessageFragment();
        fs3.getOrCreateArguments().putString("msgType","2");
        fragments.add(fs3);
        int currentTab=0;
        if(!StringUtil.isEmpty(pendingMsgType)){
            // The message type doubles as the tab index, so "2" opens the third fragment, whose
            // msgType is also "2". The value must be a decimal number.
            currentTab=Integer.parseInt(pendingMsgType);
            pendingMsgType=null;
        }
        pagerSwitcher = new TabSwitcher(getSupportFragmentManager(), mRadioGroup, fragments,currentTab);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notifaction_activity);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        pendingMsgType=getIntent().getStringExtra("msgType");
        // Without a switcher the value stays in pendingMsgType, which initView reads as its
        // starting tab.
        if(pagerSwitcher!=null){
            if(!StringUtil.isEmpty(pendingMsgType)){
                pagerSwitcher.selectTab(Integer.parseInt(pendingMsgType));
                pendingMsgType=null;
            }
        }
    }
}
