/*
 * Binds one question or answer row. bindViews looks up the widgets, then showQuestion or
 * showAnswer fills them from a TiMuMode or Ti_HuiDa_Mode and attaches this package's click
 * listeners, each holding this view to reach its activity and tools. Both paths share showImages
 * for the picture strip and imageLoader for the avatar. showAnswer hides the question-only views
 * and showQuestion hides the praise views, and neither one sets back what the other hid.
 */
package com.lanbetra.yanse.question;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbetra.yanse.R;
import com.lanbetra.yanse.mode.TiMuMode;
import com.lanbetra.yanse.mode.Ti_HuiDa_Mode;
import com.ixranor.mode.MSCImgUrl;
import com.app.tool.AppUtils;
import com.app.tool.MSCActivity;
import com.app.tool.MSCApplication;
import com.ixranor.view2.ActivityViews;

/**
 * 自定义布局
 */
public class QuestionItemView extends ActivityViews {

	/**
	 * 姓名
	 */
	public TextView nameView;
	/**
	 * 身份
	 */
	public TextView identityView;
	
	
	/**
	 * 金钱
	 */
	public TextView coinView;
	/**
	 * 回答人数
	 */
	public TextView answerCountView;
	
	/**
	 * 科目
	 */

	public Button subjectButton;
	/**
	 * 科型
	 */
	public Button skillButton;
	/**
	 * 信息
	 */
	public TextView infoView;
	/**
	 * 时间
	 */
	public TextView timeView;
	/**
	 * 图片张数
	 */
	public TextView imageCountView;
	/**
	 * Avatar image, loaded from the mode's img; it shares a click listener with the name view.
	 */
	ImageView titleImage;
	/**
	 * 男/女
	 */
	public ImageView sexIcon;
	/**
	 * 是否结答
	 */
	ImageView solvedImage;
	/**
	 * 是否已采纳
	 */
	ImageView adoptedImage;
	/**
	 * 赞 张数
	 */
	TextView praiseCountView;
	/**
	 * 赞 图片
	 */
	ImageView praiseIcon;
	/**
	 * 音频
	 */
	TextView tapeView;
	
	/**
	 * 显示图片列表
	 */
	public LinearLayout imageLayout;
	public Button actionButton;

	public QuestionItemView(MSCActivity activity) {
		super(activity);
	}

	/**
	 * Draws at most three thumbnails, each a square a quarter of the window wide, with smaller
	 * square spacers between them. The count text always reports the full array length.
	 */
	private void showImages(final String[] images) {
		if (images.length > 0) {
			// Clearing first keeps thumbnails from an earlier bind from piling up when this view
			// is filled again.
			imageLayout.removeAllViews();
			int len = images.length;
			// With 5 images, len caps at 3: three thumbnails and two spacers are drawn, and the
			// count text still says 5.
			if (len > 3) {
				len = 3;
			}
			ImageView imageView = null;
			for (int i = 0; i < len; i++) {
				imageView = new ImageView(activity);
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				String newUrl = images[i];
				// Integer division: a 1080-pixel window gives 270-pixel thumbnails and 67-pixel
				// spacers (270 / 4).
				int width = (MSCApplication.windowWidth / 4);
				imageLoader.display(imageView, newUrl);
				imageView.setLayoutParams(new LinearLayout.LayoutParams(
						width, width));
				imageLayout.addView(imageView);
				if (i != len - 1) {
					View spaceView = new View(activity);
					spaceView.setLayoutParams(new LinearLayout.LayoutParams(
							width / 4, width / 4));
					imageLayout.addView(spaceView);
				}

				// Each listener gets the full array plus its own index, so the tapped position
				// travels with the complete list.
				ImageClickListener mClickListener = new ImageClickListener(QuestionItemView.this, images, i);

				imageView.setOnClickListener(mClickListener);
			}
			imageLayout.setVisibility(View.VISIBLE);
			imageCountView.setText(" " + images.length+"张");
		}else{
			// An empty array only hides the strip; old thumbnails stay inside it, out of sight,
			// until the next non-empty call clears them.
			imageCountView.setText("");
			imageLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Must run before showQuestion or showAnswer, since both write through these fields; each cast
	 * must match the widget type in the layout.
	 */
	public void bindViews(View view) {
		nameView = (TextView) view.findViewById(R.id.ind_ti_name);
		identityView = (TextView) view.findViewById(R.id.ind_ti_shenfen);
		coinView = (TextView) view.findViewById(R.id.ind_ti_jinqian);
		answerCountView = (TextView) view.findViewById(R.id.ind_ti_huidalengs);
		subjectButton = (Button) view.findViewById(R.id.ind_ti_kemu);
		skillButton = (Button) view.findViewById(R.id.ind_ti_kexing);
		infoView = (TextView) view.findViewById(R.id.ind_ti_info);
		timeView = (TextView)view.findViewById(R.id.ind_ti_time);
		imageCountView = (TextView)view.findViewById(R.id.ind_ti_imgslengs);
		imageLayout = (LinearLayout)view.findViewById(R.id.ind_ti_imglayout);
		titleImage = (ImageView)view.findViewById(R.id.ind_ti_titleimg);
		sexIcon = (ImageView)view.findViewById(R.id.ind_ti_sex);
		praiseCountView = (TextView)view.findViewById(R.id.ind_ti_dianzan);
		tapeView = (TextView)view.findViewById(R.id.ind_ti_shengyin);
		solvedImage = (ImageView)view.findViewById(R.id.ind_yijieda_img);
		adoptedImage = (ImageView)view.findViewById(R.id.ind_yicaina_img);
		praiseIcon = (ImageView)view.findViewById(R.id.ind_ti_dianzanimg);
	}

/**
 * 设置提问的内容
 * @param mode
 */
	public void showQuestion(final TiMuMode mode) {
		//设置音频文件
		if(mode.getTape().isEmpty()){
			// An empty tape path hides the play view; otherwise a tap plays the tape on a worker
			// thread through PlayTapeClickListener.
			tapeView.setVisibility(View.GONE);
		}else{
			tapeView.setVisibility(View.VISIBLE);
			tapeView.setText("点击播放 ");
			tapeView.setOnClickListener(new PlayTapeClickListener(QuestionItemView.this, mode));
		}
		
		
		//设置是否已结答
		if(mode.isjieda){
			solvedImage.setVisibility(View.VISIBLE);
		}else{
			// INVISIBLE rather than GONE keeps the badge's space, so rows line up whether or not
			// they are solved.
			solvedImage.setVisibility(View.INVISIBLE);
		}
		
		//设置是否已采纳
		if(mode.iscaina){
			adoptedImage.setVisibility(View.VISIBLE);
		}else{
			adoptedImage.setVisibility(View.INVISIBLE);
		}
		
		//隐藏赞
		praiseCountView.setVisibility(View.GONE);
		praiseIcon.setVisibility(View.GONE);
		
		//名字
		nameView.setText(mode.getRealname());
		identityView.setText(mode.getSchool()+"-"+mode.getProfessional());
		coinView.setText(mode.getCoin());
		//回答数目
		answerCountView.setText(mode.getAnswerNum());
		//想要解答的科目
		subjectButton.setText(mode.getCourse());
		//科型
		skillButton.setText(mode.getCate());
		//提问内容
		infoView.setText(mode.getContent());
		//提问时间
		long time = new Long(mode.getAddtime());
		timeView.setText(AppUtils.formatRelativeTime(time));
		//图片
		showImages(mode.getPic());
		imageLoader.display(titleImage, new MSCImgUrl(mode.getImg()));
		// One listener serves both avatar and name and routes by the author's id.
		UserProfileClickListener mUserProfileClickListener = new UserProfileClickListener(this, mode);
		titleImage.setOnClickListener(mUserProfileClickListener);
		nameView.setOnClickListener(mUserProfileClickListener);
		
		// Only sex "1", in any case, gets the male icon; any other value, empty included, gets the
		// female one.
		if(mode.getSex().equalsIgnoreCase("1")){
			sexIcon.setImageResource(R.drawable.man);
		}else{
			sexIcon.setImageResource(R.drawable.woman);
		}
	}
	/**
	 * 设置回答的内容
	 * @param mode
	 */
	public void showAnswer(final Ti_HuiDa_Mode mode) {
		
		//设置是否已采纳
		if(mode.isjieda){
			// For answers, adoptedImage follows the isjieda flag and solvedImage is always hidden.
			adoptedImage.setVisibility(View.VISIBLE);
		}else{
			adoptedImage.setVisibility(View.INVISIBLE);
		}
		solvedImage.setVisibility(View.INVISIBLE);
		
		//名字
		nameView.setText(mode.getRealname());
		// Hidden, not cleared; showQuestion never makes these visible again.
		identityView.setVisibility(View.GONE);
		coinView.setVisibility(View.GONE);
		//回答数目
		answerCountView.setVisibility(View.GONE);
		//想要解答的科目
		subjectButton.setVisibility(View.GONE);
		//科型
		skillButton.setVisibility(View.GONE);
		//音频文件
		if(mode.getTape().isEmpty()){
			tapeView.setVisibility(View.GONE);
		}else{
			// Unlike the question tape, the answer tape is prepared on the click thread by
			// AnswerPlayClickListener.
			tapeView.setVisibility(View.VISIBLE);
			tapeView.setText("点击播放 ");
			tapeView.setOnClickListener(new AnswerPlayClickListener(QuestionItemView.this, mode));
		}
		//回答内容
		infoView.setText(mode.getContent());
		//回答时间
		long time = new Long(mode.getAddtime());
		timeView.setText(AppUtils.formatRelativeTime(time));
		//图片
		showImages(mode.getPic());
		imageLoader.display(titleImage, new MSCImgUrl(mode.getImg()));
		if(mode.getSex().equalsIgnoreCase("1")){
			sexIcon.setImageResource(R.drawable.man);
		}else{
			sexIcon.setImageResource(R.drawable.woman);
		}
		// An already praised answer gets the praised icon and no click handler. Otherwise both the
		// count and the icon show the unpraised icon and send the praise request.
		if(mode.isPraise()){
			praiseIcon.setImageResource(R.drawable.yizan);
			praiseIcon.setOnClickListener(null);
			praiseCountView.setOnClickListener(null);
		}else{
			praiseIcon.setImageResource(R.drawable.zhuanyeke_dianzan);
			PraiseClickListener mPraiseClickListener = new PraiseClickListener(QuestionItemView.this, mode);
			praiseIcon.setOnClickListener(mPraiseClickListener);
			praiseCountView.setOnClickListener(mPraiseClickListener);
		}
		// Set in both branches; PraiseCallback later overwrites it with the raised count.
		praiseCountView.setText(mode.getPraise()+"");
		// Replaces any question listener set earlier on this view with one that routes by the
		// answerer's id.
		AvatarClickListener mAvatarClickListener = new AvatarClickListener(this, mode);
		titleImage.setOnClickListener(mAvatarClickListener);
		nameView.setOnClickListener(mAvatarClickListener);
	}
}
