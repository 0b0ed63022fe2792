/*
 * Fills one course item's views from a course JSON result. It first picks either the cover image
 * or a fallback background, then copies the fields parsed by CourseMode.fromJson into labelled
 * texts. Last, it parses the course's html field as a JSON array of image entries and hands them
 * to a KeChengAdapter, which adds views to the item's intro layout. Every view and the image
 * loader come from the item given to the constructor.
 */
package com.lanbetra.yanse;

import com.ixranor.mode.MSCJSONArray;
import com.ixranor.mode.MSCJSONObject;
import com.ixranor.mode.MSCMode;
import com.app.tool.AppUtils;
import com.app.web.NetTask;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

class CourseItemBinder extends NetTask {
	final KeChengItem item;

	CourseItemBinder(KeChengItem item) {
		this.item = item;
	}

	@Override
	public void onResult(MSCJSONObject result, MSCJSONArray array) {
		super.onResult(result, array);
		String courseImageUrl = result.optString("img");
		// An empty img string shows the drawable background instead of loading an image.
		if (courseImageUrl.length() > 0) {
			item.imageLoader.display(item.courseImage, result.optString("img"));
		} else {
			item.courseImage.setBackgroundResource(R.drawable.kechengbeijing);
		}
		CourseMode course = CourseMode.fromJson(result);
		item.nameText.setText(course.getTitle());
		item.priceText.setText(course.getPrice());
		item.infoText.setText(course.getContent());
		item.lecturerText.setText("课程讲师 " + course.getTeacher());
		item.durationText.setText("课程时长   " + course.getHours());
		item.openTimeText.setText("开课时间   " + AppUtils.formatDate(course.getStartDate()));
		// Teach type "1" (compared ignoring case) selects the first label; any other value, empty
		// included, keeps the second.
		String[] teachTypes = new String[] { "面授课程", "在线课程", };
		String teachType = teachTypes[1];
		if (course.getTeachType().equalsIgnoreCase("1")) {
			teachType = teachTypes[0];
		}
		item.teachingMethodText.setText("开课方式  " + teachType);
		item.studentCountText.setText("报名人数 " + course.getEntries() + "/" + course.getMaxNum()
				+ "人");
		// A JSONException from the html text is printed and skips only the intro views; the text
		// fields above are already set by then.
		try {
			MSCJSONArray jsonContentImages = new MSCJSONArray(course.getHtml());

			List<MSCMode> modes = new ArrayList<MSCMode>();
			for (int i = 0; i < jsonContentImages.length(); i++) {
				MSCJSONObject imageInfo = jsonContentImages.optJSONObject(i);
				MSCMode mode = new MSCMode();
				mode.title = imageInfo.optString("content");
				mode.info = imageInfo.optString("img");
				modes.add(mode);
			}
			KeChengAdapter adapter = new KeChengAdapter(this, modes, modes);
			adapter.addAllViews(item.introLayout);

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onJsonLoaded(MSCJSONObject jsonData) {
	}
}
