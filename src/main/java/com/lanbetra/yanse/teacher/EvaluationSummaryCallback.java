/*
 * Writes the teacher's evaluation summary into the loader's rating bars and score text when the
 * response arrives. It depends on loadEvaluations having looked up those views first.
 */
package com.lanbetra.yanse.teacher;

import com.ixranor.mode.MSCJSONArray;
import com.ixranor.mode.MSCJSONObject;
import com.app.web.NetTask;

import org.json.JSONException;

/**
 * 评论统计回调函数，主要用于设置评论信息
 */
class EvaluationSummaryCallback extends NetTask{
	final EvaluationLoader owner;
	
	EvaluationSummaryCallback(EvaluationLoader owner){
		this.owner = owner;
	}
	
	@Override
	public void dispatchResult(MSCJSONObject json, MSCJSONArray response) throws JSONException {
		super.dispatchResult(json, response);
		this.owner.creditBar.setRating(json.optFloat("credit"));
		this.owner.descriptionBar.setRating(json.optFloat("description"));
		this.owner.teachBar.setRating(json.optFloat("teach"));
		this.owner.serverBar.setRating(json.optFloat("server"));
		// This is the same credit value as the first bar, turned into text by concatenation, so
		// 4.5 shows as "4.5".
		this.owner.scoreText.setText(json.optFloat("credit")+"");
	}
}
