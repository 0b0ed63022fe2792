/*
 * Builds a DeviceRecord once and hands out that same instance on later calls. getRecord is the
 * entry point. buildRecord reads stored content through DeviceContentStore and removes one
 * trailing newline. It then fills the record with the current time and the two device identifiers,
 * and stamps an Adler32 checksum taken from the formatted fields.
 */
package com.dalreto.core.record;

import android.content.Context;
import android.text.TextUtils;

import com.dalreto.core.util.common.DeviceIdentifiers;

import java.util.zip.Adler32;

public final class DeviceRecordCache
{
  /**
   * Stays null until a build succeeds, so a null context or empty stored content leads to a retry
   * on the next getRecord call.
   */
  private static DeviceRecord cachedRecord = null;
  static String lastKey = "";
  static final Object lock = new Object();

  public static synchronized DeviceRecord getRecord(Context context)
  {
    DeviceRecord record;
    if (cachedRecord != null)
      record = cachedRecord;
    else if (context != null)
    {
      record = buildRecord(context);
      cachedRecord = record;
    }
    else
    {
      record = null;
    }
    return record;
  }

  private static DeviceRecord buildRecord(Context context)
  {
	if (context == null)
      return null;
    synchronized (lock)
    {
      String content = DeviceContentStore.getInstance(context).readContent();
      if (TextUtils.isEmpty(content))
        return null;
      // Removes exactly one trailing newline: content ending in two newlines keeps one.
      if (content.endsWith("\n"))
        content = content.substring(0, -1 + content.length());
      DeviceRecord record = new DeviceRecord();
      long timestamp = System.currentTimeMillis();
      String primaryId = DeviceIdentifiers.getPrimaryId(context);
      String secondaryId = DeviceIdentifiers.getSecondaryId(context);
      // The device key is the same value as the primary identifier.
      record.setDeviceKey(primaryId);
      record.setPrimaryId(primaryId);
      record.setTimestamp(timestamp);
      record.setSecondaryId(secondaryId);
      record.setContent(content);
      String formatted = String.format("", new Object[] { record.getContent(), record.getDeviceKey(), Long.valueOf(record.getTimestamp()), record.getSecondaryId(), record.getPrimaryId() });
      // Adler32 checksum over the formatted record fields
      long checksum = 0;
      // Empty formatted text skips the Adler32 step and leaves the checksum at 0.
      if (!TextUtils.isEmpty(formatted))
      {
        Adler32 adler32 = new Adler32();
        adler32.reset();
        adler32.update(formatted.getBytes());
        checksum = adler32.getValue();
      }
      record.setChecksum(checksum);
      return record;
    }
  }
}
