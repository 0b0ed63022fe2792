/*
 * Caches the views of one evaluation row so EvaluationAdapter can refill a recycled row without
 * looking them up again.
 */
package com.lanbetra.yanse.teacher;

import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

/**
 * 评论视图控制器
 */
class EvaluationViewHolder {
	//评论列表对应项的适配器
	final EvaluationAdapter adapter;
	
	TextView title;
	
	TextView time;
	
	TextView info;
	
	/**
	 * The three buttons display the order title, the teaching type and the hours.
	 */
	Button orderTitle;
	
	Button orderType;
	
	Button orderTimePrice;
	
	RatingBar ratingBar;
	
	EvaluationViewHolder(EvaluationAdapter adapter){
		this.adapter = adapter;
	}
}
