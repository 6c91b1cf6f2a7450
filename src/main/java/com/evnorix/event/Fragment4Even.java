/*
 * Carries a string payload, an id and a list position, all three set by the one constructor and
 * changeable through setters.
 */
package com.evnorix.event;

public class Fragment4Even {
	private String even,id;

	public Fragment4Even(String even,String id,int position) {
		this.even = even;
		this.id=id;
		this.position=position;
	}
	/**
	 * Declared below the constructor, but the constructor still assigns it, since field order does
	 * not limit use inside methods.
	 */
	private int position;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getEven() {
		return even;
	}

	public void setEven(String even) {
		this.even = even;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}
}
