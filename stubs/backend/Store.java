/* Part of the backend stand-in (see Backend.java): the state it keeps in memory, as tables of JSON rows. */
package backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Store
{
	/** The catalogue an admin would enter, with "{base}" in its URLs made this server's address. */
	final JSONObject catalogue;
	final String baseUrl;
	final Map<String, List<JSONObject>> tables = new HashMap<String, List<JSONObject>>();
	final Map<String, Integer> ids = new HashMap<String, Integer>();

	Store(String catalogueText, String baseUrl) throws Exception
	{
		this.baseUrl = baseUrl;
		catalogue = new JSONObject(catalogueText.replace("{base}", baseUrl));
	}

	/** A table's live rows; a catalogue list of that name fills it the first time. */
	public synchronized List<JSONObject> table(String name)
	{
		List<JSONObject> rows = tables.get(name);
		if (rows == null)
		{
			rows = new ArrayList<JSONObject>();
			JSONArray given = catalogue.optJSONArray(name);
			for (int i = 0; given != null && i < given.length(); i++)
			{
				rows.add(given.optJSONObject(i));
			}
			tables.put(name, rows);
		}
		return rows;
	}

	/** The first row of a table whose field has that value (compared as text), or null. */
	public synchronized JSONObject find(String table, String field, Object value)
	{
		for (JSONObject row : table(table))
		{
			if (String.valueOf(value).equals(row.optString(field)))
			{
				return row;
			}
		}
		return null;
	}

	/** The rows of a table whose field has that value. */
	public synchronized List<JSONObject> select(String table, String field, Object value)
	{
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject row : table(table))
		{
			if (String.valueOf(value).equals(row.optString(field)))
			{
				out.add(row);
			}
		}
		return out;
	}

	/** A user row by a field (empty values match nobody). */
	public JSONObject user(String field, String value)
	{
		return value == null || value.isEmpty() ? null : find("users", field, value);
	}

	/** The next id of a table, above every id it already holds. */
	public synchronized int nextId(String table)
	{
		int id = ids.containsKey(table) ? ids.get(table) : 0;
		for (JSONObject row : table(table))
		{
			id = Math.max(id, row.optInt("id"));
		}
		ids.put(table, id + 1);
		return id + 1;
	}

	/** Adds a row with the next id and the time it was made. */
	public synchronized JSONObject insert(String table, JSONObject row) throws Exception
	{
		row.put("id", nextId(table));
		if (!row.has("addtime"))
		{
			row.put("addtime", now());
		}
		table(table).add(row);
		return row;
	}

	/** The text of a static page (the about page...), from the catalogue. */
	String page(String name)
	{
		return catalogue.optJSONObject("pages") == null ? "" : catalogue.optJSONObject("pages").optString(name);
	}

	public static long now()
	{
		return System.currentTimeMillis() / 1000;
	}
}
