/*
 * Runs on the main thread after a successful image result and passes the owner's view holder with
 * both strings to the preview panel's image loader.
 */
package app.chat;

import app.imagegen.PreviewPanel;

import java.util.Objects;

public final class ChatSubmitTask implements Runnable {
	 public final ChatScreen owner;
	 public final String text;
	 public final String translated;
	public ChatSubmitTask(ChatScreen owner, String text, String translated) {
	this.owner = owner;
	this.text = text;
	this.translated = translated;
	}
	@Override
	public final void run() {
	ChatScreen owner = this.owner;
	String text = this.text;
	String translated = this.translated;
	Objects.requireNonNull(owner);
	PreviewPanel.getInstance().loadImage(owner.viewHolder, text, translated);
	}
}
