/*
 * Plain mutable holder for one conversation row, as MessageLoader fills it: the address and the
 * name, the formatted date and the body of the latest message, and the thread id that keys the
 * conversation.
 */
package com.mivara.jieshouji.model;

/**
 * One SMS conversation.
 */
public class Account {
	private String name;
	private String date;
	private String body;
	private String address;
	private String threadId;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getThreadId() {
		return threadId;
	}

	public void setThreadId(String threadId) {
		this.threadId = threadId;
	}
}
