/*
 * Queues a SaveJsonTask for url and json on the shared executor.
 */
package com.app.web;

import com.app.tool.AppUtils;

public class JsonSaver {
	public static void save(String url, String json) {
		AppUtils.executor.execute(new SaveJsonTask(url, json));
	}
}
