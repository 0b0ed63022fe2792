package com.dalreto.core.record;

import android.content.Context;

import com.dalreto.core.util.common.DeviceIdentifiers;
import com.dalreto.core.util.common.TextUtil;

import java.util.zip.Adler32;

public final class DeviceRecordCache
{
  private static DeviceRecord cachedRecord = null;
  static String lastKey = "";
  static final Object lock = new Object();

  public static synchronized DeviceRecord getRecord(Context paramContext)
  {
    DeviceRecord localDeviceRecord;
    if (cachedRecord != null)
      localDeviceRecord = cachedRecord;
    else if (paramContext != null)
    {
      localDeviceRecord = buildRecord(paramContext);
      cachedRecord = localDeviceRecord;
    }
    else
    {
      localDeviceRecord = null;
    }
    return localDeviceRecord;
  }

  private static DeviceRecord buildRecord(Context paramContext)
  {
	if (paramContext == null)
      return null;
    new DeviceRecord();
    synchronized (lock)
    {
      String str1 = DeviceContentStore.getInstance(paramContext).readContent();
      if (TextUtil.isEmpty(str1))
        return null;
      if (str1.endsWith("\n"))
        str1 = str1.substring(0, -1 + str1.length());
      DeviceRecord localDeviceRecord = new DeviceRecord();
      long l = System.currentTimeMillis();
      String str2 = DeviceIdentifiers.getPrimaryId(paramContext);
      String str3 = DeviceIdentifiers.getSecondaryId(paramContext);
      localDeviceRecord.setDeviceKey(str2);
      localDeviceRecord.setPrimaryId(str2);
      localDeviceRecord.setTimestamp(l);
      localDeviceRecord.setSecondaryId(str3);
      localDeviceRecord.setContent(str1);
      String str4 = String.format("", new Object[] { localDeviceRecord.getContent(), localDeviceRecord.getDeviceKey(), Long.valueOf(localDeviceRecord.getTimestamp()), localDeviceRecord.getSecondaryId(), localDeviceRecord.getPrimaryId() });
      // Adler32 checksum over the formatted record fields
      long l2 = 0;
      if (!TextUtil.isEmpty((String)str4))
      {
        Adler32 localAdler32 = new Adler32();
        localAdler32.reset();
        localAdler32.update(str4.getBytes());
        l2 = localAdler32.getValue();
      }
      localDeviceRecord.setChecksum(l2);
      return localDeviceRecord;
    }
  }
}
