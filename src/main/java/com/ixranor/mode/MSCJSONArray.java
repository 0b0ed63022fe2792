/*
 * Makes array reads return the MSC wrapper types and never null. Missing, null or non-container
 * elements become empty wrappers, and out-of-range strings become "". Copies are made by
 * reserializing the source through toString and parsing it again.
 */
package com.ixranor.mode;

import org.json.JSONArray;
import org.json.JSONException;

public class MSCJSONArray extends JSONArray {
	public MSCJSONArray() {
		super();
	}

	public MSCJSONArray(JSONArray copyFrom) throws JSONException {
		super(copyFrom.toString());
	}

	public MSCJSONArray(String json) throws JSONException {
		super(json);
	}
	@Override
	public MSCJSONObject getJSONObject(int index) throws JSONException {
		return new MSCJSONObject(super.getJSONObject(index));
	}
	@Override
	public MSCJSONArray optJSONArray(int index) {
		MSCJSONArray array = null;
		try {
			// The nested array is reparsed into a new MSCJSONArray, so changes to the result do
			// not reach this array.
			array = super.optJSONArray(index) == null ? new MSCJSONArray() : new MSCJSONArray(super.optJSONArray(index));
		} catch (JSONException e) {
			e.printStackTrace();
			array = new MSCJSONArray();
		}
		return array;
	}
	@Override
	public MSCJSONObject optJSONObject(int index) {
		MSCJSONObject object = null;
		try {
			// An index past the end, such as 5 on a three-element array, gives an empty object
			// instead of throwing.
			if (index >= length()) {
				object = new MSCJSONObject();
			} else if (isNull(index) || super.optJSONObject(index) == null) {
				object = new MSCJSONObject();
			} else {
				object = new MSCJSONObject(super.optJSONObject(index));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			object = new MSCJSONObject();
		}
		return object;
	}
	@Override
	public String optString(int index) {
		if (length() > index) {
			return super.optString(index);
		}
		return "";
	}
	
	public int size(){
		return length();
	}
	
}
