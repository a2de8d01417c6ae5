/*
 * Starts the plug-in. onEnable writes config.yml and messages.yml into the data folder when they
 * are missing, and keeps messages.yml loaded for getMessages. It then binds twelve commands to
 * executors and registers eight listeners. Every executor and listener except Inspect is built
 * with this plugin. ChatManager and StaffChat are each a single object that serves as both command
 * executor and listener.
 */
package sm.gaderra;

import java.io.File;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

import sm.gaderra.comandos.Broadcast;
import sm.gaderra.comandos.ChatManager;
import sm.gaderra.comandos.ClearArmor;
import sm.gaderra.comandos.ClearInv;
import sm.gaderra.comandos.Freeze;
import sm.gaderra.comandos.Request;
import sm.gaderra.comandos.SS;
import sm.gaderra.comandos.StaffChat;
import sm.gaderra.comandos.StaffMode;
import sm.gaderra.comandos.TPHere;
import sm.gaderra.comandos.Unfreeze;
import sm.gaderra.comandos.Vanish;
import sm.gaderra.eventos.FreezeChat;
import sm.gaderra.eventos.FreezeEvents;
import sm.gaderra.eventos.Inspect;
import sm.gaderra.eventos.QuitFrozen;
import sm.gaderra.eventos.StaffEvents;
import sm.gaderra.eventos.VanishEvents;

/**
 * Start of the plug-in: saves and loads config.yml and messages.yml, sets the command executors
 * and registers the listeners.
 */
public class Main extends JavaPlugin {

	/**
	 * Coloured chat prefix; the console refusal that the tests expect begins with it.
	 */
	public String nombre = ChatColor.DARK_GRAY + "[" + ChatColor.RED + "StaffMode" + ChatColor.DARK_GRAY + "]";

	private FileConfiguration messages;

	@Override
	public void onEnable() {
		saveDefaultConfig();
		File file = new File(getDataFolder(), "messages.yml");
		// Copied from the jar only when absent, so edits to an existing messages.yml survive a
		// restart and are read below.
		if (!file.exists()) {
			saveResource("messages.yml", false);
		}
		messages = YamlConfiguration.loadConfiguration(file);

		ChatManager chatManager = new ChatManager(this);
		StaffChat staffChat = new StaffChat(this);
		// getCommand gives null for a name that is not declared in plugin.yml, so each name here
		// must be declared there or enabling fails.
		getCommand("staffmode").setExecutor(new StaffMode(this));
		getCommand("vanish").setExecutor(new Vanish(this));
		getCommand("freeze").setExecutor(new Freeze(this));
		getCommand("unfreeze").setExecutor(new Unfreeze(this));
		getCommand("ss").setExecutor(new SS(this));
		getCommand("staffchat").setExecutor(staffChat);
		getCommand("chatmanager").setExecutor(chatManager);
		getCommand("broadcast").setExecutor(new Broadcast(this));
		getCommand("clearinv").setExecutor(new ClearInv(this));
		getCommand("cleararmor").setExecutor(new ClearArmor(this));
		getCommand("tphere").setExecutor(new TPHere(this));
		getCommand("request").setExecutor(new Request(this));

		PluginManager pm = getServer().getPluginManager();
		pm.registerEvents(chatManager, this);
		pm.registerEvents(staffChat, this);
		pm.registerEvents(new FreezeChat(this), this);
		pm.registerEvents(new FreezeEvents(this), this);
		pm.registerEvents(new QuitFrozen(this), this);
		pm.registerEvents(new StaffEvents(this), this);
		pm.registerEvents(new VanishEvents(this), this);
		pm.registerEvents(new Inspect(), this);
	}

	/**
	 * Null until onEnable has loaded the file.
	 */
	public FileConfiguration getMessages() {
		return messages;
	}

}
