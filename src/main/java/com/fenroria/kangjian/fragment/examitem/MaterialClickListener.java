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

    MaterialClickListener(ExamItemAddFragment examItemAddFragment) {
        this.owner = examItemAddFragment;
    }

    /**
     * Rows of the material list hold Integer material ids. The tapped material's inspection
     * significance is shown in a dialog under the check_meaning title.
     */
    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int n2, long l2) {
        KnowledgeMaterial knowledgeMaterial = ItemKnowledgeManager.getMaterial((Integer)adapterView.getAdapter().getItem(n2));
        DialogUtil.show(this.owner.getActivity(), this.owner.getString(R.string.check_meaning), knowledgeMaterial.getInspectionSignificance(), null);
    }
}
