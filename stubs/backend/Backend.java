/*
 * Stand-in for the app's own backend, a PHP server that can't be had here. It answers the app's requests
 * (POST index.php?g=G&m=M&a=A, form fields in the body, url-encoded or multipart) on loopback with the same
 * JSON envelope {"code":..,"msg":..,"result":..}, computing every reply from the state it keeps in memory.
 * The catalogue an admin would enter is loaded from catalogue.json beside this file; everything else
 * (users, questions, orders...) is made through the app. The endpoints live in the *Api classes here.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class Backend
{
	/** An endpoint: computes the `result` of a reply, or throws Fail. */
	public interface Endpoint
	{
		Object handle(Call call) throws Exception;
	}

	/** A refused call: its code and msg go into the reply. */
	public static class Fail extends RuntimeException
	{
		final int code;

		public Fail(int code, String msg)
		{
			super(msg);
			this.code = code;
		}

		public Fail(String msg)
		{
			this(0, msg);
		}
	}

	public final Store store;
	final HttpServer http;
	final File uploads;
	final File images;
	final Map<String, Endpoint> routes = new HashMap<String, Endpoint>();
	final Map<String, Boolean> needsLogin = new HashMap<String, Boolean>();

	Backend(int port, File catalogue) throws Exception
	{
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		uploads = Files.createTempDirectory("backend-uploads").toFile();
		images = new File(catalogue.getParentFile(), "img");
		store = new Store(new String(Files.readAllBytes(catalogue.toPath()), StandardCharsets.UTF_8), url());
		AccountApi.register(this);
		CourseApi.register(this);
		QuestionApi.register(this);
		OrderApi.register(this);
		http.createContext("/", this::serve);
		http.setExecutor(Executors.newFixedThreadPool(4));
	}

	/** Starts the server on 127.0.0.1 (port 0: a free one) with the catalogue file. */
	public static Backend start(int port, File catalogue) throws Exception
	{
		Backend backend = new Backend(port, catalogue);
		backend.http.start();
		return backend;
	}

	/** The catalogue shipped beside this file, from the project's root folder. */
	public static Backend start(int port) throws Exception
	{
		return start(port, new File("stubs/backend/catalogue.json"));
	}

	public String url()
	{
		return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
	}

	public void stop()
	{
		http.stop(0);
	}

	void route(String gma, boolean login, Endpoint endpoint)
	{
		routes.put(gma, endpoint);
		needsLogin.put(gma, login);
	}

	void serve(HttpExchange ex) throws IOException
	{
		try
		{
			String path = ex.getRequestURI().getPath();
			if (path.startsWith("/upload/") || path.startsWith("/page/") || path.startsWith("/img/"))
			{
				serveFile(ex, path);
				return;
			}
			Map<String, String> query = parseForm(ex.getRequestURI().getRawQuery());
			String gma = query.get("g") + "/" + query.get("m") + "/" + query.get("a");
			Call call = new Call(this, readBody(ex), ex.getRequestHeaders().getFirst("Content-Type"));
			JSONObject reply = new JSONObject();
			try
			{
				Endpoint endpoint = routes.get(gma);
				if (endpoint == null)
				{
					throw new Fail("没有这个接口:" + gma);
				}
				call.user = store.user("token", call.param("token"));
				if (needsLogin.get(gma) && call.user == null)
				{
					throw new Fail(2, "请先登录");
				}
				Object result;
				synchronized (store)
				{
					result = endpoint.handle(call);
				}
				reply.put("code", 1).put("msg", "").put("result", result == null ? new JSONObject() : result);
			} catch (Fail fail)
			{
				reply.put("code", fail.code).put("msg", fail.getMessage()).put("result", new JSONObject());
			}
			send(ex, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
		} catch (Exception e)
		{
			e.printStackTrace();
			send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	void serveFile(HttpExchange ex, String path) throws IOException
	{
		if (path.startsWith("/page/"))
		{
			String html = "<html><body><h1>" + store.page(path.substring(6)) + "</h1></body></html>";
			send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
			return;
		}
		// catalogue pictures are placeholders in img/ beside the catalogue; uploads are kept in a temporary folder
		File file = path.startsWith("/img/") ? new File(images, new File(path).getName()) : new File(uploads, new File(path.substring(8)).getName());
		if (!file.isFile())
		{
			send(ex, 404, "text/plain", new byte[0]);
			return;
		}
		send(ex, 200, "application/octet-stream", Files.readAllBytes(file.toPath()));
	}

	/** Keeps an uploaded file and gives its absolute URL on this server. */
	String keep(String name, byte[] data) throws IOException
	{
		String stored = (store.nextId("upload")) + "_" + new File(name).getName().replaceAll("[^A-Za-z0-9._-]", "");
		Files.write(new File(uploads, stored).toPath(), data);
		return url() + "upload/" + stored;
	}

	static byte[] readBody(HttpExchange ex) throws IOException
	{
		InputStream in = ex.getRequestBody();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0;)
		{
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	}

	static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException
	{
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}

	static Map<String, String> parseForm(String raw) throws IOException
	{
		Map<String, String> form = new HashMap<String, String>();
		if (raw == null || raw.isEmpty())
		{
			return form;
		}
		for (String pair : raw.split("&"))
		{
			int eq = pair.indexOf('=');
			String name = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			form.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
		}
		return form;
	}

	/** Runs the server on its own: java backend.Backend [port]. */
	public static void main(String[] args) throws Exception
	{
		Backend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		System.out.println("backend at " + backend.url());
	}
}
