/*
 * Wraps one string payload, set at construction and replaceable through its setter.
 */
package com.evnorix.event;

public class TiXianEven {
	private String even;

	public TiXianEven(String even) {
		this.even = even;
	}

	public String getEven() {
		return even;
	}

	public void setEven(String even) {
		this.even = even;
	}
}
