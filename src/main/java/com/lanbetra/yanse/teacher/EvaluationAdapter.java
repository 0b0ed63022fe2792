/*
 * Renders one evaluation row per model in an XListView, reusing inflated rows through an
 * EvaluationViewHolder kept in the view's tag. Reviewer name, formatted time and comment text come
 * from fields that EvaluationParser set on the model. Order title, hours and rating come from the
 * raw JSON object the parser attached.
 */
package com.lanbetra.yanse.teacher;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lanbetra.yanse.R;
import com.ixranor.adapter.PagedModeAdapter;
import com.ixranor.mode.MSCJSONObject;
import com.ixranor.mode.MSCMode;
import com.app.tool.AppUtils;
import com.xlistview.XListView;

/**
 * 教师评论列表适配器
 */
class EvaluationAdapter extends PagedModeAdapter{
	final EvaluationLoader owner;
	
	/**
	 * The list view goes to the base adapter, and the loader supplies the inflater.
	 */
	EvaluationAdapter(EvaluationLoader owner, XListView listView){
		super(listView);
		this.owner = owner;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final EvaluationViewHolder holder;
		// A row is inflated and its views looked up only once. Recycled rows get their holder back
		// from the tag, so every field below must be set again for each position.
		if(convertView == null){
			holder = new EvaluationViewHolder(this);
			convertView = owner.inflater.inflate(R.layout.inflater_pinglun_item, null);
			holder.title    = (TextView)convertView.findViewById(R.id.ind_pinglun_title);
			holder.time     = (TextView)convertView.findViewById(R.id.ind_pinglun_time);
			holder.info     = (TextView)convertView.findViewById(R.id.ind_pinglun_infor);
			
			holder.orderTitle    = (Button)convertView.findViewById(R.id.ind_pinglun_ordertitle);
			holder.orderType     = (Button)convertView.findViewById(R.id.ind_pinglun_ordertype);
			holder.orderTimePrice= (Button)convertView.findViewById(R.id.ind_pinglun_ordertimeprice);
			holder.ratingBar     = (RatingBar)convertView.findViewById(R.id.ind_pinglun_ratingBar);
			
			convertView.setTag(holder);
		}else{
			holder = (EvaluationViewHolder)convertView.getTag();
		}
		
		//得到evaluation模型
		MSCMode mode = getMode(position);
		holder.title.setText(mode.getTitle());
		// info holds the raw addtime string, which is formatted here for display.
		holder.time.setText(AppUtils.formatDate(mode.getInfo()));
		holder.info.setText(mode.getInfoa());
		
		// This relies on EvaluationParser having attached each element's JSON object to its model.
		MSCJSONObject object = mode.mscjsonObject;
		holder.orderTitle.setText(object.optString("title"));
		
		// A teachtype of 1 shows face-to-face teaching, and any other value shows online teaching.
		if(mode.getType() == 1){
			holder.orderType.setText("面授");
		}else{
			holder.orderType.setText("在线授课");
		}
		
		holder.orderTimePrice.setText(object.optString("hours"));
		// The per-row rating is read from the element's credit field.
		holder.ratingBar.setRating(object.optFloat("credit"));
		return convertView;
	}
}
