package com.app.web;

import android.widget.Spinner;
import android.widget.TextView;

import com.ixranor.mode.MSCMode;

/**控制请求参数名与属性*/
public class SelectedFormParam extends QueryParam {
	/**
	 * Every constructor sets skipEncode after calling super.
	 */
	public SelectedFormParam(String fiedName, int intvalue) {
		super(fiedName, intvalue);
		skipEncode = true;
	}
	public SelectedFormParam(String fiedName, Object objValue) {
		super(fiedName, objValue);
		skipEncode = true;
	}
	public SelectedFormParam(String fiedName, Spinner spinnerValue) {
		super(fiedName, "");
		MSCMode mode = (MSCMode) spinnerValue.getSelectedItem();
		// The value is valueSeparator followed by the selected item's id. The spinner's items must
		// be MSCMode, and an empty selection throws.
		value = valueSeparator + mode.getId();
		skipEncode = true;
	} 
	public SelectedFormParam(String fiedName, TextView view) {
		super(fiedName,view) ;
		skipEncode = true;
	}

	public SelectedFormParam(String fiedName, String strvalue) {
		super(fiedName, strvalue);
		skipEncode = true;
	}
	 
}
