/*
 * Fills the teacher evaluation screen. loadEvaluations looks up the list and summary views, shows
 * the evaluator count, and starts two requests. The paged list is fed through EvaluationAdapter
 * using EvaluationParser. A separate uncached summary request is handled by
 * EvaluationSummaryCallback, which writes ratings into the fields stored here.
 */
package com.lanbetra.yanse.teacher;

import android.app.Activity;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lanbetra.yanse.R;
import com.ixranor.mode.MSCMode;
import com.app.tool.BaseActivityHelper;
import com.app.web.ApiRequest;
import com.app.web.SelectedFormParam;
import com.xlistview.XListView;

/**
 * 评论加载
 */
public class EvaluationLoader extends BaseActivityHelper {
	//评论列表
	XListView listView;
	
	/**
	 * Shows the overall credit score as text.
	 */
	TextView scoreText;
	
	/**
	 * Overall credit rating, which is also shown numerically in scoreText.
	 */
	RatingBar creditBar;
	
	//描述点
	RatingBar descriptionBar;
	
	//教学点
	RatingBar teachBar;
	
	/**
	 * Rating for the server field of the summary.
	 */
	RatingBar serverBar;
	
	/**
	 * Shows how many users left evaluations.
	 */
	TextView countText;
	
	public EvaluationLoader(Activity act){
		super(act);
	}
	
	/**
	 * 加载列表数据
	 * @param mode
	 * @return
	 */
	public boolean loadEvaluations(MSCMode mode){
		// The views are looked up before either request is submitted, because the summary callback
		// writes straight into these fields.
		this.listView = (XListView)this.findView(R.id.id_pinglun_list);
		this.scoreText= (TextView)this.findView(R.id.id_pinglun_fenshu);
		this.creditBar= (RatingBar)this.findView(R.id.id_pinglun_ratingBar);
		this.descriptionBar = (RatingBar)this.findView(R.id.id_pinglun_ratingBar1);
		this.teachBar =  (RatingBar)this.findView(R.id.id_pinglun_ratingBar2);
		
		this.serverBar = (RatingBar)this.findView(R.id.id_pinglun_ratingBar3);
		this.countText = (TextView)this.findView(R.id.id_pinlun_usersize);
		
		// The model's info holds the evaluator count here, so 12 is shown as 共12人评价.
		this.countText.setText("共"+mode.getInfo()+"人评价");
		
		ApiRequest request = new ApiRequest("teacher","evaluationList");
		request.addParams(new SelectedFormParam("teacherid",mode.getId()));
		new EvaluationAdapter(this,this.listView).loadWithObjectParser(request, new EvaluationParser(this));
		
		//加载评分情况
		ApiRequest summaryRequest = new ApiRequest("teacher","evaluation","teacherAllEva");
		summaryRequest.addParams(new SelectedFormParam("teacherid",mode.getId()));
		// The summary is always fetched fresh instead of from cache.
		summaryRequest.markNoCache();
		summaryRequest.submit(new EvaluationSummaryCallback(this));
		
		// Returns true unconditionally.
		return true;
	}
}
