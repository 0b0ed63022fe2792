/*
 * Logs whether the cache save succeeded for the response's URL key, after the parent saver has
 * handled the result.
 */
package com.app.web;

import com.ixranor.mode.MSCJSONObject;
import com.app.tool.AppUtils;

class CacheSaveCallback extends JsonCacheSaver
{
	CacheSaveCallback(MSCJSONObject json)
	{
		super(json);
	}

	@Override
	public void onSaved(boolean result)
	{
		super.onSaved(result);
		if (result)
		{
			AppUtils.logDebug("mscurlkey:" + json.getMscurlkey() + "保存成功");
		}
		else
		{
			AppUtils.logDebug("mscurlkey:" + json.getMscurlkey() + "保存失败");
		}
	}

}
