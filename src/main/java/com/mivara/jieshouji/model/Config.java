/*
 * Plain mutable holder for one call record: name, location, number and date as strings and an int
 * type, each null or zero until its setter is called.
 */
package com.mivara.jieshouji.model;

/**
 * One call record.
 */
public class Config {
	private String name;
	private String location;
	private int type;
	private String number;
	private String date;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public void setDate(String date) {
		this.date = date;
	}
}
