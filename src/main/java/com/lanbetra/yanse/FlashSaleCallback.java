/*
 * Turns the flash-sale reply into a paged gallery with up to three entries per page.
 * dispatchResult splits the list into groups of at most three, and buildItemRow fills one inflated
 * row per group. The rows then become the pages given to AdGalleryAdapter. A click on an entry's
 * image opens that teacher's course page, and touches on it are passed to the gallery so swipes
 * still change pages.
 */
package com.lanbetra.yanse;

import android.graphics.Paint;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanbetra.yanse.mode.Teacher;
import com.ixranor.adapter.AdGalleryAdapter;
import com.ixranor.mode.Admode;
import com.ixranor.mode.MSCJSONArray;
import com.ixranor.mode.MSCJSONObject;
import com.app.tool.MSCApplication;
import com.ixranor.view.MSCGallery;
import com.app.web.ApiRequest;
import com.app.web.NetTask;

import org.json.JSONException;

class FlashSaleCallback extends NetTask {
	final Tab_Main tab;

	FlashSaleCallback(Tab_Main tab, ApiRequest request) {
		super(request);
		this.tab = tab;
	}

	/**
	 * kcs must hold at most three entries, because slot j indexes the three-element id arrays.
	 * dispatchResult keeps that bound.
	 */
	private View buildItemRow(MSCGallery gallery, MSCJSONArray kcs) throws JSONException {
		View row = tab.inflater.inflate(R.layout.dati_img, null);
		int width = MSCApplication.windowWidth;
		// Rows are 2.5 times wider than they are tall. A width of 1080 gives a height of 432.
		int height = (int) (width / 2.5);
		Gallery.LayoutParams lps = new Gallery.LayoutParams(width, height);
		row.setLayoutParams(lps);
		// The five arrays are parallel: index j picks the name, info, image, price and
		// original-price views of slot j.
		int ids[] = { R.id.id_main_oneqgname, R.id.id_main_twoqgname, R.id.id_main_thrweqgname };
		int infos[] = { R.id.id_main_oneqginfo, R.id.id_main_twoqginfo, R.id.id_main_thrweqginfo };
		int imgid[] = { R.id.id_main_oneqgimg, R.id.id_main_twoqgimg, R.id.id_main_thrweqgimg };
		int prices[] = { R.id.id_main_oneqgpric, R.id.id_main_twoqgpric, R.id.id_main_thrweqgpric };
		int yprices[] = { R.id.id_main_oneqgpricyuan, R.id.id_main_twoqgpricyuan, R.id.id_main_thrweqgpricyuan };
		for (int j = 0; j < kcs.size(); j++) {
			MSCJSONObject jo = kcs.optJSONObject(j);
			Teacher t = Teacher.fill(jo);
			TextView txt = (TextView) row.findViewById(infos[j]);
			txt.setText(t.getTeacher());
			txt = (TextView) row.findViewById(ids[j]);
			txt.setText(t.getSpecialty());
			txt = (TextView) row.findViewById(prices[j]);
			txt.setText(t.getSlae_price());
			txt = (TextView) row.findViewById(yprices[j]);
			txt.setText(t.getPrice());
			// The original price is drawn struck through next to the sale price.
			txt.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			ImageView imgView = (ImageView) row.findViewById(imgid[j]);
			tab.imageLoader.display(imgView, t.getImg());
			imgView.setOnClickListener(new TeacherClickListener(this, t));
			imgView.setOnTouchListener(new FlashSaleTouchListener(this, gallery));
		}
		return row;
	}

	@Override
	public void dispatchResult(MSCJSONObject succ, MSCJSONArray list)
			throws JSONException {
		super.dispatchResult(succ, list);
		// The gallery is stored on the tab.
		tab.gallery = (MSCGallery) tab.findViewById(R.id.id_main_gallqianggou);
		// three entries per gallery page
		Admode[] ads;
		// The page count is the entry count divided by three, rounded up. For example, 7 entries
		// give 7/3+1 = 3 pages, 6 give 2, and an empty list gives no pages.
		if (list.size() % 3 == 0) {
			ads = new Admode[list.size() / 3];
		} else {
			ads = new Admode[list.size() / 3 + 1];
		}

		for (int i = 0; i < ads.length; i++) {
			ads[i] = new Admode();
			MSCJSONArray pageItems = new MSCJSONArray();
			int max = 3 * (i + 1);
			// The last page can be short. For 7 entries, page 2's max is capped from 9 to 7, so
			// the page holds only entry 6.
			if (max > list.size()) {
				max = list.size();
			}
			for (int j = 3 * i; j < max; j++) {
				pageItems.put(list.opt(j));
			}
			ads[i].layout = this.buildItemRow(tab.gallery, pageItems);
		}

		tab.gallery.dotsLayoutId = R.id.id_main_qianggoulayoutdian;
		AdGalleryAdapter adapter = new AdGalleryAdapter(tab.gallery, ads);
		tab.gallery.setAdapter(adapter);

	}
}
