/*
 * List adapter whose rows are stored as pages of MSCMode items in a map keyed by page number. The
 * two load methods bind an XListView to a refresh/load-more listener; its request callbacks call
 * clear and appendItems. getCount and getMode flatten the pages into row positions in the map's
 * key iteration order. Subclasses supply getView.
 */
package com.ixranor.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.ixranor.mode.MSCMode;
import com.app.tool.AppUtils;
import com.app.web.ApiRequest;
import com.xlistview.XListView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 可绑定XlistView的适配器
 */
public abstract class PagedModeAdapter extends BaseAdapter {
	/** 分页模型列表 */
	private Map pages = new HashMap();
	public ListView listView;

	/** 默认初始化时，根本没有arrayparser，也不会自动刷新 */
	public PagedModeAdapter(XListView view) {
		// With no list view, appendItems keys pages by insertion count instead of by page number.
		listView = view;
	}

	/**
	 * 已作废
	 */
	@Deprecated
	public PagedModeAdapter(List srcs) {
		// The list becomes page 0, and listView stays null.
		pages.put(0, srcs);
	}

	public MSCMode getMode(int position) {
		// step sums page sizes until it passes position. For example, with pages of 20 and 5 items
		// and position 22, the second page reaches step 25 and returns index 22 - 25 + 5 = 2.
		// Positions at or past getCount give null.
		if (position < getCount()) {
			Set keySet = pages.keySet();
			Iterator it = keySet.iterator();
			int step = 0;
			while (it.hasNext()) {
				Integer key = (Integer) it.next();
				List pageList = (List) pages.get(key);
				step += pageList.size();
				if (step > position) {
					return (MSCMode) pageList.get(position - step
							+ pageList.size());
				}
			}
		}
		return null;
	}

	public void clear() {
		if (pages != null) {
			pages.clear();
		}
		if(listView != null){
			this.notifyDataSetChanged();
		}
	}

	public void addAllViews(LinearLayout layout) {
		for (int i = 0; i < getCount(); i++) {
			layout.addView(getView(i, null, null));
		}
	}

	/**
	 * 绑定XListView，用根对象与数组解析器加载分页数据<br>
	 * 
	 * @param request
	 * @param parser
	 */
	public void loadWithObjectParser(ApiRequest request,
			ObjectArrayParser parser) {
		// Does nothing unless the list view is an XListView. It resets to page 1, installs the
		// listener, attaches this adapter, and fires the first refresh within this call.
		if (listView instanceof XListView) {
			clear();
			final XListView xListView = (XListView) listView;
			xListView.page = 1;
			xListView.setXListViewListener(new ObjectRefreshListener(this,
					xListView, request, parser));
			xListView.setAdapter(this);
			xListView.listViewListener.onRefresh();
		}
	}

	/**
	 * @deprecated	只用数组解析器加载分页数据，不会把适配器设置到列表视图上，请使用<code>loadWithObjectParser</code>
	 * @param request
	 * @param parser
	 */
	@Deprecated
	public void loadWithArrayParser(ApiRequest request, ArrayParser parser) {
		// Unlike loadWithObjectParser, this does not call setAdapter, so the caller must attach
		// the adapter itself.
		if (listView instanceof XListView) {
			clear();
			XListView xListView = (XListView) listView;
			xListView.page = 1;
			xListView.setXListViewListener(new ArrayRefreshListener(this, xListView, request, parser));
			xListView.listViewListener.onRefresh();
		}
	}

	/**
	 * 从第1页重新加载：调用绑定的XListView的刷新监听
	 */
	public void refresh() {
		if (listView instanceof XListView) {
			((XListView) listView).listViewListener.onRefresh();
		}
	}

	/**
	 * 追加一页数据；绑定了XListView时按当前页码存放，否则按顺序存放<br>
	 * @param list
	 */
	public void appendItems(List list) {
		// When bound, a non-empty page is stored under xListView.page and replaces any page already
		// at that key. A null or empty list calls xListView.stopNoMore() and returns without notifying.
		if (listView != null) {
			if (listView instanceof XListView) {
				final XListView xListView = (XListView) listView;
				if (list != null && list.size() > 0) {
					xListView.stopHasMore();
					pages.put(xListView.page, list);
					// A page with fewer than 20 items calls xListView.stopNoMore().
					if (list.size() < 20) {
						xListView.stopNoMore();
					}
					// The adapter attached to the list may be a different one, so it is notified
					// as well as this adapter below.
					ListAdapter adapter = xListView.getAdapter();
					if (adapter instanceof BaseAdapter) {
						final BaseAdapter baseAdapter = (BaseAdapter) adapter;
						baseAdapter.notifyDataSetChanged();
						AppUtils.logDebug("a当前总数量为:" + baseAdapter.getCount());
					}
				}else{
					xListView.stopNoMore();
					return;
				}
			}
			this.notifyDataSetChanged();
			AppUtils.logDebug("b当前总数量为:" + this.getCount());
		} else {
			// 不绑定元素的情况下，插入
			pages.put(pages.size(), list);
		}
	}

	@Override
	public abstract View getView(int position, View convertView,
			ViewGroup parent);

	@Override
	public int getCount() {
		int size = 0;
		if (pages != null) {
			Iterator it = pages.keySet().iterator();
			while (it.hasNext()) {
				Integer key = (Integer) it.next();
				if (key != null) {
					try {
						List pageList = (List) pages.get(key);
						size += pageList.size();
					} catch (Exception e) {
						// If a page lookup throws, for example on a null page, the total so far is
						// dropped and counting continues with the later pages.
						size = 0;
					}
				}
			}
		}
		return size;
	}

	@Override
	public Object getItem(int position) {
		return getMode(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

}
