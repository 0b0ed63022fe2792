/*
 * Stores a JSON reply in the FinalDb cache under its url key, deleting any earlier row with that
 * id first. It reports the outcome through onSaved, which does nothing unless a subclass overrides
 * it.
 */
package com.app.web;

import com.ixranor.mode.MSCJSONObject;
import com.ixranor.mode.MSCMode;
import com.app.tool.AppUtils;

import net.tsz.afinal.FinalDb;

/**简单保存json*/
public abstract  class JsonCacheSaver implements Runnable {
	MSCJSONObject json;
	public JsonCacheSaver(MSCJSONObject json) {
		this.json=json;
	}
	public void onSaved(boolean result) {
		
	}
	@Override
	public void run() {
		try {
			FinalDb db = FinalDb.create(AppUtils.currentActivity);
			MSCMode cache = new MSCMode();
			cache.id = json.getMscurlkey();
			cache.info = json.toString();
			db.deleteById(MSCMode.class, cache.id);
			db.save(cache);
			onSaved(true);
		} catch (Exception e) {
			e.printStackTrace();
			onSaved(false);
		}  
	}
}
