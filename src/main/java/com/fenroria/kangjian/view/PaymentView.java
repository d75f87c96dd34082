/*
 * Single-choice payment method picker with one CheckBox per entry of the payment_type dictionary.
 * The items load lazily: the first of onAttachedToWindow or selectByCode fills every entry, unless
 * setCodes has already filled a filtered set, and dictionaryLoaded keeps later calls from
 * refilling. Clicks go to onClick, which stores the chosen Dictionary, sets every box's check mark
 * by code, and passes the choice to the ValueCallback.
 */
package com.fenroria.kangjian.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.framework.gloria.util.StringUtil;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.bean.dictionary.Dictionaries;
import com.fenroria.kangjian.bean.dictionary.Dictionary;
import com.fenroria.kangjian.callback.ValueCallback;

import java.util.ArrayList;
import java.util.List;

public class PaymentView extends FrameLayout implements View.OnClickListener {
    @Bind(R.id.layout_payment)
    LinearLayout layoutGroup;
    private List<CheckBox> checkBoxes;
    private ValueCallback callback;
    private Dictionary selected;
    /**
     * Set before fillItems runs. If the dictionary turns out empty, the flag stays true and no
     * later attach or selection retries the load.
     */
    private boolean dictionaryLoaded = false;

    public PaymentView(Context context) {
        super(context);
        initView();
    }

    public PaymentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        View view = LinearLayout.inflate(getContext(), R.layout.order_payment, null);
        addView(view, new FrameLayout.LayoutParams(-1, -2));
        ButterKnife.bind(this, view);
        checkBoxes = new ArrayList<CheckBox>();
    }

    private void fillItems(String codes) {
        Dictionaries dictionaries = Dictionaries.INSTANCE;
        List<Dictionary> ds = dictionaries.getDictionary("payment_type");
        // With no entries, existing boxes and the current selection are left untouched.
        if (ds == null || ds.size() == 0) {
            return;
        }

        layoutGroup.removeAllViews();
        checkBoxes.clear();

        for (int idx = 0; idx < ds.size(); idx++) {
            CheckBox check = (CheckBox) CheckBox.inflate(this.getContext(), R.layout.payment_item, null);
            Dictionary d = ds.get(idx);

            // Substring match against the codes string. For example, codes "01,03" keeps the
            // entries coded 01 and 03 and skips 02. A null filter keeps every entry.
            if (codes != null && codes.indexOf(d.getCode()) < 0)
                continue;

            // The label is the name followed directly by the trimmed value, with no separator.
            check.setText(new StringBuilder(String.valueOf(d.getName())).append(StringUtil.trim(d.getValue())).toString());
            // The tag carries the Dictionary that onClick and selectByCode compare by code.
            check.setTag(d);
            check.setOnClickListener(PaymentView.this);
            checkBoxes.add(check);
            layoutGroup.addView(check);
        }
    }

    public final String getSelectedCode() {
        // Returns null until something has been selected.
        return selected == null ? null : selected.getCode();
    }

    public final String getSelectedId() {
        return selected == null ? null : selected.getId();
    }

    /**
     * Searches only the boxes currently built, so after a setCodes filter a code outside the
     * filter selects nothing. The match goes through performClick, which reaches onClick and
     * therefore the callback.
     */
    public final void selectByCode(String payment) {
        if (!dictionaryLoaded) {
            //加载字典表
            dictionaryLoaded = true;
            fillItems(null);
        }
        String code = StringUtil.trim(payment);
        for (int idx = 0; idx < checkBoxes.size(); idx++) {
            CheckBox item = (CheckBox) checkBoxes.get(idx);
            Dictionary d = (Dictionary) item.getTag();
            if (code.equals(d.getCode())) {
                // performClick toggles the box and then calls onClick, which sets every check mark
                // explicitly.
                item.performClick();
                break;
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A setCodes call made before attach keeps its filtered list, because the flag is already
        // set.
        if (!dictionaryLoaded) {
            dictionaryLoaded = true;
            fillItems(null);
        }
    }

    //设置支付方式选择回调
    public final void setCallback(ValueCallback callback) {
        this.callback = callback;
    }

    public final void setCodes(String code) {
        // An empty code string is ignored, leaving the full list to load lazily.
        if (!StringUtil.isEmpty(code)) {
            dictionaryLoaded = true;
            fillItems(code);
        }
    }

    @Override
    public void onClick(View view) {
        Dictionary clicked = (Dictionary) view.getTag();
        // Runs only when the clicked entry differs from the current selection, so the callback
        // fires once per change.
        if (selected == null || !selected.equals(clicked)) {
            selected = clicked;
            String code = StringUtil.trim(selected.getCode());
            // Checks every box whose code equals the new selection and unchecks the rest.
            for (int idx = 0; idx < this.checkBoxes.size(); idx++) {
                CheckBox item = checkBoxes.get(idx);
                Dictionary d = (Dictionary) item.getTag();
                if (code.equals(d.getCode())) {
                    item.setChecked(true);
                } else {
                    item.setChecked(false);
                }
            }
            if (callback != null) {
                callback.accept(selected);
            }
            return;
        }

        ((CheckBox) view).setChecked(true);
    }
}
