/*
 * Holds a string payload and an optional list position, plus a flag and a count that start as
 * false and zero until set.
 */
package com.evnorix.event;

public class Fragment2Even {
	private String even;
	private int position;
	private boolean isZan=false;
	private int zan=0;

	public Fragment2Even(String even) {
		this.even = even;
	}

	public Fragment2Even(String even,int position) {
		this.even = even;
		this.position=position;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public boolean isZan() {
		return isZan;
	}

	public void setZan(boolean zan) {
		isZan = zan;
	}

	public int getZan() {
		return zan;
	}

	/**
	 * This overload takes an int and sets the count; the setZan that takes a boolean sets the flag
	 * instead.
	 */
	public void setZan(int zan) {
		this.zan = zan;
	}

	public String getEven() {
		return even;
	}

	public void setEven(String even) {
		this.even = even;
	}
}
