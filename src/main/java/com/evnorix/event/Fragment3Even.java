package com.evnorix.event;

/**
 * Message event carrying a string and the list position of the message it concerns.
 */
public class Fragment3Even {
	private String even;
	private int num;

	public Fragment3Even(String even, int num) {
		this.even = even;
		this.num = num;
	}

	public String getEven() {
		return even;
	}

	public int getNum() {
		return num;
	}
}
