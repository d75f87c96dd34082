/*
 * Item-click handler for the material list of ExamItemAddFragment. It looks up the tapped material
 * by id and shows its inspection significance in a dialog titled with check_meaning.
 */
package com.fenroria.kangjian.fragment.examitem;

import android.view.View;
import android.widget.AdapterView;

import com.fenroria.kangjian.R;
import com.fenroria.kangjian.bean.packages.KnowledgeMaterial;
import com.fenroria.kangjian.common.dialog.DialogUtil;
import com.fenroria.kangjian.common.manager.ItemKnowledgeManager;

final class MaterialClickListener
implements AdapterView.OnItemClickListener {
    final ExamItemAddFragment owner;

    MaterialClickListener(ExamItemAddFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The material adapter's items are Integer ids, so the value at the position is the key
        // for ItemKnowledgeManager.
        KnowledgeMaterial material = ItemKnowledgeManager.getMaterial((Integer)adapterView.getAdapter().getItem(position));
        DialogUtil.show(this.owner.getActivity(), this.owner.getString(R.string.check_meaning), material.getInspectionSignificance(), null);
    }
}
