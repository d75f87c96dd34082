/*
 * Drop-down list of Dictionary entries that the caller supplies through setTypes; tapping a row
 * passes that entry to onConfirm. types is both the list the adapter shows and the list clicks
 * index into, so the two match as long as the list is changed only through setTypes.
 */
package com.fenroria.kangjian.view.popupview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fenroria.kangjian.R;
import com.fenroria.kangjian.adapter2.BaseListAdapter;
import com.fenroria.kangjian.bean.dictionary.Dictionary;
import com.fenroria.kangjian.view.PopupView;

import java.util.List;

public final class DictionaryPopup extends PopupView implements AdapterView.OnItemClickListener {
    
    private ListView listView;
    
    private DictionaryAdapter adapter;

    /**
     * Null until setTypes runs; the adapter built in onInit starts with whatever this field holds
     * at that point.
     */
    private List<Dictionary> types;

    public DictionaryPopup(Context context) {
        super(context);
    }
    
    @Override protected final void onInit() {
        View btnLayout = LinearLayout.inflate(getContext(), R.layout.tc_query_type, null);
        setContentView(btnLayout);
        
        listView = (ListView) btnLayout.findViewById(R.id.com_listview);
        listView.setOnItemClickListener(this);
        
        adapter = new DictionaryAdapter(types);
        listView.setAdapter(adapter);
    }
    
    /**
     * Uses the adapter, so it must be called after onInit; the same list is kept for click
     * lookups.
     */
    public final void setTypes(List<Dictionary> types) {
        this.types = types;
        adapter.replaceItems(this.types);
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // position comes from the list view, which shows types, so it indexes the tapped entry.
        Dictionary dictionary = types.get(position);

        onConfirm(dictionary);
    }

    final class DictionaryAdapter extends BaseListAdapter<Dictionary> {

        public DictionaryAdapter(List<Dictionary> items) {
            super(items);
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            DictionaryViewHolder holder;
            if (convertView == null) {
                holder = new DictionaryViewHolder();

                // Inflated only when no row is recycled; the holder in the tag saves the lookup on
                // reuse.
                convertView = LinearLayout.inflate(getContext(), R.layout.dictionary_item, null);

                holder.text = (TextView) convertView.findViewById(R.id.com_txt);

                convertView.setTag(holder);
            } else {
                holder = (DictionaryViewHolder) convertView.getTag();
            }

            Dictionary dictionary = getItems().get(position);

            holder.text.setText(dictionary.getName());

            return convertView;
        }

        final class DictionaryViewHolder {
            public TextView text;
        }
    }
}
