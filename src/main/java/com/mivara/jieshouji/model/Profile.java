/*
 * Plain holder for one row of the contact list: ContactLoader sets name, number and letter for a
 * contact, and only the letter for a section row.
 */
package com.mivara.jieshouji.model;

/**
 * One contact, or the row of a section letter.
 */
public class Profile {
	private String name;
	private String number;
	private String letter;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getLetter() {
		return letter;
	}

	public void setLetter(String letter) {
		this.letter = letter;
	}
}
