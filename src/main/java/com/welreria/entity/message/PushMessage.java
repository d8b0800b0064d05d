/*
 * Holds a push message's title, message id, type, content id and attribute, all fixed by the
 * constructor; with no setters the object does not change once built, and getters exist for title,
 * type and content id.
 */
package com.welreria.entity.message;

/**
 * A push message as its JSON carries it: title, message id, type, content id and attribute.
 */
public class PushMessage {
	private String title;
	private String messageId;
	private String messageType;
	private String contentId;
	private String attr;

	public PushMessage(String title, String messageId, String messageType, String contentId, String attr) {
		this.title = title;
		this.messageId = messageId;
		this.messageType = messageType;
		this.contentId = contentId;
		this.attr = attr;
	}

	public String getTitle() {
		return title;
	}

	public String getMessageType() {
		return messageType;
	}

	public String getContentId() {
		return contentId;
	}
}
