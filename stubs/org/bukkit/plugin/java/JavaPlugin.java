// Stand-in for the Bukkit API: the plug-in is also its own config.
package org.bukkit.plugin.java;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {
	private Server server;
	private Path configFile;
	private Map<String, Object> config;
	public void init(Server server, Path dataFolder) {
		this.server = server;
		this.configFile = dataFolder.resolve("config.yml");
	}
	public void onEnable() {
	}
	public void onDisable() {
	}
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		return false;
	}
	public Server getServer() {
		return this.server;
	}
	public void saveDefaultConfig() {
		try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
			if (Files.notExists(this.configFile)) {
				Files.createDirectories(this.configFile.getParent());
				Files.copy(in, this.configFile);
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
	/**
	 * Returns the plug-in itself, where Bukkit returns a FileConfiguration.
	 */
	public JavaPlugin getConfig() {
		if (this.config == null) {
			this.reloadConfig();
		}
		return this;
	}
	public List<String> getStringList(String path) {
		return new ArrayList<>((List<String>) this.config.getOrDefault(path, List.of()));
	}
	public void set(String path, Object value) {
		this.config.put(path, value);
	}
	public void reloadConfig() {
		try {
			// A missing file throws here, unlike Bukkit, which loads an empty config.
			this.config = new Yaml().load(Files.readString(this.configFile));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
	public void saveConfig() {
		try {
			Files.writeString(this.configFile, new Yaml().dump(this.config));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
