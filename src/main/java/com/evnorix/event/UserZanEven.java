/*
 * Carries a string payload, an id and a list position; the constructor sets all three, and each
 * has a getter and a setter.
 */
package com.evnorix.event;

public class UserZanEven {
	private String even,id;
	private int position;

	public UserZanEven(String even, String id, int position) {
		this.even = even;
		this.id = id;
		this.position = position;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public String getEven() {
		return even;
	}

	public void setEven(String even) {
		this.even = even;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
