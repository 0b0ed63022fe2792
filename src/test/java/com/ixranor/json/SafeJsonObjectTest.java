/*
 * Tests SafeJsonObject's reply accessors. Code 1 counts as success, HTML entities in strings are
 * unescaped, and the string "null" and missing keys read as "". A null result gives empty
 * containers, and an optional lookup of the wrong kind gives an empty object or array instead of
 * null. MSCJSONObject is checked against the same lookup rule.
 */
package com.ixranor.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.ixranor.mode.MSCJSONObject;

@RunWith(RobolectricTestRunner.class)
public class SafeJsonObjectTest
{
	@Test
	public void replyRules() throws Exception
	{
		SafeJsonObject ok = new SafeJsonObject("{\"code\":1,\"msg\":\"a&amp;b\",\"result\":{\"name\":\"null\"}}");
		assertTrue(ok.isSuccess());
		assertEquals("a&b", ok.optString("msg"));
		assertEquals("", ok.getResultObject().optString("name"));
		// A result that is an object gives an empty result array.
		assertEquals(0, ok.getResultArray().length());

		SafeJsonObject failed = new SafeJsonObject("{\"code\":0,\"result\":null}");
		assertFalse(failed.isSuccess());
		assertEquals("", failed.optString("missing"));
		// A null result still gives a non-null, empty result object.
		assertEquals(0, failed.getResultObject().length());
	}

	@Test
	public void optionalLookupsOfAnotherKindGiveEmptyValues() throws Exception
	{
		String text = "{\"msg\":\"ok\",\"result\":[1]}";
		SafeJsonObject reply = new SafeJsonObject(text);
		assertEquals(0, reply.optJSONObject("msg").length());
		assertEquals(0, reply.optJSONArray("msg").length());
		assertEquals(0, reply.getResultArray().optJSONArray(0).length());

		MSCJSONObject json = new MSCJSONObject(text);
		assertEquals(0, json.optJSONObject("msg").length());
		assertEquals(0, json.optJSONArray("msg").length());
		assertEquals(0, json.optJSONArray("result").optJSONArray(0).length());
	}
}
