/*
 * Runs an ApiClient request on a background thread and delivers the reply through an Android
 * Handler, so subclasses get results in onTrueControl on the handler's thread. run first looks in
 * a static cache keyed by the client's sign string. Only successful replies are stored there, and
 * they are reused for later requests with the same key.
 */
package com.ixranor.net;

import android.os.Handler;
import android.os.Message;

import com.ixranor.json.SafeJsonArray;
import com.ixranor.json.SafeJsonObject;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public abstract class AsyncRequestHandler extends Handler implements Runnable
{
	public static final int json类型 = 111;
	public ApiClient        client;

	@Override
	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		// Failed replies never reach onTrueControl. Exceptions thrown by the subclass callback are
		// caught and printed here.
		SafeJsonObject reply = (SafeJsonObject) msg.obj;
		try
		{
			if (reply.isSuccess())
				onTrueControl(reply.getResultObject(),
						reply.getResultArray());
		} catch (Exception e)
		{

			e.printStackTrace();
		}

	}

	/**
	 * Must be called before run. ApiClient.startAsync does this.
	 */
	public void init(ApiClient client)
	{
		this.client = client;
	}

	/**
	 * Default does nothing. Subclasses override it to receive both the object and the array form
	 * of "result".
	 */
	public void onTrueControl(SafeJsonObject result,
			SafeJsonArray array)
	{
	}

	// Successful responses keyed by the request's sign string
	public static Map cache = Collections.synchronizedMap(new HashMap());

	@Override
	public void run()
	{
		Message msg = new Message();
		if (cache.containsKey(client.buildSignString()))
			msg.obj = cache.get(client.buildSignString());
		else
		{

			try
			{
				msg.obj = ApiClient.execute(client);
				if (((SafeJsonObject) msg.obj).isSuccess())
					cache.put(client.buildSignString(), msg.obj);

			} catch (Exception e)
			{

				e.printStackTrace();
			}
		}

		// The reply is posted to this handler, so handleMessage runs on the thread whose looper
		// the handler was created with.
		sendMessage(msg);
	}

}
