// Stand-in for the Bukkit API.
package org.bukkit;

public enum ChatColor {
	BLUE, GREEN, RED;
	public String toString() {
		return "\u00a7" + "9ac".charAt(this.ordinal());
	}
}
