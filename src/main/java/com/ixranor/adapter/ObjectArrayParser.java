/*
 * Parses one page from both the response's root object and its result array.
 */
package com.ixranor.adapter;

import com.ixranor.mode.MSCJSONArray;
import com.ixranor.mode.MSCJSONObject;

import java.util.List;

/**
 * 多接口复合(根对象、数组对象)模型解析
 */
public interface ObjectArrayParser {
	public List parse(MSCJSONObject root, MSCJSONArray results);
}
