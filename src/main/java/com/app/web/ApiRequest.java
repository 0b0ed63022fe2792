/*
 * Builds requests to the server's index.php entry point from g/m/a routing values plus a keyed set
 * of parameters, sends them as a form POST and returns the parsed JSON. Parameters whose
 * skipEncode flag is false go into the URL query through toString and toUrl, while flagged ones
 * become the POST body through getFlaggedParams. Construct with arguments, which runs initModule,
 * before adding parameters, then call fetch directly or hand the request to submit. The session id
 * and the MSCBoolean are static and shared by every instance, and successful responses are cached
 * in the background under the key from getCacheKey.
 */
package com.app.web;

import com.ixranor.mode.MSCBoolean;
import com.ixranor.mode.MSCJSONObject;
import com.app.tool.AppUtils;
import com.app.tool.MSCApplication;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;

/**
 * 向服务器发起请求
 */
public class ApiRequest {
	/**
	 * Read from the yanse.server system property for each new instance, and initModule then
	 * appends the index.php?g= entry to it once.
	 */
	public String baseUrl = System.getProperty("yanse.server", "http://203.0.113.10/");

	// 是否强制刷新
	public boolean forceRefresh = false;
	// 缓存数据
	public boolean cacheEnabled = true;

	/**
	 * Shared by all requests: postForm sends it as the PHPSESSID cookie and replaces it from any
	 * PHPSESSID cookie returned with a 200 response.
	 */
	public static String sessionId;
	/**
	 * Keyed by each QueryParam's key field, which carries a leading "&"; it stays null with the
	 * no-argument constructor, which is why toString, buildQuery and getFlaggedParams check for
	 * null.
	 */
	private HashMap params; // 存储参数
	public int urlType = 111;// 规定网址类型
	private String methodQuery = ""; // 模块参数："&m=..."
	private String actionQuery = ""; // 方法参数："&a=..."

	/**
	 * Static, so each constructor call through initModule replaces the one instance that every
	 * request sees.
	 */
	public static MSCBoolean mscBoolean;

	public ApiRequest() {

	}

	/**
	 * 请求login模块
	 * 
	 * @param method
	 */
	public ApiRequest(String method) {
		// Always routes to the login module, with the argument used as the action.
		this.methodQuery = "&m=" + "login";
		this.actionQuery = "&a=" + method;
		initModule("app");
	}

	/**
	 * 请求m,a
	 * 
	 * @param m
	 * @param a
	 */
	public ApiRequest(String m, String a) {
		this.methodQuery = "&m=" + m;
		// A null or empty action leaves actionQuery empty, so no &a= is sent.
		if (a != null && !a.isEmpty()) {
			this.actionQuery = "&a=" + a;
		}
		initModule("app");
	}

	/**
	 * 请求g,m,a
	 * 
	 * @param g
	 * @param m
	 * @param a
	 */
	public ApiRequest(String g, String m, String a) {
		this.methodQuery = "&m=" + m;
		if (a != null && !a.isEmpty()) {
			this.actionQuery = "&a=" + a;
		}
		initModule(g);
	}

	/**
	 * 从网络获取JSON数据
	 * 
	 * @param request
	 * @return
	 */
	public static MSCJSONObject fetch(ApiRequest request) {
		// The URL and form params are built first, and a malformed URL returns an object holding
		// an errcode string instead of making a network call.
		URL url;
		List params;
		MSCJSONObject json = null;
		try {
			url = request.toUrl();
			params = request.getFlaggedParams();
		} catch (MalformedURLException e) {
			e.printStackTrace();
			json = new MSCJSONObject();
			try {
				json.put("errcode", "初始化链接异常,manager.urltype=" + request.urlType);
			} catch (JSONException je) {
				AppUtils.logDebug("初始化链接异常");
				return json;
			}
			AppUtils.logDebug("正常生成错误码" + json.toString());
			return json;
		}

		StringBuffer paramText = new StringBuffer();
		// Logs each form pair except those whose name contains "token".
		for (int i = 0; i < params.size(); i++) {
			// 不把token写入日志
			if (((QueryParam) params.get(i)).getName().indexOf("token") == -1) {
				AppUtils.logDebug(((QueryParam) params.get(i)).toPairString());
			}
			paramText.append(((QueryParam) params.get(i)).toPairString());
		}

		// Computed from the same parameters that are posted, and attached to the response only
		// when it is cached.
		String key = request.getCacheKey(); // 追加之后的链接地址
		AppUtils.logDebug("getUrl:" + url.toString()); // 地址
		json = postForm(url, params); // 接收返回值包装类
		// Only responses that report success are cached, and the save runs on AppUtils.executor,
		// so fetch returns without waiting for it.
		if (request.cacheEnabled && json.mscIsok()) {
			json.setMscurlkey(key);
			AppUtils.executor.execute(new CacheSaveCallback(json)); // 保存键值
		}
		return json;
	}

	/**
	 * post提交，params为表单参数
	 * 
	 * @param url
	 * @param params
	 * @return
	 */
	public static MSCJSONObject postForm(URL url, List params) {
		MSCJSONObject js = null;
		try {

			String httpStr = "";
			int statusCode = 0;
			HttpResponse httpResponse = null;
			// URL.toURI can throw; that error and any network, status or parse failure end in the
			// catch below and come back as errcode 8888.
			HttpPost httpRequest = new HttpPost(url.toURI());
			httpRequest.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
			if (sessionId != null) {
				httpRequest.setHeader("Cookie", "PHPSESSID=" + sessionId);
			}
			// A new client for each call means its cookie store holds only cookies from this
			// exchange.
			DefaultHttpClient client = new DefaultHttpClient();
			// post提交
			httpResponse = client.execute(httpRequest);
			statusCode = httpResponse.getStatusLine().getStatusCode();
			// Any other status leaves httpStr empty, and that empty text is still passed to the
			// JSON constructor.
			if (statusCode == HttpStatus.SC_OK) {
				httpStr = EntityUtils.toString(httpResponse.getEntity());
				List<Cookie> cookies = client.getCookieStore().getCookies();
				for (int i = 0; i < cookies.size(); i++) {
					if ("PHPSESSID".equals(cookies.get(i).getName())) {
						sessionId = cookies.get(i).getValue();
						break;
					}
				}
			}
			if (MSCApplication.enabled) {
				AppUtils.logDebug("server_Bomcode:" + httpStr);
			}
			httpStr = AppUtils.removeWhitespace(httpStr);
			if (MSCApplication.enabled) {
				AppUtils.logDebug("server_code:" + httpStr);
			}
			js = new MSCJSONObject(httpStr);
		} catch (Exception er) {
			er.printStackTrace();
			AppUtils.logDebug("Exception:联网方法异常");
			js = new MSCJSONObject();
			try {
				// Unlike the errcode string in fetch, this one is the number 8888.
				js.put("errcode", 8888);
			} catch (JSONException je) {
				AppUtils.logDebug("生成错误码异常");
				return js;
			}
			AppUtils.logDebug("正常生成错误码" + js.toString());
			return js;
		}
		return js;
	}

	/**
	 * 设置入口地址，并添加token/pagesize参数
	 * 
	 * @param g
	 *            入口标记
	 */
	private void initModule(String g) {
		this.params = new HashMap();
		// Appends to baseUrl, so it must run only once per instance; the constructors are its only
		// callers.
		baseUrl = this.baseUrl + "index.php?g=" + g;
		if (AppUtils.currentUser.islogin()) {
			// Added through addParams, so a later addUserParams replaces this entry instead of
			// adding a second one.
			this.addParams(new SelectedFormParam("token", AppUtils.currentUser.getAuth_token()));
		}
		this.addParams(new SelectedFormParam("pagesize", "20"));
		mscBoolean = new MSCBoolean();
	}

	/**
	 * 把参数拼接为 key=value& 形式，跳过空项并去掉末尾的分隔符
	 * 
	 * @param queryparams
	 * @return result
	 */
	public static String joinParams(QueryParam[] queryparams) {
		// Example: pairs a=1, null, b=2 build "a=1&b=2&", and the last "&" is cut to give
		// "a=1&b=2"; empty or all-null input returns "".
		String result = "";
		for (int i = 0; i < queryparams.length; i++)
		{
			if (queryparams[i] != null) {
				result += queryparams[i].toPairString();
			}
		}
		if (result.length() > 1) {
			result = result.substring(0, result.length() - 1);
		}
		return result; // 得到新的字符串参数
	}

	/**
	 * 创建查询请求,分别为 m/a 及不以表单提交的参数
	 * 
	 * @return query
	 */
	private String buildQuery() {
		// Assembled the same way as toString but without baseUrl; it is used only for the cache
		// key.
		String query = this.methodQuery + this.actionQuery;
		// 追加参数
		if (params != null) {
			Set s = this.params.keySet();
			Iterator iterator = s.iterator();
			while (iterator.hasNext()) {
				String key = (String) iterator.next();
				QueryParam queryParam = (QueryParam) params.get(key);
				if (!queryParam.skipEncode) {
					query += queryParam.toPlainString();
				}
			}
			if (query.substring(query.length() - 1, query.length()).equalsIgnoreCase("&")) {
				query = query.substring(0, query.length() - 1);
			}
			return query;
		} else {
			return query;
		}
	}

	/**
	 * 列出以表单提交的参数
	 * 
	 * @return
	 */
	public List getFlaggedParams() {
		if (this.params != null) {
			Collection c = this.params.values();
			// Flagged params (skipEncode true) make up the POST body; unflagged ones appear only
			// in the URL.
			List flaggedParams = new ArrayList();
			Iterator iterator = c.iterator();
			while (iterator.hasNext()) {
				QueryParam qp = (QueryParam) iterator.next();
				if (qp.skipEncode) {
					flaggedParams.add(qp);
				}
			}

			return flaggedParams;
		} else {
			return new ArrayList();
		}
	}

	/**
	 * 设置分页
	 * 
	 * @param pageNumber
	 *            请求页码
	 */
	public void setPage(int pageNumber) {
		addParams(new QueryParam[] { new SelectedFormParam("page", pageNumber) });
	}

	/**
	 * 提交信息，传入Task信息
	 * 
	 * @param task
	 */
	public void submit(NetTask task) {
		task.bindRequest(this);
		AppUtils.executor.execute(task);
	}

	/**
	 * 添加参数
	 * 
	 * 可重复调用 先判断有没有重复的键，比对键 如果重复，删除之，重新调用一次自己
	 * 
	 * @param children
	 */
	public void addParams(QueryParam... children) {
		// Matching ignores case and compares the full key, including its leading "&". Each pass
		// removes one stored entry that clashes with any child and recurses, so when no clash
		// remains, all children are put fresh. Example: with &token and &page stored, adding &page
		// removes the old &page, recurses, finds no clash, then stores the new one.
		Set set = this.params.keySet();
		boolean existed = false;
		search: for (Iterator s = set.iterator(); s.hasNext();) // 判断里面有没有相同的key
		{
			String key = (String) s.next();
			QueryParam qp = (QueryParam) this.params.get(key); // map查找键值获得值
			for (int i = 0; i < children.length; i++) {
				if (qp.key.equalsIgnoreCase(children[i].key)) {
					existed = true; // 重复
					break search;
				}
			}
		}

		if (existed) // key重复
		{
			// 意指，现有params中的value被children中的取代，
			set = this.params.keySet();
			Iterator s = set.iterator();
			remove: while (s.hasNext()) {
				String key = (String) s.next();
				QueryParam qp = (QueryParam) this.params.get(key);
				for (int i = 0; i < children.length; i++) {
					if (qp.key.equalsIgnoreCase(children[i].key)) { // 如果存在，移除
						this.params.remove(key);
						// Breaking right after the recursive call stops this loop from going on
						// over a key set the call has already changed.
						this.addParams(children); // 递归调用添加key的方法
						break remove;
					}
				}
			}
			return;
		}
		for (int i = 0; i < children.length; i++) // 把所有key和value添进集合
		{
			// A later child with exactly the same key overwrites an earlier one in the map.
			this.params.put(children[i].key, children[i]);
		}
	}

	/**
	 * 由toString()生成URL
	 * 
	 * @return URL
	 */
	public URL toUrl() throws MalformedURLException {
		return new URL(this.toString());
	}

	/**
	 * 获得url链接，跟随参数
	 * 
	 * @return
	 */
	public String getCacheKey() {
		// Example: with URL part "&m=user&a=list" and flagged token, pagesize and page=2, the key
		// is "&m=user&a=listpage=2&", because token and pagesize are skipped. Any exception gives
		// an empty key.
		String key = "";
		try {
			key = buildQuery();
			List params = getFlaggedParams(); // 获取参数集合
			StringBuffer paramText = new StringBuffer();
			for (int i = 0; i < params.size(); i++)
			{
				// 跳过token与pagesize
				if ((((QueryParam) params.get(i)).getName().indexOf("token") == -1)
						&& (((QueryParam) params.get(i)).getName().indexOf("pagesize") == -1)) {
					paramText.append(((QueryParam) params.get(i)).toPairString()); // 建立键值对
				}
			}
			key += paramText.toString(); // 获得请求的url链接，跟随参数
		} catch (Exception e) {
			e.printStackTrace();
			key = "";
		}
		return key;
	}

	/**
	 * 添加当前登录用户的参数(token)，替换已有的同名参数
	 */
	public void addUserParams() {
		if (AppUtils.currentUser.islogin()) {
			this.addParams(new SelectedFormParam("token", AppUtils.currentUser.getAuth_token()));
		}
	}

	public void markNoCache() {
		// fetch checks cacheEnabled, so after this call the response is not saved to the cache.
		this.cacheEnabled = false;
		this.forceRefresh = true;
	}

	/**
	 * toString()返回url
	 * 
	 * @return URL.toString()
	 */
	@Override
	public String toString() {
		// Example: a baseUrl ending in index.php?g=app with m=user, a=list and unflagged page=2
		// gives ...index.php?g=app&m=user&a=list&page=2; HashMap iteration order decides the order
		// of the appended params.
		String url = this.baseUrl + this.methodQuery + this.actionQuery;
		// 追加参数
		if (params != null) {
			Set s = this.params.keySet();
			Iterator iterator = s.iterator();
			while (iterator.hasNext()) {
				String key = (String) iterator.next();
				QueryParam queryParam = (QueryParam) params.get(key);
				if (!queryParam.skipEncode) {
					url += queryParam.toPlainString();
				}
			}
			if (url.substring(url.length() - 1, url.length()).equalsIgnoreCase("&")) {
				url = url.substring(0, url.length() - 1);
			}
			return url;
		} else {
			return url;
		}
	}
}
