package com.easemob.chatuidemo;

public final class Manifest$permission
{
  public static final String C2D_MESSAGE = "com.easemob.chatuidemo.permission.C2D_MESSAGE";
}
