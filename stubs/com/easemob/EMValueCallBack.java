// Stand-in for the chat SDK's (com.easemob) callback of an asynchronous call that answers a value; the chat service can't be had here.
package com.easemob;

public interface EMValueCallBack<T> {
	void onSuccess(T value);

	void onError(int code, String message);
}
