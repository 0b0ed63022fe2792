/*
 * Builds form-encoded HTTP POST requests to a server and returns each reply parsed as a
 * SafeJsonObject. The two-argument constructor turns module and action into m and a query
 * parameters and appends the entry path to baseUrl. setParams then stores NameValueParam entries
 * keyed by prefixed name, and each entry goes into the URL or, when inBody is set, into the POST
 * body. execute builds the URL and body list and hands them to postForm, which sends and refreshes
 * the PHPSESSID cookie held in the static sessionId, so every client shares one session.
 * startAsync runs the same request through an AsyncRequestHandler on a new thread.
 */
package com.ixranor.net;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.ixranor.json.SafeJsonObject;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;

@SuppressWarnings("rawtypes")
public class ApiClient
{

	public static Map responseCache = new HashMap();

	public static void logDebug(String message)
	{
		Log.d(logTag, message);
		

	}

	/**
	 * The server root comes from the yanse.server system property, with a fixed default.
	 * initBaseUrl appends the entry path to it once per client.
	 */
	public String baseUrl = System.getProperty("yanse.server", "http://203.0.113.10/");

	public boolean enabled = false;
	public static String sessionId;
	public boolean sendCredentials = true;
	static String logTag = "minimsc";
	private HashMap params;
	private String moduleParam = "";
	private String actionParam = "";

	/**
	 * Only appears in the error text execute returns when the URL cannot be built.
	 */
	public int urlType = AsyncRequestHandler.json类型;

	/**
	 * Sends a broadcast with a fixed action and the text in the "msg" extra, logging it first.
	 */
	public static void broadcastMessage(Context context, String msg)
	{
		logDebug("sendyanzhijia:" + msg);

		Intent intent = new Intent();
		intent.setAction("com.lanbetra.yanse.hxjiaohu");
		intent.putExtra("msg", msg);
		context.sendBroadcast(intent);

	}

	public ApiClient()
	{

	}

	/**
	 * Only this constructor creates the params map, so setParams needs a client built this way.
	 */
	public ApiClient(String module, String action)
	{
		moduleParam = "&m=" + module;

		// A null or empty action adds no "&a=" part.
		if (action != null && !action.isEmpty())
			actionParam = "&a=" + action;

		initBaseUrl();
	}

	public static SafeJsonObject execute(ApiClient client)
	{
		URL targetUrl = null;
		List bodyParams = null;
		try
		{
			targetUrl = client.toUrl();

			bodyParams = client.getBodyParams();

		} catch (MalformedURLException e)
		{
			e.printStackTrace();
			SafeJsonObject jsonObject = new SafeJsonObject();
			try
			{
				jsonObject.put("errcode", "初始化链接异常,manager.urltype="
						+ client.urlType);
			} catch (JSONException e1)
			{

			}
			return jsonObject;
		}

		StringBuffer sb = new StringBuffer();

		for (int i = 0; i < bodyParams.size(); i++)
		{
			sb.append(((NameValueParam) (bodyParams.get(i))).toFormPart());
		}
		// Both the URL and body come from the same params map, so each parameter is sent exactly
		// once, in the query or in the body.
		return postForm(targetUrl, bodyParams);

	}

	public static SafeJsonObject postForm(URL url, List bodyParams)
	{
		try
		{
			// NameValueParam implements NameValuePair, so the entity form-encodes each getName and
			// getValue pair as UTF-8.
			HttpPost post = new HttpPost(url.toURI());
			post.setEntity(new UrlEncodedFormEntity(bodyParams, "UTF-8"));
			// The session cookie is sent only after a previous successful response has captured an
			// id.
			if (sessionId != null)
			{
				post.setHeader("Cookie", "PHPSESSID=" + sessionId);
			}

			DefaultHttpClient client = new DefaultHttpClient();

			HttpResponse response = client.execute(post);

			String postResultString = "";

			// A non-200 status leaves the text empty, so parsing throws and the catch below
			// returns the errcode object.
			if (response.getStatusLine().getStatusCode() == 200)
			{
				postResultString = EntityUtils.toString(response.getEntity());

				// The first PHPSESSID cookie in this request's cookie store replaces the shared
				// static id for all later requests.
				List<Cookie> cookies = client.getCookieStore().getCookies();
				for (int i = 0; i < cookies.size(); i++)
				{
					if ("PHPSESSID".equals(cookies.get(i).getName()))
					{
						sessionId = cookies.get(i).getValue();
						break;
					}
				}
			}

			return new SafeJsonObject(postResultString);

		} catch (Exception e)
		{

			e.printStackTrace();

			// Any failure yields an object with errcode 8888 and no "code" field, so isSuccess is
			// false for it.
			SafeJsonObject jsonObject = new SafeJsonObject();
			try
			{
				jsonObject.put("errcode", 8888);
			} catch (JSONException e1)
			{

			}
			return jsonObject;
		}
	}

	private void initBaseUrl()
	{

		params = new HashMap();

		baseUrl += "index.php?g=teacher";

	}

	/**
	 * Builds the same string as toString but without baseUrl. It is the first part of the sign
	 * string.
	 */
	private String buildQuery()
	{
		String queryStr = this.moduleParam + this.actionParam;
		if (this.params != null)
		{

			Set set = this.params.keySet();
			Iterator it = set.iterator();

			while (it.hasNext())
			{
				NameValueParam nvPair = (NameValueParam) this.params.get(it
						.next());

				if (!nvPair.inBody)
				{
					queryStr += nvPair.toQueryString();
				}
			}

			// Drops one trailing "&". With module "user", action "list" and a query param
			// "id"="5", the result is "&m=user&a=list&id=5".
			if (queryStr.substring(queryStr.length() - 1, queryStr.length())
					.equalsIgnoreCase("&"))
				queryStr = queryStr.substring(0, queryStr.length() - 1);

			return queryStr;

		} else

			return queryStr;
	}

	/**
	 * Returns only entries marked inBody. Order follows HashMap iteration, not the order of
	 * setParams calls.
	 */
	public List getBodyParams()
	{
		List nvParams;

		if (this.params != null)
		{
			nvParams = new ArrayList();

			Iterator it = this.params.values().iterator();

			while (it.hasNext())
			{
				NameValueParam nvPair = (NameValueParam) it.next();
				if (nvPair.inBody)
				{
					nvParams.add(nvPair);
				}
			}
			return nvParams;
		} else
		{
			return new ArrayList();
		}
	}

	public void startAsync(AsyncRequestHandler handler)
	{
		// The client is attached before the thread starts, so run always sees it.
		handler.init(this);
		new Thread(handler).start();
	}

	/**
	 * A new definition whose prefixed name matches an existing key, ignoring case, replaces that
	 * entry. The match is removed and the method restarts, so the key set is never changed while
	 * it is being iterated. For example, an existing "&page" followed by setParams of name "Page"
	 * removes "&page" and then stores "&Page".
	 */
	public void setParams(NameValueParam... definitions)
	{

		for (String definitionName : (Set<String>) params.keySet())
		{
			NameValueParam existing = (NameValueParam) params.get(definitionName);
			for (int j = 0; j < definitions.length; j++)
			{
				if (existing.prefixedName
						.equalsIgnoreCase(definitions[j].prefixedName))
				{
					params.remove(definitionName);
					setParams(definitions);
					return;
				}
			}
		}
		for (NameValueParam definition : definitions)
			this.params.put(definition.prefixedName, definition);
	}

	public URL toUrl() throws MalformedURLException
	{
		return new URL(this.toString());
	}

	/**
	 * Produces the cache key AsyncRequestHandler uses. It is the query part followed by the body
	 * parts, leaving out any body parameter whose name contains "token" or "pagesize". Query
	 * "&m=user&a=list" with body page=1 and token=x gives "&m=user&a=list" + "page=1&". Requests
	 * that differ only in those fields therefore share a cache entry.
	 */
	public String buildSignString()
	{

		try
		{

			String queryStr = this.buildQuery();

			List<NameValueParam> bodyParams = this.getBodyParams();
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < bodyParams.size(); i++)
			{
				if (bodyParams.get(i).getName().indexOf("token") == -1
						&& bodyParams.get(i).getName().indexOf("pagesize") == -1)
					sb.append(bodyParams.get(i).toFormPart());
			}

			return queryStr + sb.toString();
		} catch (Exception e)
		{
			e.printStackTrace();
		}

		return "";

	}

	/**
	 * Returns the full request URL: baseUrl, module, action and the non-body params, without a
	 * trailing "&". toUrl parses this string.
	 */
	@Override
	public String toString()
	{
		String queryStr = this.baseUrl + this.moduleParam + this.actionParam;
		if (this.params != null)
		{

			Set set = this.params.keySet();
			Iterator it = set.iterator();

			while (it.hasNext())
			{
				NameValueParam nvPair = (NameValueParam) this.params.get(it
						.next());

				if (!nvPair.inBody)
				{
					queryStr += nvPair.toQueryString();
				}
			}

			if (queryStr.substring(queryStr.length() - 1, queryStr.length())
					.equalsIgnoreCase("&"))
				queryStr = queryStr.substring(0, queryStr.length() - 1);

			return queryStr;

		} else

			return queryStr;
	}

}
