package com.lanbetra.yanse.teacher;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 教师组件视图控制器
 */
class TeacherViewHolder {
	final TeacherListAdapter adapter;
	
	//显示头像
	ImageView avatar;
	//显示名称
	TextView title;
	//显示信息
	TextView info;
	//好评
	TextView praise;
	//看过几次
	TextView watched;
	
	//性别
	ImageView sex;
	//特点
	TextView trait;
	//价格
	TextView price;
	
	TeacherViewHolder(TeacherListAdapter adapter){
		this.adapter = adapter;
	}
}
