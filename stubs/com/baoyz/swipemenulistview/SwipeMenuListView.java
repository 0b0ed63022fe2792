// Stand-in for the swipemenulistview library (com.baoyz.swipemenulistview): no package registry
// serves it, so this small replacement is written from the app's calls. It extends the XListView
// stand-in because the app pages it as an XListView; a row's menu opens as a dialog.
package com.baoyz.swipemenulistview;

import com.xlistview.XListView;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * 长按一行或在一行上向左滑动时，用SwipeMenuCreator生成该行的菜单并显示；点第k项时调用监听onMenuItemClick(行在适配器中的位置, 菜单, k)
 */
public class SwipeMenuListView extends XListView {

	public interface OnMenuItemClickListener {
		boolean onMenuItemClick(int position, SwipeMenu menu, int index);
	}

	private SwipeMenuCreator menuCreator;
	private OnMenuItemClickListener onMenuItemClickListener;
	private final int swipeDistance;
	private float downX;
	private float downY;

	public SwipeMenuListView(Context context) {
		this(context, null);
	}

	public SwipeMenuListView(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.listViewStyle);
	}

	public SwipeMenuListView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		swipeDistance = (int) (60 * getResources().getDisplayMetrics().density);
		// In this stub a long press also opens the row's menu. The library has no long-press
		// trigger: there, a left swipe slides the row's items out in place.
		setOnItemLongClickListener((parent, view, position, id) -> showMenu(position));
	}

	public void setMenuCreator(SwipeMenuCreator menuCreator) {
		this.menuCreator = menuCreator;
	}

	public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
		this.onMenuItemClickListener = onMenuItemClickListener;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
			downY = ev.getY();
		} else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
			float dx = ev.getX() - downX;
			if (-dx > swipeDistance && Math.abs(dx) > 2 * Math.abs(ev.getY() - downY)) {
				int position = pointToPosition((int) downX, (int) downY);
				if (position != INVALID_POSITION) {
					showMenu(position);
				}
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	/** listPosition counts the header rows; rows outside the adapter's items have no menu. */
	private boolean showMenu(int listPosition) {
		final int position = listPosition - getHeaderViewsCount();
		if (menuCreator == null || position < 0 || position >= getCount() - getHeaderViewsCount() - getFooterViewsCount()) {
			return false;
		}
		final SwipeMenu menu = new SwipeMenu();
		menuCreator.create(menu);
		if (menu.items.isEmpty()) {
			return false;
		}
		ArrayAdapter<SwipeMenuItem> items = new ArrayAdapter<SwipeMenuItem>(getContext(), 0, menu.items) {
			@Override
			public View getView(int index, View convertView, ViewGroup parent) {
				SwipeMenuItem item = getItem(index);
				TextView view = new TextView(getContext());
				int padding = (int) (16 * getResources().getDisplayMetrics().density);
				view.setPadding(padding, padding, padding, padding);
				view.setGravity(Gravity.CENTER);
				view.setMinimumWidth(item.width);
				view.setBackgroundResource(item.background);
				view.setText(item.title);
				view.setTextSize(item.titleSize);
				view.setTextColor(item.titleColor);
				return view;
			}
		};
		new AlertDialog.Builder(getContext()).setAdapter(items, (dialog, index) -> {
			if (onMenuItemClickListener != null) {
				// The listener's boolean result is ignored here, and the dialog closes after every
				// pick. In the library, returning true keeps the swiped menu open and returning
				// false closes it.
				onMenuItemClickListener.onMenuItemClick(position, menu, index);
			}
		}).show();
		return true;
	}
}
