/*
 * Masks banned words in player chat and lets players with the antiswear.* permission edit the
 * banned list in-game. Enabling writes the default config and registers the plugin as its own chat
 * listener. The command handler reads, changes and saves the "BannedWords" string list. The chat
 * handler rereads that list for every word of each message, so edits take effect without a
 * restart. Entries are stored lowercase so that matching ignores case.
 */
package me.SelvaTra.AntiSwear;

import java.util.List;
import java.util.logging.Logger;

import org.apache.commons.lang3.StringUtils;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {
	public Logger logger = Logger.getLogger("Minecraft");
	public void onDisable() {
		this.logger.info("ExampleCraft Disabled!");
	}
	public void onEnable() {
		// Bukkit's saveDefaultConfig writes the bundled config.yml only when no file exists yet,
		// so edits already on disk are kept.
		this.saveDefaultConfig();
		// The plugin is passed as both listener and owner; without this registration onPlayerChat
		// is never called.
		getServer().getPluginManager().registerEvents(this, this);
		this.logger.info("ExampleCraft Enabled!");
	}
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		// Dispatch compares the typed label rather than cmd.getName(), and subcommands are matched
		// ignoring case, so "Remove" also accepts "remove".
		if(label.equalsIgnoreCase("antiswear")){
			if(args.length == 0){
				sender.sendMessage(ChatColor.BLUE + "===========================");
				sender.sendMessage(ChatColor.BLUE +"= " + ChatColor.RED + "AntiSwear " + ChatColor.GREEN + "by JaneDoe " + ChatColor.BLUE + "=");
				sender.sendMessage(ChatColor.BLUE + "===========================");
				return false;
			}
			if (args[0].equalsIgnoreCase("reload")){
				if(sender.hasPermission("antiswear.*")){
					this.reloadConfig();
					sender.sendMessage("Config reloaded!");
					return true;
				} else {
					sender.sendMessage(ChatColor.RED + "You Do Not Have Permission To Do This!");
					return false;
				}
			}
			if (args[0].equalsIgnoreCase("help")){
				if(sender.hasPermission("antiswear.*")){
					sender.sendMessage(ChatColor.RED + "/antiswear add <word>" + ChatColor.GREEN + " - " + ChatColor.BLUE + "Add a word to the filter");
					sender.sendMessage(ChatColor.RED + "/antiswear remove <word>" + ChatColor.GREEN + " - " + ChatColor.BLUE + "Remove a word from the filter");
					return true;
				} else {
					sender.sendMessage(ChatColor.RED + "You Do Not Have Permission To Do This!");
					return false;
				}
			}
			if (args[0].equalsIgnoreCase("add")){
				if(sender.hasPermission("antiswear.*")){
					if(args.length >= 2){
						// Both the check and the stored entry use the lowercased word, so "Darn"
						// counts as a duplicate of "darn".
						if(getConfig().getStringList("BannedWords").contains(args[1].toLowerCase())) { 
							sender.sendMessage(args[1] + " is already filtered!");
							return false;
						} else {
							// The list is edited, set back and saved so the change persists to
							// disk.
							List<String> list = getConfig().getStringList("BannedWords");
							list.add(args[1].toLowerCase());
							getConfig().set("BannedWords", list); 
							this.saveConfig();
							sender.sendMessage(args[1] + " added to filter!");
							return true;
						}
					} else {
						sender.sendMessage("Need more args!");
						return false;
					}
				} else {
					sender.sendMessage(ChatColor.RED + "You Do Not Have Permission To Do This!");
					return false;
				}
			}
			if (args[0].equalsIgnoreCase("Remove")){
				if(sender.hasPermission("antiswear.*")){
					if(args.length >= 2){
						if(getConfig().getStringList("BannedWords").contains(args[1].toLowerCase())) { 
							List<String> list = getConfig().getStringList("BannedWords");
							// List.remove drops only the first matching entry.
							list.remove(args[1].toLowerCase());
							getConfig().set("BannedWords", list); 
							this.saveConfig();
							sender.sendMessage(args[1] + " removed from filter!");
							return true;
						} else {
							sender.sendMessage(args[1] + " is not filtered!");
							return false;
						}
					} else {
						sender.sendMessage("Need more args!");
						return false;
					}
				} else {
					sender.sendMessage(ChatColor.RED + "You Do Not Have Permission To Do This!");
					return false;
				}
			} 
			sender.sendMessage(ChatColor.RED + "AntiSwear - Unknown Command");
			return false;
		}
		return false;
	}
	@EventHandler
	public void onPlayerChat(AsyncPlayerChatEvent e){
		String message = e.getMessage();
		// Splitting on single spaces keeps punctuation attached, so "darn!" is not matched, while
		// "Darn it" becomes "**** it".
		for(String word : message.split(" ")) {
            if(getConfig().getStringList("BannedWords").contains(word.toLowerCase())) {
                String replaceWith = StringUtils.repeat("*", word.length());
                // String.replace swaps every occurrence of the word's exact-case text, including
                // occurrences inside longer words.
                message = message.replace(word, replaceWith);
            }
		}
		// The masked text is written back so that the event delivers it in place of the original.
		e.setMessage(message);
	}
}
