// Stand-in for a Bukkit server, run by console lines as the README shows.
package org.bukkit;

import java.lang.reflect.Method;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final Map<String, Map<String, String>> commands;
	private final Map<Method, Listener> handlers = new HashMap<>();
	private final JavaPlugin plugin;
	public Server() throws Exception {
		Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		this.commands = (Map) description.get("commands");
		this.plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		this.plugin.init(this, Path.of("plugins", (String) description.get("name")));
		this.plugin.onEnable();
	}
	public static void main(String[] args) throws Exception {
		Server server = new Server();
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			server.handle(in.nextLine());
		}
		server.plugin.onDisable();
	}
	/**
	 * Returns the server itself, where Bukkit returns a separate PluginManager.
	 */
	public Server getPluginManager() {
		return this;
	}
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) {
				this.handlers.put(method, listener);
			}
		}
	}
	public void handle(String line) throws Exception {
		String[] parts = line.split(": ", 2);
		boolean console = line.startsWith("/") || parts.length == 1;
		String text = console ? line : parts[1];
		if (!text.startsWith("/") && !console) {
			AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(text);
			for (Map.Entry<Method, Listener> handler : this.handlers.entrySet()) {
				handler.getKey().invoke(handler.getValue(), event);
			}
			System.out.println("<" + parts[0] + "> " + event.getMessage());
			return;
		}
		CommandSender sender = new CommandSender() {
			public void sendMessage(String message) {
				System.out.println("[to " + (console ? "console" : parts[0]) + "] " + message);
			}
			// Ignores the permission name and allows only console senders, unlike Bukkit's
			// per-permission check.
			public boolean hasPermission(String name) {
				return console;
			}
		};
		String[] words = text.replaceFirst("^/", "").split(" ");
		Map<String, String> command = this.commands.get(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command");
		} else if (!this.plugin.onCommand(sender, new Command(), words[0], Arrays.copyOfRange(words, 1, words.length))) {
			sender.sendMessage(command.get("usage").replace("<command>", words[0]));
		}
	}
}
