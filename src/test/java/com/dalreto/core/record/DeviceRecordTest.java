/*
 * Tests DeviceRecordCache.getRecord, which builds a DeviceRecord from the content file named by
 * DeviceContentStore in the app's files directory, and checks StringCipher's round trips. Before
 * each test the cache's static cachedRecord is cleared through reflection, so no test starts with
 * a record. Without that step, a record built in one test would be returned in the next, because
 * getRecord hands back the same instance on later calls.
 */
package com.dalreto.core.record;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.dalreto.core.util.common.DeviceIdentifiers;

/** The device record kept from the stored device content, and the string cipher. */
@RunWith(RobolectricTestRunner.class)
public class DeviceRecordTest
{
	Context context = RuntimeEnvironment.getApplication();

	@Before
	public void freshProcess() throws Exception
	{
		// no record cached yet, as in a new process
		Field cached = DeviceRecordCache.class.getDeclaredField("cachedRecord");
		cached.setAccessible(true);
		// The field is static, so it is set with a null owner.
		cached.set(null, null);
	}

	@Test
	public void recordFromStoredContentIsKept() throws Exception
	{
		FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), DeviceContentStore.FILE_NAME));
		// The file holds the text plus a trailing newline, and the record's content is expected
		// without it.
		out.write("设备内容\n".getBytes("UTF-8"));
		out.close();
		long before = System.currentTimeMillis();

		DeviceRecord record = DeviceRecordCache.getRecord(context);
		assertEquals("设备内容", record.getContent());
		assertEquals(DeviceIdentifiers.getPrimaryId(context), record.getPrimaryId());
		// The device key is expected to equal the primary id, not a separate value.
		assertEquals(DeviceIdentifiers.getPrimaryId(context), record.getDeviceKey());
		assertEquals(DeviceIdentifiers.getSecondaryId(context), record.getSecondaryId());
		// The timestamp is the time the record was built, so it must lie between before and the
		// moment of the check.
		assertTrue(record.getTimestamp() >= before && record.getTimestamp() <= System.currentTimeMillis());
		assertSame(record, DeviceRecordCache.getRecord(context));
	}

	@Test
	public void noStoredContentGivesNoRecord()
	{
		// Without the content file, getRecord returns null rather than an empty record.
		assertNull(DeviceRecordCache.getRecord(context));
	}

	@Test
	public void cipherGivesTheTextBack()
	{
		StringCipher cipher = new StringCipher();
		String sealed = cipher.encrypt("考研辅导 tutoring");
		// The sealed text must not contain the plain Chinese text, and decrypting it must give the
		// input back exactly.
		assertFalse(sealed.contains("考研辅导"));
		assertEquals("考研辅导 tutoring", cipher.decrypt(sealed));

		byte[] bytes = { 0, 1, 2, (byte) 0xff, 'a' };
		// The byte overload decrypts to Base64 text without line breaks, which decodes back to the
		// input, including 0 and 0xff.
		assertArrayEquals(bytes, Base64.decode(cipher.decrypt(cipher.encrypt(bytes)), Base64.NO_WRAP));
	}
}
