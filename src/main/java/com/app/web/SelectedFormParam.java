/*
 * QueryParam whose constructors all set skipEncode. The Spinner form builds its value from
 * valueSeparator followed by the selected MSCMode's id.
 */
package com.app.web;

import android.widget.Spinner;
import android.widget.TextView;

import com.ixranor.mode.MSCMode;

/**控制请求参数名与属性*/
public class SelectedFormParam extends QueryParam {
	public SelectedFormParam(String name, int value) {
		super(name, value);
		skipEncode = true;
	}
	public SelectedFormParam(String name, Object value) {
		super(name, value);
		skipEncode = true;
	}
	public SelectedFormParam(String name, Spinner spinner) {
		super(name, "");
		// Needs a selected item, and that item must be an MSCMode.
		MSCMode mode = (MSCMode) spinner.getSelectedItem();
		value = valueSeparator + mode.getId();
		skipEncode = true;
	} 
	public SelectedFormParam(String name, TextView view) {
		super(name,view) ;
		skipEncode = true;
	}

	public SelectedFormParam(String name, String value) {
		super(name, value);
		skipEncode = true;
	}
	 
}
