package com.dalreto.core.record;

import com.dalreto.core.util.common.Base64Codec;
import com.dalreto.core.util.common.CipherHelper;

import java.util.Random;

public final class StringCipher
{
  private static Random random = new Random();
  private String key = "";

  public StringCipher()
  {
    this.key = Base64Codec.encodeToString(this.key.getBytes(), 2);
  }

  public final String encrypt(String paramString)
  {
    return CipherHelper.encrypt(this.key, paramString);
  }

  public final String encrypt(byte[] paramArrayOfByte)
  {
    String str1 = Base64Codec.encodeToString(paramArrayOfByte, 2);
    String str2 = this.key;
    return CipherHelper.encrypt(str2, str1);
  }

  public final String decrypt(String paramString)
  {
    return CipherHelper.decrypt(this.key, paramString);
  }
}
