package com.mivara.jieshouji.model;

/**
 * One contact, or the row of a section letter.
 */
public class Profile {
	private String avatar;
	private String remark;
	private String city;

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}
}
