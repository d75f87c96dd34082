/*
 * Runs a deferred search for the captured key. It reaches the host activity through the listener's
 * fragment when it runs, not when it is created.
 */
package com.fenroria.kangjian.fragment.examitem;

/**
 *  搜索的Runnable
 */
final class  SearchRunnable implements Runnable {

    private final  String key;
    final SearchEditorActionListener listener;

    SearchRunnable(SearchEditorActionListener listener,String key){
        this.listener=listener;
        this.key=key;
    }

    @Override
    public void run() {
        listener.fragment.activity.search(key);
    }
}
