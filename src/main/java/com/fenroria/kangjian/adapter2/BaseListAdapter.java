/*
 * Base list adapter that holds a context and a list of items, and answers count, item and
 * position-as-id from that list. getView returns convertView unchanged, so subclasses supply the
 * row rendering.
 */
package com.fenroria.kangjian.adapter2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public class BaseListAdapter<T> extends BaseAdapter {
	private Context context;
	private List<T>items;
	
	public BaseListAdapter(Context context,List<T> items){
		this.items=items;
		this.context=context;
	}
	
	/**
	 * Leaves the context null, so getContext returns null for adapters built this way.
	 */
	public BaseListAdapter(List<T> items){
		this.items=items;
	}
	
	public final Context getContext(){
		return this.context;
	}

	@Deprecated
	public final void replaceItems(List<T> items){
		this.items=items;
		notifyDataSetChanged();
	}
	
	protected final List<T> getItems(){
		return this.items;
	}
	
	public final void setItems(List<T> items){
		this.items=items;
		notifyDataSetChanged();
	}
	
	/**
	 * Notifies only when a list is set, whereas setItems swaps the reference and always notifies,
	 * even for null.
	 */
	public final void refresh(){
		if(items!=null){
			notifyDataSetChanged();
		}
	}
	
	@Override
	public int getCount() {
		return this.items!=null?this.items.size():0;
	}
	
	@Override
	public Object getItem(int position) {
		return items!=null?items.get(position):null;
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return convertView;
	}
	
}
