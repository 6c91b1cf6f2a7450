package com.evnorix.event;

/**
 * Profile event carrying a single message: "昵称", "fragment4Bendi" or "fragment4".
 */
public class IndividualEven {
	private String message;

	public IndividualEven(String message) {
		this.message = message;
	}

	public String getMessage() {
		return message;
	}
}
