// Stand-in for the Bukkit API.
package org.bukkit.event.player;

public class AsyncPlayerChatEvent {
	private String message;
	/**
	 * Bukkit's constructor also takes the async flag, player and recipients.
	 */
	public AsyncPlayerChatEvent(String message) {
		this.message = message;
	}
	public String getMessage() {
		return this.message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
}
