/*
 * Shows a paged list of one type of user message, the type being taken from the fragment
 * arguments. On start the fragment asks UserMessageService to fetch from the server and then fills
 * the list only from the local store. Pull-to-refresh and load-more read the local store first and
 * go to the server only when it has nothing beyond the current first or last message. Every change
 * goes into the shared messages list, which is handed back to the adapter. While the fragment is
 * resumed, a push of the same message type triggers a refresh, and tapping an unread message posts
 * a read request and then marks it read locally.
 */
package com.fenroria.kangjian.fragment.user.notifaction;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.framework.gloria.exception.GloriaError;
import com.framework.gloria.util.StringUtil;
import com.tencent.android.tpush.XGNotifaction;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.adapter2.BaseListAdapter;
import com.fenroria.kangjian.callback.NotificationFilter;
import com.fenroria.kangjian.callback.ValueCallback;
import com.fenroria.kangjian.common.net.ApiClient;
import com.fenroria.kangjian.common.net.JsonCallback;
import com.fenroria.kangjian.common.util.DateFormatUtil;
import com.fenroria.kangjian.common.util.ToastUtil2;
import com.fenroria.kangjian.common.util.ViewUtil;
import com.fenroria.kangjian.common.manager.UserManager;
import com.fenroria.kangjian.common.manager.XinGeHelper;
import com.fenroria.kangjian.common.service.UserMessageService;
import com.fenroria.kangjian.db.model.UserMessage;
import com.fenroria.kangjian.ui.base.BaseFragment;
import com.fenroria.kangjian.widget.pulltorefresh.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MessageFragment
extends BaseFragment
implements AdapterView.OnItemClickListener, XListView.OnRefreshListener {
    @Bind(value={R.id.msg_list})
    XListView mListView;
    @Bind(value={R.id.pb_load})
    ProgressBar mProgressBar;
    @Bind(value={R.id.tv_data_empty})
    TextView tv_data_empty;
    MessageAdapter adapter;
    List<UserMessage> messages = new ArrayList<UserMessage>();
    String msgType = null;
    int pageSize = 20;
    /**
     * Registered only while the fragment is resumed. It returns true and refreshes only when the
     * push carries a message whose type equals this fragment's non-empty msgType; every other
     * payload returns false.
     */
    NotificationFilter notifyListener = new NotificationFilter(){

        @Override
        public final boolean test(XGNotifaction payload) {
            boolean consumed = false;
            UserMessage message = XinGeHelper.INSTANCE.getCustomContentParam(payload);
            if(message != null && !StringUtil.isEmpty(MessageFragment.this.msgType) && MessageFragment.this.msgType.equals(message.getMsgType())) {
                MessageFragment.this.onRefresh();
                consumed = true;
            }
            return consumed;
        }
    };

    /**
     * Passes null as the fourth fetch argument, whereas onLoadMore passes "1". The caller's
     * callback is optional and receives the service's value unchanged.
     */
    private void requestMessages(String msgNo, final ValueCallback callback) {
        UserMessageService.fetchMessages(this.getActivity(), msgNo, this.msgType, null, new ValueCallback() {
            @Override
            public final void accept(Object value) {
                if(callback != null) {
                    callback.accept(value);
                }
            }
        });
    }

    /**
     * Pull-to-load stays enabled only while the list it is given holds at least pageSize entries.
     * With pageSize 20, a batch of 20 enables it, while 7 entries or null disable it. It is
     * toggled only when the state actually changes.
     */
    private void finishLoading(List<UserMessage> data) {
        this.mListView.stopLoadMore();
        if(data != null && data.size() >= this.pageSize) {
            if(!this.mListView.isPullLoadEnabled()) {
                this.mListView.setPullLoadEnable(true);
            }
        }
        else if(this.mListView.isPullLoadEnabled()) {
            this.mListView.setPullLoadEnable(false);
        }
    }

    /**
     * Whatever the local store returns for the anchor is inserted at index 0, ahead of the current
     * entries, and the adapter is refreshed. A null or empty result leaves the list untouched and
     * returns false, which callers use to decide whether to go to the server.
     */
    private boolean prependLocalMessages(String anchor) {
        boolean hasLocal = false;
        List<UserMessage> messages = UserMessageService.loadLatestMessages(anchor, this.msgType, this.pageSize);
        if(messages != null && messages.size() > 0) {
            this.messages.addAll(0, messages);
            this.adapter.setItems(this.messages);
            hasLocal = true;
        }
        return hasLocal;
    }

    @Override
    public final void onRefresh() {
        final String firstMsgNo;

        // The anchor is the msgNo of the first shown message. When the list is empty it falls back
        // to the latest msgNo the service knows for this type.
        if(this.messages != null && this.messages.size() > 0) {
            firstMsgNo = this.messages.get(0).getMsgNo();
        }
        else {
            firstMsgNo = UserMessageService.getLatestMsgNo(this.msgType);
        }

        // If local rows exist, no request is made. Otherwise the server is asked, and on a
        // non-null value the local store is read again with the same anchor. stopRefresh runs on
        // every path.
        if(this.prependLocalMessages(firstMsgNo)) {
            this.mListView.stopRefresh();
        }
        else {
            this.requestMessages(firstMsgNo, new ValueCallback() {
                @Override
                public final void accept(Object value) {
                    if(value != null) {
                        MessageFragment.this.prependLocalMessages(firstMsgNo);
                    }
                    MessageFragment.this.mListView.stopRefresh();
                }
            });
        }
    }

    @Override
    public final void onLoadMore() {
        String lastMsgNo = null;
        boolean hasLocal = false;
        // Older pages are anchored on the last shown message, or on the type's first stored msgNo
        // when the list is empty.
        if(this.messages != null && this.messages.size() > 0) {
            lastMsgNo = this.messages.get(this.messages.size() - 1).getMsgNo();
        }
        else {
            lastMsgNo = UserMessageService.getFirstMsgNo(this.msgType);
        }

        List<UserMessage> tempDatas = UserMessageService.loadHistory(lastMsgNo, this.msgType, this.pageSize);
        if(tempDatas != null && tempDatas.size() > 0) {
            hasLocal = true;
            this.messages.addAll(tempDatas);
            this.adapter.setItems(this.messages);
        }

        if(!hasLocal) {
            final String finalRequestMsgNo = lastMsgNo;
            UserMessageService.fetchMessages(this.getActivity(), lastMsgNo, this.msgType, "1", new ValueCallback() {
                @Override
                public final void accept(Object value) {
                    List<UserMessage> list = (List<UserMessage>)value;
                    List<UserMessage> data = null;
                    if(list != null && list.size() > 0) {
                        // After a non-empty server reply, the page is read back from the local
                        // store with the same anchor rather than taken from the reply.
                        data = UserMessageService.loadHistory(finalRequestMsgNo, MessageFragment.this.msgType, MessageFragment.this.pageSize);
                        if(data != null && data.size() > 0) {
                            MessageFragment.this.messages.addAll(data);
                            MessageFragment.this.adapter.setItems(MessageFragment.this.messages);
                        }
                    }
                    // data stays null when the server returned nothing, so load-more gets
                    // disabled.
                    MessageFragment.this.finishLoading(data);
                }
            });
        }
        else {
            this.mListView.stopLoadMore();
            // Given the whole list here, so load-more stays enabled once the total reaches
            // pageSize, even if this page was short.
            this.finishLoading(this.messages);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Requires an arguments bundle, because getArguments returns null without one. A missing
        // "msgType" key leaves msgType null, so pushes never match and rows use the default
        // layout.
        this.msgType = this.getArguments().getString("msgType");
        this.adapter = new MessageAdapter(this.messages);
        this.mListView.setAdapter(this.adapter);
        this.mListView.setOnRefreshListener(this);
        this.mListView.setOnItemClickListener(this);
        this.mListView.setPullRefreshEnable(true);
        // The spinner is shown until the first fetch answers.
        ViewUtil.setVisibility(View.VISIBLE, new View[]{mProgressBar});
        ViewUtil.setVisibility(View.GONE, new View[]{mListView, tv_data_empty});
        this.requestMessages(UserMessageService.getLatestMsgNo(this.msgType), new ValueCallback() {
            @Override
            public final void accept(Object value) {
                // Clearing first means that, after the initial fetch, the list holds only what the
                // local store returns for a null anchor, whatever value the fetch delivered.
                MessageFragment.this.messages.clear();
                if(MessageFragment.this.prependLocalMessages(null)) {
                    ViewUtil.setVisibility(View.GONE, new View[]{mProgressBar, tv_data_empty});
                    ViewUtil.setVisibility(View.VISIBLE, new View[]{mListView});
                    MessageFragment.this.finishLoading(MessageFragment.this.messages);
                }
                else {
                    ViewUtil.setVisibility(View.GONE, new View[]{mProgressBar, mListView});
                    ViewUtil.setVisibility(View.VISIBLE, new View[]{tv_data_empty});
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.notifaction_message_fragment, null);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final UserMessage item = (UserMessage)((Adapter)parent.getAdapter()).getItem(position);
        // Only state "0" triggers the read request. The local state becomes "1" only after the
        // server reports success, and errors are only logged.
        if("0".equals(item.getState())) {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("_TOKEN", UserManager.getToken());
            params.put("clientId", UserManager.getClientId());
            params.put("_BIZCODE", "0009");
            JSONArray jsonMsgNos = new JSONArray();
            jsonMsgNos.put(item.getMsgNo());
            params.put("msgNo", jsonMsgNos);
            // The formatted path is "/1/counsel/counsel.json". msgNo is sent as a one-element JSON
            // array.
            ApiClient.post(String.format("/%s/counsel/counsel.json", new Object[]{Integer.valueOf(1)}), params, new JsonCallback() {
                @Override
                public final void onSuccess(JSONObject data) {
                    super.onSuccess(data);
                    item.setState("1");
                    UserMessageService.markRead(item);
                    MessageFragment.this.adapter.setItems(MessageFragment.this.messages);
                }

                @Override
                public final void onError(GloriaError error) {
                    ToastUtil2.log("response error----->" + error.getErrMsg());
                }
            });
        }
        // Runs for every tap, read or unread, without waiting for the read request.
        XinGeHelper.INSTANCE.dispenseEvent(this.getActivity(), item);
    }

    @Override
    public void onPause() {
        XinGeHelper.INSTANCE.removeListener(this.notifyListener);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        XinGeHelper.INSTANCE.addListener(this.notifyListener);
    }

    final class MessageAdapter
    extends BaseListAdapter<UserMessage> {
        public MessageAdapter(List<UserMessage> items) {
            super(items);
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            if(convertView == null) {
                // The layout is chosen only when a row is inflated. Because msgType is fixed for
                // the fragment, a recycled row always has the layout matching the current type.
                if("1".equals(MessageFragment.this.msgType)) {
                    convertView = LinearLayout.inflate(MessageFragment.this.getActivity(), R.layout.my_notice_consult_item, null);
                }
                else {
                    convertView = LinearLayout.inflate(MessageFragment.this.getActivity(), R.layout.my_notice_item, null);
                }

                viewHolder = this.new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            }
            else {
                viewHolder = (ViewHolder)convertView.getTag();
            }

            UserMessage message = this.getItems().get(position);
            viewHolder.txt_content.setText(message.getContent());
            // Only state "1" hides the marker; any other state shows it. INVISIBLE keeps the
            // image's space, so row alignment stays the same.
            if("1".equals(message.getState())) {
                viewHolder.img_state.setVisibility(View.INVISIBLE);
            }
            else {
                viewHolder.img_state.setVisibility(View.VISIBLE);
            }

            viewHolder.txt_time.setText(DateFormatUtil.format(message.getCreatedDate()));

            return convertView;
        }

        class ViewHolder {
            @Bind(value={R.id.img_state})
            ImageView img_state;
            @Bind(value={R.id.txt_content})
            TextView txt_content;
            @Bind(value={R.id.txt_time})
            TextView txt_time;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

}
