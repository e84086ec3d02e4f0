/*
 * Row model for list entries: a drawable resource id, a title, and a size string that the
 * two-argument constructor leaves null.
 */
package com.zallarel.s.s.activity;

public class Data {
	public String size;
	public String title;
	public Integer iconID;

	public Data() {
	}

	public String getTitle() {
		return title;
	}

	public Data(Integer iconID, String title, String size) {

		this.title = title;
		this.iconID = iconID;
		this.size = size;
	}

	public Data(Integer iconID, String title) {

		this.title = title;
		this.iconID = iconID;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Integer getIconID() {
		return iconID;
	}

	public void setIconID(Integer iconID) {
		this.iconID = iconID;
	}

}
