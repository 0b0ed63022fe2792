// Stand-in for the chat SDK's (com.easemob) checked exception; the chat service can't be had here.
package com.easemob.exceptions;

public class EaseMobException extends Exception {
	private static final long serialVersionUID = 1L;
}
