/*
 * Order screen with three tabs. Each tab click builds an orderList request with type 1 to 3,
 * creates a fresh OrderListAdapter for it, and recolors the tab texts and underlines. The newest
 * adapter is kept in listAdapter, and each row's swipe menu offers a delete item handled by
 * OrderDeleteSwipeListener with that adapter. onCreate fills the tabs and selects the first.
 */
package com.lanbetra.yanse;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.ixranor.adapter.PagedModeAdapter;
import com.app.tool.MSCActivity;
import com.app.web.ApiRequest;
import com.app.web.SelectedFormParam;

import net.tsz.afinal.annotation.view.ViewInject;

public class User_Order extends MSCActivity {

	@ViewInject(id = R.id.id_order_listview)
	SwipeMenuListView orderList;

	/**
	 * tabs, tabIds and lineIds are parallel arrays indexed by tab position 0 to 2.
	 */
	TextView tabs[] = new TextView[3];
	int[] tabIds = new int[] { R.id.id_order_daizhifu, R.id.id_order_daipingjia,
			R.id.id_order_overorder };
	int[] lineIds = new int[] { R.id.id_order_hengxiana, R.id.id_order_hengxianb,
			R.id.id_order_hengxianc };

	int currentType;

	/**
	 * The order list of the current tab; FinishLessonCallback reloads it from page 1.
	 */
	PagedModeAdapter listAdapter;

	/**
	 * Adds one red "delete" item, 60 dp wide, to a row's swipe menu.
	 */
	void createMenu(SwipeMenu menu) {
		SwipeMenuItem deleteItem = new SwipeMenuItem(activity);
		deleteItem.setBackground(R.color.red);
		deleteItem.setWidth(helper.dpToPx(60.0F));
		deleteItem.setTitle("删除");
		deleteItem.setTitleSize(18);
		deleteItem.setTitleColor(Color.WHITE);
		menu.addMenuItem(deleteItem);
	}

	/**
	 * 加载订单（type:1.待支付，2.待评价，3.完成订单）
	 */

	private void loadOrders(ApiRequest request) {

		// Each call replaces both the list's adapter and its delete listener, so the previous
		// tab's rows are dropped.
		request.addUserParams();

		PagedModeAdapter adapter = new OrderListAdapter(this, orderList);
		listAdapter = adapter;
		adapter.loadWithObjectParser(request, new OrderListParser(this));

		orderList.setAdapter(adapter);

		orderList.setOnMenuItemClickListener(new OrderDeleteSwipeListener(this, adapter));

	}

	final void onClick(int i) {
		ApiRequest request = new ApiRequest("order", "orderList");
		// Tab index i maps to server type i+1; e.g. tab 2 sends type 3.
		currentType = i + 1;
		request.addParams(new SelectedFormParam("type", currentType));
		loadOrders(request);
		// All tabs and underlines are reset first, then only tab i is highlighted.
		for (int j = 0; j < tabs.length; j++) {
			tabs[j].setTextColor(helper.getColorValue(R.color.gray));
		}
		for (int j = 0; j < lineIds.length; j++) {
			ImageView lineView = (ImageView) findViewById(lineIds[j]);
			lineView.setVisibility(View.INVISIBLE);
		}
		ImageView lineView = (ImageView) findViewById(lineIds[i]);
		lineView.setVisibility(View.VISIBLE);

		tabs[i].setTextColor(helper.getColorValue(R.color.msc_color));

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_order);
		applyTitleText("订单");
		OrderMenuListener creator = new OrderMenuListener(this);
		orderList.setMenuCreator(creator);

		for (int i = 0; i < tabs.length; i++) {
			tabs[i] = (TextView) findViewById(tabIds[i]);
			tabs[i].setClickable(true);

			tabs[i].setOnClickListener(new OrderButtonClickListener(this, i));
		}
		// The first load comes from here; the tabs array must already be filled, because onClick
		// recolors every tab.
		onClick(0);
	}
}
