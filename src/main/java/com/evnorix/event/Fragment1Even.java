package com.evnorix.event;

/**
 * Event carrying a single message, e.g. "youhui", "bg", "logo", "initData", "获取标签", "shouruguanli".
 */
public class Fragment1Even {
	private String message;

	public Fragment1Even(String message) {
		this.message = message;
	}

	public String getMessage() {
		return message;
	}
}
