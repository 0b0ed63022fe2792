/*
 * Builds one row per certification entry, taking each entry's icon, title and info text from the
 * model at that position. It reaches the layout inflater through the callback's owning loader.
 */
package com.lanbetra.yanse.teacher;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanbetra.yanse.R;
import com.ixranor.adapter.PagedModeAdapter;
import com.ixranor.mode.MSCMode;

import java.util.List;

/**
 * 认证列表适配器
 */
class CertificationAdapter extends PagedModeAdapter{
	/**
	 * The callback that created this adapter. Its owner loader supplies the inflater.
	 */
	final CertificationListCallback owner;
	
	CertificationAdapter(CertificationListCallback owner, List data){
		super(data);
		this.owner = owner;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is never reused here, so each call inflates a new row.
		View row = owner.owner.inflater.inflate(R.layout.inflater_chakanrenzheng, null);
		ImageView img = (ImageView)row.findViewById(R.id.ind_renzheng_img);
		TextView title = (TextView)row.findViewById(R.id.ind_renzheng_title);
		TextView info = (TextView)row.findViewById(R.id.ind_renzheng_info);
		
		MSCMode mode = getMode(position);
		// For server types 1 to 4, the callback has already replaced the type code with a drawable
		// resource id.
		img.setImageResource(mode.getType());
		title.setText(mode.getTitle());
		info.setText(mode.getInfo());
		return row;
	}
}
