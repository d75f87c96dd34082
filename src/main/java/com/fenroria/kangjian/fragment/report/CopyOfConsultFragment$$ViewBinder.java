/*
 * Looks up the fragment's record list and load-more text in its view tree and stores them on the
 * fragment. A click on the load-more view calls loadHisRecords. unbind clears both fields.
 */
package com.fenroria.kangjian.fragment.report;

import android.view.View;

import butterknife.ButterKnife;

import com.fenroria.kangjian.R;

public class CopyOfConsultFragment$$ViewBinder<T extends CopyOfConsultFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.mConsultRecords, "field 'mConsultRecords'");
        target.mConsultRecords = finder.castView(view, R.id.mConsultRecords, "field 'mConsultRecords'");
        // The click listener goes on the view found here. DebouncingOnClickListener ignores rapid
        // repeat taps, so a quick double tap loads only one page.
        view = finder.findRequiredView(source, R.id.txt_loadMore, "field 'txt_loadMore' and method 'loadHisRecords'");
        target.txt_loadMore = finder.castView(view, R.id.txt_loadMore, "field 'txt_loadMore'");
        view.setOnClickListener(
          new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.loadHisRecords();
            }
          });
    }

    @Override public void unbind(T target) {
        target.mConsultRecords = null;
        target.txt_loadMore = null;
    }
}
