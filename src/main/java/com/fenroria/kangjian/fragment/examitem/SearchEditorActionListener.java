/*
 * Turns the keyboard search action into a deferred search: non-empty text is wrapped in a
 * SearchRunnable and passed to MessageCenter.sendMessageToUI with a 200L delay argument.
 */
package com.fenroria.kangjian.fragment.examitem;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.framework.gloria.message.MessageCenter;
import com.framework.gloria.util.StringUtil;

/**
 * 搜索框的动作事件监听
 */
final class SearchEditorActionListener implements TextView.OnEditorActionListener {

    final PackageSearchFragment fragment;

    SearchEditorActionListener(PackageSearchFragment packageSearchFragment) {
        this.fragment=packageSearchFragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String key = fragment.searchInput.getText().toString();
            // Empty input consumes the action by returning true, so nothing is searched.
            if (StringUtil.isEmpty(key)) {
                return true;
            }
            MessageCenter.sendMessageToUI(new SearchRunnable(this,key),200L);
        }
        // False is returned for other actions and after posting a search, leaving the editor's
        // default handling in place.
        return false;
    }
}
