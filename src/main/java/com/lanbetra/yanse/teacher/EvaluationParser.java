/*
 * Converts an evaluation list response into models by reading the root's list array and mapping
 * each element's fields onto a model. It keeps the element itself so the adapter can show order
 * and rating details.
 */
package com.lanbetra.yanse.teacher;

import com.ixranor.adapter.ObjectArrayParser;
import com.ixranor.mode.MSCJSONArray;
import com.ixranor.mode.MSCJSONObject;
import com.ixranor.mode.MSCMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论解析器
 */
class EvaluationParser implements ObjectArrayParser{
	final EvaluationLoader owner;
	
	EvaluationParser(EvaluationLoader owner){
		this.owner = owner;
	}
	
	@Override
	public List parse(MSCJSONObject root, MSCJSONArray array) {
		// The second argument is not used, because items come only from the root's list field.
		MSCJSONArray listArray = root.optJSONArray("list");
		List list = new ArrayList();
		for(int i=0;i<listArray.length();i++){
			MSCMode mode = new MSCMode();
			MSCJSONObject object = listArray.optJSONObject(i);
			mode.setId(object.optString("id"));
			mode.setInfo(object.optString("addtime"));
			mode.setTitle(object.optString("realname"));
			// teachtype later decides whether EvaluationAdapter shows the face-to-face or the
			// online label.
			mode.setType(object.optInt("teachtype"));
			mode.setInfoa(object.optString("infor"));
			mode.mscjsonObject = object; //设置对应的mscjsonObject
			list.add(mode);
		}
		return list;
	}
}
