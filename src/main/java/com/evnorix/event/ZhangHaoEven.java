package com.evnorix.event;

/**
 * Sub-account event carrying a single message: "UPData" reloads the sub-account list.
 */
public class ZhangHaoEven {
	private String msg;

	public ZhangHaoEven(String msg) {
		this.msg = msg;
	}

	public String getMsg() {
		return msg;
	}
}
