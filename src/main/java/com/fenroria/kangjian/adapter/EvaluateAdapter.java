/*
 * Renders each self-check evaluation as a list row, choosing the layout by the record's state
 * code. Records in the "save" state show the questionnaire name, a formatted person line and the
 * last date; all others show only the questionnaire name.
 */
package com.fenroria.kangjian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenroria.kangjian.R;
import com.fenroria.kangjian.adapter2.BaseListAdapter;
import com.fenroria.kangjian.bean.selfcheck.EvaluateInstance;
import com.fenroria.kangjian.common.util.DateFormatUtil;

import java.util.List;

public final class EvaluateAdapter extends BaseListAdapter<EvaluateInstance>
{
  public EvaluateAdapter(Context context, List<EvaluateInstance> items)
  {
    super(context, items);
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    EvaluateInstance eva = getItems().get(position);
    // The constant comes first, so a null state code falls to the else branch instead of throwing.
    if ("save".equals(eva.getState_code()))
    {
    	// convertView is never reused: each call inflates the layout that matches this item's
    	// state, so a recycled row of the other layout is never bound here.
    	convertView = LayoutInflater.from(getContext()).inflate(R.layout.selfcheck_listitem, null);

      TextView text1 = (TextView)convertView.findViewById(R.id.left_txt1);
      TextView text2 = (TextView)convertView.findViewById(R.id.left_txt2);
      TextView text3 = (TextView)convertView.findViewById(R.id.left_txt3);

      text2.setText(getContext().getString(
              R.string.check_people_info, 
              eva.getName(), eva.getSex_name(), eva.getAge()));
      text1.setText(eva.getQu_name());
      text3.setText(DateFormatUtil.formatDate(eva.getLast_date()));
    }
    else
    {
      convertView = LayoutInflater
              .from(getContext()).inflate(R.layout.selfcheck_listitem2, null);
      ((TextView)convertView.findViewById(R.id.left_txt1)).
                setText(eva.getQu_name());
    }
    return convertView;
  }
}
