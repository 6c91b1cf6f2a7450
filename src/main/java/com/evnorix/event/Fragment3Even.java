package com.evnorix.event;

/**
 * Message event carrying a string and the list position of the message it concerns.
 */
public class Fragment3Even {
	private String even;
	private int position;

	public Fragment3Even(String even, int position) {
		this.even = even;
		this.position = position;
	}

	public String getEven() {
		return even;
	}

	public int getPosition() {
		return position;
	}
}
