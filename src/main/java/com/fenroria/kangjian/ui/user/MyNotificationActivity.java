/*
 * Lists the user's notification messages, putting UserNoticeService's network messages first and
 * the ones read from its database after them. initView fills messages in that order and binds the
 * list to NotificationAdapter. Each onResume shows the loading view and requests notices from the
 * first message's number. refreshMessages rebuilds the same list in the same order and then shows
 * the list or an empty notice. Leaving by back press, and stopping, both call
 * UserNoticeService.saveMessage(true).
 */
package com.fenroria.kangjian.ui.user;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fenroria.kangjian.R;
import com.fenroria.kangjian.adapter2.BaseListAdapter;
import com.fenroria.kangjian.common.service.UserNoticeService;
import com.fenroria.kangjian.common.util.LogUtil;
import com.fenroria.kangjian.common.util.Util;
import com.fenroria.kangjian.db.model.Message;
import com.fenroria.kangjian.ui.base.BaseActivity;
import com.fenroria.kangjian.view.LoadingControlView;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：我的提醒
 */
public class MyNotificationActivity extends BaseActivity {

	private ListView listView;
	NotificationAdapter adapter;
	
	
	LoadingControlView loadingView;

	/**
	 * Rebuilds the message list from network and database messages and updates the loading state.
	 */
	static void refreshMessages(MyNotificationActivity activity) {
		// The null branch keeps the later addAll calls from throwing; otherwise the list the
		// adapter holds is cleared and refilled in place.
		if (activity.messages == null) {
			activity.messages = new ArrayList<Message>();
		} else {
			activity.messages.clear();
		}
		if (UserNoticeService.requestNetmsg() != null) {
			activity.messages.addAll(UserNoticeService.requestNetmsg());
		}
		// dbMessages is read once in initView, so database messages are not reloaded here.
		if (activity.dbMessages != null) {
			activity.messages.addAll(activity.dbMessages);
		}
		activity.adapter.setItems(activity.messages);
		if (activity.messages != null && activity.messages.size() > 0) {
			activity.loadingView.hideLoading();
		} else {
			activity.loadingView.showEmpty("您还没有通知消息");
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_notice);
		initView();
	}

	List<Message> messages = new ArrayList<Message>();

	@Override
	protected void onResume() {
		super.onResume();
		loadingView.showLoading();
		String msgNo="";
		// When there are no messages yet, the request is sent with an empty msgNo.
		if(messages!=null&&messages.size()>0)
			msgNo=messages.get(0).getMsgNo();
		LogUtil.debug("获取用户消息....");
		UserNoticeService.requestNotice(getContext(), msgNo,new NoticeRequestCallback(this),false);
	}
	
	@Override
	protected final void initView() {
		super.initView();
		getTitleBar().getBackView().setOnClickListener(new BackClickListener(this));
		listView = (ListView) findViewById(R.id.com_listview);
		if(UserNoticeService.requestNetmsg()!=null)
			messages.addAll(UserNoticeService.requestNetmsg());
		dbMessages=UserNoticeService.requestDBmsg();
		if(dbMessages!=null){
			messages.addAll(dbMessages);
		}
		// The adapter gets the messages list itself, which refreshMessages later clears and
		// refills before calling setItems.
		adapter = new NotificationAdapter(messages);
		listView.setAdapter(adapter);
		loadingView=(LoadingControlView)findViewById(R.id.view_load);
	}
	
	List<Message> dbMessages;
	
	@Override
	public void onBackPressed() {
		// Saving runs before super.onBackPressed, and onStop saves again when the activity stops.
		UserNoticeService.saveMessage(true);
		super.onBackPressed();
	}

	@Override
	protected void onStop() {
		super.onStop();
		UserNoticeService.saveMessage(true);
	}

	final class NotificationAdapter extends BaseListAdapter<Message> {

		public NotificationAdapter(List<Message> datas) {
			super(datas);
		}

		@Override
		public final View getView(int position, View convertView,
				ViewGroup parent) {
			NotificationHolder holder = null;
			if (convertView == null) {
				holder = new NotificationHolder();
				convertView = LinearLayout.inflate(getContext(),
						R.layout.my_notice_item, null);
				holder.titleView = (TextView) convertView
						.findViewById(R.id.txt_title);
				holder.timeView = (TextView) convertView
						.findViewById(R.id.txt_time);
				holder.stateIcon = (ImageView) convertView
						.findViewById(R.id.img_state);
				convertView.setTag(holder);
			} else {
				holder = (NotificationHolder) convertView.getTag();
			}

			Message msg = getItems().get(position);
			// 绑定部分
			holder.titleView.setText(msg.getContent());
			// state "1" means the message has been read
			if ("1".equals(msg.getState())) {
				holder.stateIcon.setVisibility(View.INVISIBLE);
			} else {
				holder.stateIcon.setVisibility(View.VISIBLE);
			}
			holder.timeView.setText(Util.findDate(msg.getCreatedDate()));
			return convertView;
		}

		final class NotificationHolder {

			public TextView titleView;
			public TextView timeView;
			public ImageView stateIcon;
		}
	}
}
