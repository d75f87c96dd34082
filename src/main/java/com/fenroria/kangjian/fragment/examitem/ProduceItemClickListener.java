/*
 * Handles taps on the package's own item list in PackageDetailFragment: it shows a dialog, titled
 * with the check_meaning string, holding the tapped item's inspection significance, and does
 * nothing when that text is empty.
 */
package com.fenroria.kangjian.fragment.examitem;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.framework.gloria.util.StringUtil;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.bean.packages.HealthExamItem;
import com.fenroria.kangjian.common.dialog.DialogUtil;

final class ProduceItemClickListener implements AdapterView.OnItemClickListener {
    final PackageDetailFragment fragment;

    ProduceItemClickListener(PackageDetailFragment packageDetailFragment) {
        fragment = packageDetailFragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read through the list's adapter, which is built from the package's own items
        // rather than its gift items.
        HealthExamItem healthExamItem = (HealthExamItem) ((Adapter) parent.getAdapter()).getItem(position);
        if (StringUtil.isEmpty(healthExamItem.getInspectionSignificance()) == false) {
            DialogUtil.showMessage(fragment.getActivity(), fragment.getString(R.string.check_meaning), healthExamItem.getInspectionSignificance(), null);
        }
    }
}
