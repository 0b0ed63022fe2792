/* Part of the backend stand-in (see Backend.java): one request, its form fields and uploaded files. */
package backend;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Call
{
	final Backend backend;
	final Map<String, String> form;
	/** Uploaded files as [field name, file name] with their bytes. */
	final List<String[]> fileNames = new ArrayList<String[]>();
	final List<byte[]> fileData = new ArrayList<byte[]>();
	/** The logged-in user (by the token field), or null. */
	JSONObject user;

	Call(Backend backend, byte[] body, String type) throws IOException
	{
		this.backend = backend;
		if (type != null && type.startsWith("multipart/form-data"))
		{
			form = new HashMap<String, String>();
			// the boundary may be followed by other parameters ("; charset=UTF-8")
			parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).split(";")[0].replace("\"", ""));
		} else
		{
			form = Backend.parseForm(new String(body, StandardCharsets.UTF_8));
		}
	}

	/** A form field, "" when absent. */
	String param(String name)
	{
		String value = form.get(name);
		return value == null ? "" : value.trim();
	}

	int intParam(String name, int otherwise)
	{
		try
		{
			return Integer.parseInt(param(name));
		} catch (NumberFormatException e)
		{
			return otherwise;
		}
	}

	/** The rows of the requested page (page from 1, pagesize rows a page). */
	JSONArray page(List<?> rows)
	{
		int size = Math.max(1, intParam("pagesize", 20));
		int from = (Math.max(1, intParam("page", 1)) - 1) * size;
		JSONArray out = new JSONArray();
		for (int i = from; i < rows.size() && i < from + size; i++)
		{
			out.put(rows.get(i));
		}
		return out;
	}

	/** Keeps every uploaded file sent under one of the field names; returns their URLs. */
	List<String> keepFiles(String... fields) throws IOException
	{
		List<String> urls = new ArrayList<String>();
		for (int i = 0; i < fileNames.size(); i++)
		{
			for (String field : fields)
			{
				if (field.equals(fileNames.get(i)[0]))
				{
					urls.add(backend.keep(fileNames.get(i)[1], fileData.get(i)));
				}
			}
		}
		return urls;
	}

	private void parseMultipart(byte[] body, String boundary)
	{
		byte[] marker = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		int at = indexOf(body, marker, 0);
		while (at >= 0)
		{
			int start = at + marker.length + 2;
			int next = indexOf(body, marker, start);
			if (next < 0)
			{
				break;
			}
			int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
			String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
			byte[] data = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
			String name = headerValue(head, "name");
			String fileName = headerValue(head, "filename");
			if (fileName != null)
			{
				fileNames.add(new String[] { name, fileName });
				fileData.add(data);
			} else
			{
				form.put(name, new String(data, StandardCharsets.UTF_8));
			}
			at = next;
		}
	}

	private static String headerValue(String head, String key)
	{
		int i = head.indexOf("; " + key + "=\"");
		if (i < 0)
		{
			return null;
		}
		int from = i + key.length() + 4;
		return head.substring(from, head.indexOf('"', from));
	}

	private static int indexOf(byte[] data, byte[] part, int from)
	{
		outer: for (int i = from; i <= data.length - part.length; i++)
		{
			for (int j = 0; j < part.length; j++)
			{
				if (data[i + j] != part[j])
				{
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}
}
