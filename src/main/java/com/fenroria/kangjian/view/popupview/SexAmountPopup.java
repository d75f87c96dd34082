/*
 * Drop-down filter with a sex radio group and a multi-row amount group; the submit button hands
 * the choice to SubmitClickListener. The groups are filled only on the first showAsDropDown, not
 * in onInit. At that point the sex buttons get labels and dictionary ids from the check_object
 * dictionary, the first button is checked, and the amount rows are built from the tc_query_amount
 * string array.
 */
package com.fenroria.kangjian.view.popupview;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.fenroria.kangjian.R;
import com.fenroria.kangjian.bean.MuiltRawBean;
import com.fenroria.kangjian.bean.dictionary.Dictionaries;
import com.fenroria.kangjian.bean.dictionary.Dictionary;
import com.fenroria.kangjian.view.InfoTemplateView;
import com.fenroria.kangjian.view.MuiltRowRadioGroup;
import com.fenroria.kangjian.view.MyRadioButton;
import com.fenroria.kangjian.view.PopupView;

import java.util.ArrayList;
import java.util.List;

/**
 * 性别类型
 */
public final class SexAmountPopup extends PopupView {
    /**
     * Package-private so SubmitClickListener can read the checked button and the checked amount.
     */
    RadioGroup sexGroup;
    MuiltRowRadioGroup amountGroup;
    private InfoTemplateView sexLayout;
    private InfoTemplateView amountLayout;
    private Button submitButton;
    /**
     * Guards the one-time filling in showAsDropDown. It is set before the work starts, so a
     * failure part way through is not retried on later shows.
     */
    private boolean loaded = false;

    public SexAmountPopup(Context context) {
        super(context);
    }

    @Override
    protected final void onInit() {
        View v = LinearLayout.inflate(getContext(), R.layout.tc_query_sel, null);
        setContentView(v);
        sexLayout = (InfoTemplateView) v.findViewById(R.id.query_sex_layout);
        sexLayout.setTitle(getContext().getString(R.string.sex_title));
        sexGroup = (RadioGroup) v.findViewById(R.id.query_sex);
        amountLayout = (InfoTemplateView) v.findViewById(R.id.query_amount_layout);
        amountLayout.setTitle(getContext().getString(R.string.amount_title));
        amountGroup = (MuiltRowRadioGroup) v.findViewById(R.id.amtGroup);
        submitButton = (Button) v.findViewById(R.id.submit);
        submitButton.setOnClickListener(new SubmitClickListener(this));
    }

    /**
     * @param anchor 锚
     */
    @Override
    public final void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
        if (!loaded) {
            loaded = true; //是否初始化
            List<Dictionary> typeList = Dictionaries.INSTANCE.getDictionary("check_object");
            int count = sexGroup.getChildCount();
            // Buttons are relabelled only when there is one button per dictionary entry plus
            // the first. Otherwise their ids and tags stay as inflated.
            if (typeList != null && typeList.size() + 1 == count) {
                for (int i = 0; i < count; i++) {
                    MyRadioButton button = (MyRadioButton) sexGroup.getChildAt(i);
                    // Each button's id becomes its child index, which SubmitClickListener relies
                    // on when it calls getChildAt with the checked id. Example: with two
                    // dictionary entries and three buttons, button 0 keeps an empty tag, and
                    // buttons 1 and 2 take entries 0 and 1.
                    button.setId(i);
                    button.setTag("");
                    if (i > 0) {
                        button.setText(typeList.get(i - 1).getName());
                        button.setTag(typeList.get(i - 1).getId());
                    }
                }
            }
            // Clicking the first child checks it as the default choice; its tag is empty when the
            // buttons were relabelled.
            sexGroup.getChildAt(0).performClick();

            List<MuiltRawBean> amounts = new ArrayList<MuiltRawBean>();
            String[] rawString = getContext().getResources().getStringArray(R.array.tc_query_amount);
            for (int i = 0; i < rawString.length; i++) {
                String[] items = rawString[i].split(":");
                MuiltRawBean b = new MuiltRawBean();
                b.setText(items[0]);
                // An entry without a colon gets only its text, with no value set.
                if (items.length == 2) {
                    b.setValue(items[1]);
                }
                amounts.add(b);
            }
            amountGroup.setItems(amounts);
        }
    }
}
