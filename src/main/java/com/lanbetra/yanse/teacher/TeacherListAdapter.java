/*
 * Backs a teacher list with one of two row layouts, chosen by viewType. "main" rows show avatar,
 * name, info, praise percentage and view count from a generic model. Any other value renders
 * specialist-course teacher rows with a sex icon, trait, price and a click listener. Items build
 * up through addItems, and rows are recycled through a TeacherViewHolder kept in each view's tag.
 */
package com.lanbetra.yanse.teacher;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanbetra.yanse.R;
import com.lanbetra.yanse.mode.ZhuanYeKe;
import com.ixranor.adapter.BaseActivityAdapter;
import com.ixranor.mode.MSCImgUrl;
import com.ixranor.mode.MSCMode;

import java.util.ArrayList;
import java.util.List;

public class TeacherListAdapter extends BaseActivityAdapter {

	public TeacherListAdapter(Activity act){
		super(act);
	}
	
	/**
	 * Models in display order. addItems only appends to this list and never clears it.
	 */
	public List items = new ArrayList();
	
	/**
	 * Compared case-insensitively with "main". The default empty string selects the
	 * specialist-course layout, whose items must be ZhuanYeKe instances for the cast in getView.
	 */
	public String viewType = "";
	
	public MSCMode getItemAt(int index){
		// Casts the stored item to MSCMode. An index outside 0 to size−1 throws from the list.
		return (MSCMode)this.items.get(index);
	}
	
	/**
	 * 添加数据项
	 * @param items
	 */
	public void addItems(List items) {
		// Null or empty input is ignored and no refresh happens. Otherwise the items are appended
		// and the list is told to redraw.
		if(items != null && items.size() >0){
			this.items.addAll(items);
			this.notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the item id. Since items are only appended, a position keeps its
		// item.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final TeacherViewHolder holder;
		//如果是Main
		if(viewType.equalsIgnoreCase("main")){
			if(convertView == null){
				holder = new TeacherViewHolder(this);
				convertView = layoutInflater.inflate(R.layout.inflate_mainlistviewlayout, null);
				holder.avatar = (ImageView)convertView.findViewById(R.id.ind_main_thimg);
				holder.title  = (TextView)convertView.findViewById(R.id.ind_main_thname);
				holder.info   = (TextView)convertView.findViewById(R.id.ind_main_thinfo);
				holder.praise = (TextView)convertView.findViewById(R.id.ind_main_haoping);
				holder.watched= (TextView)convertView.findViewById(R.id.ind_main_kanguo);
				
				convertView.setTag(holder);
			}else{
				holder = (TeacherViewHolder)convertView.getTag();
			}
			
			//加载对应的数据集合
			bitmapLoader.display(holder.avatar, getItemAt(position).infoa);
			holder.title.setText(getItemAt(position).title);
			holder.info.setText(getItemAt(position).info);
			// Each main model needs objs[0] and objs[1] set. For example, 98 and 1200 show as
			// 98%好评 and 1200看过.
			holder.praise.setText(getItemAt(position).objs[0].toString()+"%好评");
			holder.watched.setText(getItemAt(position).objs[1].toString()+"看过");
		}else{ //如果是专业课
			final ZhuanYeKe zk = (ZhuanYeKe)getItemAt(position);
			if(convertView == null){
				holder = new TeacherViewHolder(this);
				convertView = layoutInflater.inflate(R.layout.inflate_zhuanyekelayout, null);
				holder.avatar = (ImageView)convertView.findViewById(R.id.ind_main_thimg);
				holder.title = (TextView)convertView.findViewById(R.id.ind_main_thname);
				holder.info  = (TextView)convertView.findViewById(R.id.ind_main_thinfo);
				
				holder.sex   = (ImageView)convertView.findViewById(R.id.ind_zhuanyeke_sex);
				holder.trait = (TextView)convertView.findViewById(R.id.ind_zhuanyeke_thtedian);
				holder.price = (TextView)convertView.findViewById(R.id.ind_zhuanyeke_price);
				
				//存储到控件对应的标签上去
				convertView.setTag(holder);
			}else{
				holder = (TeacherViewHolder)convertView.getTag();
			}
			
			//加载对应的数据集合
			
			String imgurl = zk.getImg().toString();
			// The teacher's image value is turned into a string and wrapped so the bitmap loader
			// can display it.
			MSCImgUrl img = new MSCImgUrl(imgurl);
			bitmapLoader.display(holder.avatar,img);
			holder.title.setText(zk.getName());
			// When is_job is set, the row shows graduate student status with the school name.
			// Otherwise it shows years of teaching.
			if(zk.is_job){
				holder.info.setText("在读研究生  "+zk.getSchoolname()+"");
			}else{
				holder.info.setText("教龄:"+zk.getSeniority());
			}
			holder.trait.setText(zk.getTrait());
			holder.price.setText("￥"+zk.getPrice());
			
			// A sex code of "1" picks the male icon, and any other code picks the female icon.
			if(zk.getSex().equalsIgnoreCase("1")){
				holder.sex.setBackgroundResource(R.drawable.man);
			}else{
				holder.sex.setBackgroundResource(R.drawable.woman);
			}
			
			//设置列表项点击事件
			convertView.setOnClickListener(new TeacherItemClickListener(this,zk));
		}
		return convertView;
	}
}
