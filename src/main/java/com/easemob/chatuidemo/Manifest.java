package com.easemob.chatuidemo;

public final class Manifest {
}
