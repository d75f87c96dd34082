/*
 * Adapter for rows with a left image and right text. getView inflates the row layout once per
 * recycled view, caches the two views in a ViewHolder kept in the tag, and then hands the row to
 * bindItemView. Subclasses override bindItemView to fill the holder from getItems().
 */
package com.fenroria.kangjian.adapter2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenroria.kangjian.R;

import java.util.List;

public class ImageTextAdapter<T> extends BaseAdapter {
	private Context context;
	private List<T> items;

	public ImageTextAdapter(Context context,List<T> items){
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items!=null?items.size():0;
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
	public View getView(int position, View convertView,ViewGroup parent) {
		ViewHolder vh;
		if(convertView==null){
			vh=new ViewHolder();
			convertView=LinearLayout.inflate(context, R.layout.com_limg_mtxt_rtxt_item, null);
			vh.leftImage=(ImageView) convertView.findViewById(R.id.com_l_img);
			vh.rightText=(TextView) convertView.findViewById(R.id.com_r_txt);
			convertView.setTag(vh);
		}else{
			vh=(ViewHolder) convertView.getTag();
		}
		return bindItemView(position, convertView, vh);
	}

	/**
	 * The default binding leaves the row as inflated. The returned view is what the list shows, so
	 * an override must return a non-null view.
	 */
	protected View bindItemView(int position, View convertView, ViewHolder vh) {	
		return convertView;
	}
	
	protected final List<T> getItems(){
		return this.items;
	}
	
	public final class ViewHolder{
		public ImageView leftImage;
		public TextView rightText;
	}
	
}
