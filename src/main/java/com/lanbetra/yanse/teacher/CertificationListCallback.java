/*
 * Handles the certification list response by turning each array element into a model. A server
 * type code from 1 to 4 picks a fixed title, info line and icon, and only entries whose status
 * flag is set are kept. The kept models go to a CertificationAdapter, whose rows are added to the
 * loader's certification container.
 */
package com.lanbetra.yanse.teacher;

import android.widget.LinearLayout;

import com.lanbetra.yanse.R;
import com.ixranor.mode.MSCJSONArray;
import com.ixranor.mode.MSCJSONObject;
import com.ixranor.mode.MSCMode;
import com.app.web.NetTask;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 教师认证回调类；
 * 目前任务是将它们加入到相应组件中;
 */
class CertificationListCallback extends NetTask{
	final CertificationLoader owner;
	
	CertificationListCallback(CertificationLoader owner){
		this.owner = owner;
	}
	
	@Override
	public void dispatchResult( MSCJSONObject json,MSCJSONArray array) throws JSONException {
		// The base handling runs before the array is read.
		super.dispatchResult(json, array);
		
		//访问到认证列表容器
		LinearLayout container = (LinearLayout)owner.findView(R.id.ind_renzheng_listview);
		List<MSCMode> modes = new ArrayList<MSCMode>();
		
		//对每一个认证对象设置附加的标题，以及图标等内容
		for(int i=0;i<array.length();i++){
			MSCJSONObject object = array.optJSONObject(i);
			MSCMode mode = new MSCMode();
			//是否有认证信息
			mode.setIsinfo(object.optMscBoolean("status"));
			
			// The raw type code is stored first so the switch can read it. Each case then
			// overwrites it with a drawable id, and codes outside 1 to 4 keep the raw number with
			// no title or info set.
			mode.setType(object.optInt("type"));
			
			switch(mode.type){
				case 1: 
					mode.setTitle("身份认证");
					mode.setInfo("已在知行堂备案实名认证");
					mode.setType(R.drawable.shenfenrenzheng);
					break;
				case 2: 
					mode.setTitle("教师认证");
					mode.setInfo("已提供教师认证");
					mode.setType(R.drawable.jiaoshirenzheng);
					break;
				case 3: 
					mode.setTitle("学历认证");
					mode.setInfo("已提供学历认证");
					mode.setType(R.drawable.xueli);
					break;
				case 4: 
					mode.setTitle("在读研究生认证");
					mode.setInfo("已提供在读研究生认证");
					// Type 4 reuses the teacher certification icon.
					mode.setType(R.drawable.jiaoshirenzheng);
					break;
			}
			
			// Entries whose status is false are dropped, so a response where every status is false
			// gives an empty adapter.
			if(mode.isinfo){
				modes.add(mode);
			}
		}
		
		//把它构建成相应的适配器
		CertificationAdapter adapter = new CertificationAdapter(this,modes);
		adapter.addAllViews(container);
	}
}
