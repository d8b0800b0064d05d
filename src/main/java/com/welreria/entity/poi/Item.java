/*
 * Leaf value used throughout these classes: a caption string and a text string, both public fields
 * with accessors.
 */
package com.welreria.entity.poi;

public class Item {

	public String Attr_Caption;
	public String Text_Value;
	public String getAttr_Caption() {
		return Attr_Caption;
	}
	public void setAttr_Caption(String attr_Caption) {
		Attr_Caption = attr_Caption;
	}
	public String getText_Value() {
		return Text_Value;
	}
	public void setText_Value(String text_Value) {
		Text_Value = text_Value;
	}
}
