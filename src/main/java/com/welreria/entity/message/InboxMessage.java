/*
 * Carries one stored inbox message to the message list: ids, content, sender, time, type, title,
 * read flag, content id and a selection mark, all as strings with plain accessors.
 */
package com.welreria.entity.message;

/**
 * A stored inbox message as the message list shows it; all fields are the texts of msg.sqlite.
 */
public class InboxMessage {
	private String id;
	private String eventId;
	private String content;
	private String sender;
	private String time;
	private String type;
	/**
	 * The spelling titile is also in getTitile and setTitile, so callers depend on the accessor
	 * names; renaming the private field alone changes nothing for them.
	 */
	private String titile;
	/**
	 * Read state and selection mark are strings, not booleans, so checks must compare the stored
	 * text with equals.
	 */
	private String isRead;
	private String contentId;
	private String select;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getEventId() {
		return eventId;
	}

	public void setEventId(String eventId) {
		this.eventId = eventId;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getSender() {
		return sender;
	}

	public void setSender(String sender) {
		this.sender = sender;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTitile() {
		return titile;
	}

	public void setTitile(String titile) {
		this.titile = titile;
	}

	public String getIsRead() {
		return isRead;
	}

	public void setIsRead(String isRead) {
		this.isRead = isRead;
	}

	public String getContentId() {
		return contentId;
	}

	public void setContentId(String contentId) {
		this.contentId = contentId;
	}

	public String getSelect() {
		return select;
	}

	public void setSelect(String select) {
		this.select = select;
	}
}
