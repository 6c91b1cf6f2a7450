package com.evnorix.event;

/**
 * Order event carrying a single message: "upData" reloads the order list, "关闭详情" closes the order detail.
 */
public class DingDanEven {
	private String message;

	public DingDanEven(String message) {
		this.message = message;
	}

	public String getMessage() {
		return message;
	}
}
