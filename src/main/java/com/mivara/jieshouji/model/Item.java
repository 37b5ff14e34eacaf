/*
 * Plain mutable holder for one message: person, address, date and body as strings, an int type
 * whose codes come from the code that fills it, and a boolean timeShown flag.
 */
package com.mivara.jieshouji.model;

/**
 * One message of a conversation.
 */
public class Item {
	private boolean timeShown;
	private String person;
	private String date;
	private String address;
	private String body;
	private int type;

	public boolean isTimeShown() {
		return timeShown;
	}

	public void setTimeShown(boolean timeShown) {
		this.timeShown = timeShown;
	}

	public void setPerson(String person) {
		this.person = person;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
