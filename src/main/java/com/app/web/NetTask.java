/*
 * Runs the request described by an ApiRequest and delivers its result through this Handler. run
 * may first read a cached JSON row and post it. It then, depending on requestType, fetches JSON or
 * downloads a bitmap and posts that as well. handleMessage turns each message into a call to
 * onBitmapLoaded, or to onJsonReceived followed by dispatchResult or onError; subclasses override
 * these hooks. bindRequest must run before run or handleMessage, because it sets request,
 * requestType, logger and db.
 */
package com.app.web;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import com.ixranor.mode.MSCJSONArray;
import com.ixranor.mode.MSCJSONObject;
import com.ixranor.mode.MSCMode;
import com.app.tool.AppUtils;
import com.app.tool.MSCMarker;
import com.app.tool.ViewTool;

import java.io.IOException;
import java.io.InputStream;

import net.tsz.afinal.FinalDb;

import org.json.JSONException;

public abstract class NetTask extends Handler implements MSCMarker,Runnable {
	ViewTool logger;
	public void onBitmapLoaded(Bitmap bitmap) {
	}
	public void onJsonLoaded(final MSCJSONObject json) {
	}
	public void dispatchResult(MSCJSONObject json, MSCJSONArray array) throws JSONException{
		onResult(json, array);
	}
	/**
	 * decodeStream returns null for data it cannot decode, and that null becomes the message
	 * object.
	 */
	private Bitmap downloadBitmap(ApiRequest request) throws IOException {
		InputStream stream = request.toUrl().openStream();
		Bitmap bitmap = BitmapFactory.decodeStream(stream);
		stream.close();
		return bitmap;
	}


	public void bindRequest(ApiRequest request) {
		this.request = request;
		this.requestType = request.urlType;
		logger = new ViewTool(AppUtils.currentActivity);
		db = FinalDb.create(AppUtils.currentActivity);
	}

	/**
	 * 111 fetches JSON and 123 downloads a bitmap. run sets 999 when the network type is 0, and
	 * the value stays until bindRequest runs again.
	 */
	private int requestType;

	FinalDb db;
	public ApiRequest request;
	/**
	 * The JSON read from the cache in run; handleMessage compares the network reply with it.
	 */
	private MSCJSONObject cachedJson;
	
	public NetTask(ApiRequest request) {
		bindRequest(request);
	}

	public NetTask() {
	}

	/**
	 * Null arguments are replaced before logging, so this default never throws on them.
	 */
	public void onError(Exception e, MSCJSONObject json) {
		e = (e==null)?new Exception("null:e"):e;
		json = (json==null)?new MSCJSONObject():json;
		e.printStackTrace();
		AppUtils.logDebug( json.toString());
	}

	public void onJsonReceived(final MSCJSONObject json) {
		logger.logLongMessage("执行了:onControl(MSCJSONObject mscjsonObject) " + json.toString());
		onJsonLoaded(json);
	}

	public void onResult(MSCJSONObject json, MSCJSONArray arr) {
	}
	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		switch (requestType) {
		case 123:
			onBitmapLoaded((Bitmap) message.obj);
			break;
		default: {
			MSCJSONObject json = null;
			// When nothing was read from the cache, an empty object is used for the log and the
			// comparison below.
			if (cachedJson == null) {
				cachedJson = new MSCJSONObject();
			}
			json = (MSCJSONObject) message.obj;
			// arg1 1 marks the network reply. If it equals the cached JSON already delivered, the
			// callbacks are skipped. Example: the cache sends A and the network returns A again,
			// so only the first message reaches onJsonReceived.
			if (message.arg1 == 1) { 
				AppUtils.logDebug("缓存json:"+cachedJson.toString());
				AppUtils.logDebug("网络json:"+json.toString()); 
				if(MSCJSONObject.isSameJson(cachedJson, json)){
					AppUtils.logDebug("网络上的数据和本地相同,不需要刷新方法");
					break;
				}
				 
			}else{
				AppUtils.logDebug("只有缓存json:"+cachedJson.toString());
			}
			try {
				onJsonReceived(json);
				// mscIsok chooses between dispatchResult with the extracted object and array, and
				// showing mscGetMsg and then calling onError.
				if (json.mscIsok()) { 
					AppUtils.logDebug("调用了onTrueControl");
					dispatchResult(json.mscGetTrueJson(), json.mscGetTrueJsonArray());
				} else {
					logger.showMessage(json.mscGetMsg());
					onError(new Exception(), json);
				}
			} catch (Exception e) {
				e.printStackTrace();
				onError(e, json);
			}
			break;
		}
		}
		// Runs after every message while forceRefresh is set, including the cached message and
		// skipped duplicates.
		if (request.forceRefresh) {
			ApiRequest.mscBoolean.add(true);
		}
	}
 
	/**网络任务入口*/
	@Override
	public void run() {
		Message message = new Message();
		// With the cache on, a stored reply is posted at once as a message with arg1 0. A missing,
		// empty or unparseable row sets forceRefresh instead.
		if (request.cacheEnabled) {
			try { 
				MSCMode cache = db.findById(request.getCacheKey(), MSCMode.class);
				if (cache == null || cache.getInfo() == null || cache.getInfo().isEmpty()) {
					request.forceRefresh = true;
				} else {
					Message cacheMessage = new Message();
					cachedJson = new MSCJSONObject(cache.getInfo());
					cacheMessage.obj = cachedJson;
					sendMessage(cacheMessage);
				}
			} catch (JSONException e) {
				AppUtils.logDebug("预加载失败");
				request.forceRefresh = true;
			}
		}
		// Nothing is posted on this path; the task itself is handed to onNetworkError.
		if (logger.getNetworkType() == 0) {
			this.requestType = 999;
			logger.onNetworkError(this); 
			return;
		}else{
			if (request.forceRefresh) {
				// false is added before the request; handleMessage adds true after handling if
				// forceRefresh is still set.
				ApiRequest.mscBoolean.add(false);
			}
			switch (requestType) {
			case 111:
				try {
					message.obj = ApiRequest.fetch(request);
					message.arg1 = 1; // marks the network reply
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 123:
				try {
					message.obj = downloadBitmap(request);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			default:
				logger.showMessage("未知的网络请求类型:" + requestType);
			}
			// Posted even when the fetch failed or the type was unknown, with obj then left null.
			sendMessage(message);
		}
	}

}
