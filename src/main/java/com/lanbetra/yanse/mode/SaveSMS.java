/*
 * Serializable holder for the notification switch: the id has only a setter, and isopen is public
 * as well as settable.
 */
package com.lanbetra.yanse.mode;

import java.io.Serializable;

/**
 * FinalDb 存储的消息通知设置，只有一行，id 为 "1"。
 */
public class SaveSMS implements Serializable {

	private static final long serialVersionUID = 1L;
	private String id;
	/** 消息通知：1 开，0 关 */
	public int isopen;

	public void setId(String id) {
		this.id = id;
	}
	public void setIsopen(int isopen) {
		this.isopen = isopen;
	}

}
