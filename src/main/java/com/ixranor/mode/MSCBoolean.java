/*
 * Tracks outstanding loading tasks as a stack of false entries and shows the shared progress
 * dialog while any remain. Passing false pushes an entry and shows the dialog on the first push;
 * passing true pops one and dismisses the dialog once the list is empty. The two scans report
 * whether any entry is false or true.
 */
package com.ixranor.mode;

import com.app.tool.AppUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({ "unchecked", "rawtypes" })
public class MSCBoolean extends MSCMode {

	private static final long serialVersionUID = -2661569382228609627L;
	public List booleans = new ArrayList<Boolean>();

	public MSCBoolean() {
		super();
	}

	public boolean GetOneFalse() {
		boolean found = false;
		for (final Object o : booleans) {
			if ((Boolean) o == false) {
				found = true;
				break;
			}
		}
		return found;
	}

	public boolean GetOneTrue() {
		boolean found = false;
		for (final Object o : booleans) {
			if ((Boolean) o == true) {
				found = true;
				break;
			}
		}
		return found;
	}

	// Trace: add(false), add(false), add(true) leaves one entry, so the dialog stays up; one more
	// add(true) empties the list and dismisses it. An add(true) on an empty list only dismisses.
	public void add(boolean finished) {
		if (booleans == null) {
			booleans = new ArrayList<Boolean>();
		}
		if (finished) {
			if (booleans.size() == 0) {
				AppUtils.dismissProgressDialog();
				return;
			}
			booleans.remove(booleans.size() - 1);
		} else {
			if (booleans.size() == 0) {
					AppUtils.displayProgressDialog();
			}
			booleans.add(finished);
		}
		if (booleans.size() == 0) {
			AppUtils.dismissProgressDialog();
		}
	}

}
