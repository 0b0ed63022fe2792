/*
 * Wraps CipherHelper with a per-instance key, so callers can encrypt and decrypt strings without
 * handling the key. Byte arrays are Base64-encoded before they are encrypted.
 */
package com.dalreto.core.record;

import android.util.Base64;

import com.dalreto.core.util.common.CipherHelper;

import java.util.Random;

public final class StringCipher
{
  private static Random random = new Random();
  private String key = "";

  public StringCipher()
  {
    // Every call uses the Base64 (no wrapping) form of the field's initial value, encoded once
    // here.
    this.key = Base64.encodeToString(this.key.getBytes(), Base64.NO_WRAP);
  }

  public final String encrypt(String text)
  {
    return CipherHelper.encrypt(this.key, text);
  }

  public final String encrypt(byte[] bytes)
  {
    String encoded = Base64.encodeToString(bytes, Base64.NO_WRAP);
    return CipherHelper.encrypt(this.key, encoded);
  }

  public final String decrypt(String text)
  {
    return CipherHelper.decrypt(this.key, text);
  }
}
