package com.evnorix.event;

/**
 * Goods event carrying a single message: "updata" reloads the goods list.
 */
public class ShangJianEven {
	private String msg;

	public ShangJianEven(String msg) {
		this.msg = msg;
	}

	public String getMsg() {
		return msg;
	}
}
