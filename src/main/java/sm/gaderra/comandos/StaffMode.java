/*
 * Toggles a staff mode for players with the "staffmode.mod" permission. On entry it saves the
 * player's armor and inventory contents into per-instance maps, clears them, hides the player from
 * every online player, adds them to the shared Vanish.vanish list and fills configured slots with
 * six configured items. On exit it clears the inventory, restores the saved contents, shows the
 * player again and removes them from both lists. Membership in the static sm list decides which
 * direction a call takes, and any argument just prints the help message.
 */
package sm.gaderra.comandos;

import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;

import sm.gaderra.Main;

public class StaffMode implements CommandExecutor {
	public StaffMode(Main plugin) {
		this.plugin = plugin;
	}

	public Main plugin;
	/**
	 * Static, so every instance shares it; whether the player is in it decides whether the next
	 * bare command enters or leaves staff mode.
	 */
	public static ArrayList<Player> sm = new ArrayList<Player>();
	/**
	 * Snapshots keyed by Player, written on entry and read on exit; entries are never removed,
	 * only overwritten on the next entry.
	 */
	public HashMap<Player, ItemStack[]> pArmor = new HashMap<Player, ItemStack[]>();
	public HashMap<Player, ItemStack[]> pItems = new HashMap<Player, ItemStack[]>();
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Only players have an inventory to swap; returning false makes Bukkit print the command's
		// usage text.
		if (!(sender instanceof Player)) {
			Bukkit.getConsoleSender().sendMessage(plugin.nombre+ChatColor.RED+" You cannot run commands from the console!");
			return false;
		}
		Player p = (Player) sender;
		PlayerInventory pi = p.getInventory();
		FileConfiguration message = plugin.getMessages();
		if (p.hasPermission("staffmode.mod")) {
			if (args.length == 0) {
				if(sm.contains(p)) {
					// Clearing first removes the staff items so they cannot survive into the
					// restored inventory.
					p.getInventory().clear();
					p.getInventory().setHelmet(new ItemStack(Material.AIR));
					p.getInventory().setChestplate(new ItemStack(Material.AIR));
					p.getInventory().setLeggings(new ItemStack(Material.AIR));
					p.getInventory().setBoots(new ItemStack(Material.AIR));

					// Without a saved entry the player is left with the emptied inventory instead
					// of a restored one.
					if (pArmor.containsKey(p)) {
						pi.setArmorContents(pArmor.get(p));
					}
					if (pItems.containsKey(p)) {
						pi.setContents(pItems.get(p));
					}
					
					// Undoes the hide done on entry for every player online now.
					for(Player ps : Bukkit.getOnlinePlayers()) {
						ps.showPlayer(p);
						}
					// Also dropped from the vanish list so a later /vanish sees the player as
					// visible.
					Vanish.vanish.remove(p);
					sm.remove(p);
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("StaffMode.disabled")));
					return true;
				} else {
					if (!sm.contains(p)) {
						// The snapshot must be taken before the clear below, or empty arrays would
						// be saved and restored on exit.
						pArmor.put(p, pi.getArmorContents());
						pItems.put(p, pi.getContents());
						
						p.getInventory().clear();
						p.getInventory().setHelmet(new ItemStack(Material.AIR));
						p.getInventory().setChestplate(new ItemStack(Material.AIR));
						p.getInventory().setLeggings(new ItemStack(Material.AIR));
						p.getInventory().setBoots(new ItemStack(Material.AIR));
						
						// Only players online at this moment are hidden by this loop.
						for(Player ps : Bukkit.getOnlinePlayers()) {
						ps.hidePlayer(p);
						}
						// Registered as vanished so /vanish treats the player as hidden; a later
						// /vanish would make them visible while they stay in staff mode.
						Vanish.vanish.add(p);
						// Runs after the clear so the items land in an empty inventory.
						staffItems(p);
						sm.add(p);
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("StaffMode.enabled")));
						return true;
					}
				}
			}
			
			// There are no subcommands, so any argument count of one or more only shows help.
			if (args.length >= 1) {
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("StaffMode.help")));
			return true;
			}
		} else {
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("Messages.nopermissions")));
			return true;
		}
		return false;
	}
	/**
	 * Each of the six items reads four keys under Config.staff-<name>: material is passed to
	 * Material.valueOf, which throws IllegalArgumentException for a name that is not an enum
	 * constant; value is cast to short as the data value; name takes & colour codes; slot is the
	 * inventory index, so slot 0 is the first hotbar slot. If two items share a slot, the later
	 * one in this order overwrites the earlier.
	 */
	public void staffItems(Player p) {
		//staff-compass
		ItemStack compass = new ItemStack(Material.valueOf(plugin.getConfig().getString("Config.staff-compass.material")), 1,(short)plugin.getConfig().getInt("Config.staff-compass.value"));
		// getItemMeta returns a copy, so the renamed meta only takes effect once setItemMeta
		// writes it back.
		ItemMeta comMeta = compass.getItemMeta();
		comMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Config.staff-compass.name")));
		compass.setItemMeta(comMeta);
		p.getInventory().setItem(plugin.getConfig().getInt("Config.staff-compass.slot"), compass);
		
		//staff-worldedit
		ItemStack wd = new ItemStack(Material.valueOf(plugin.getConfig().getString("Config.staff-worldedit.material")), 1, (short)plugin.getConfig().getInt("Config.staff-worldedit.value"));
		ItemMeta wdMeta = wd.getItemMeta();
		wdMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Config.staff-worldedit.name")));
		wd.setItemMeta(wdMeta);
		p.getInventory().setItem(plugin.getConfig().getInt("Config.staff-worldedit.slot"), wd);
		
		//staff examine
		ItemStack exa = new ItemStack(Material.valueOf(plugin.getConfig().getString("Config.staff-examine.material")), 1, (short)plugin.getConfig().getInt("Config.staff-examine.value"));
		ItemMeta exaMeta = exa.getItemMeta();
		exaMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Config.staff-examine.name"))); 
		exa.setItemMeta(exaMeta);
		p.getInventory().setItem(plugin.getConfig().getInt("Config.staff-examine.slot"), exa);
		
		//staff-freeze
		ItemStack freeze = new ItemStack(Material.valueOf(plugin.getConfig().getString("Config.staff-freeze.material")), 1, (short)plugin.getConfig().getInt("Config.staff-freeze.value"));
		ItemMeta freezeMeta = freeze.getItemMeta();
		freezeMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Config.staff-freeze.name")));
		freeze.setItemMeta(freezeMeta);
		p.getInventory().setItem(plugin.getConfig().getInt("Config.staff-freeze.slot"), freeze);
		
		//staff-randomtp
		ItemStack rtp = new ItemStack(Material.valueOf(plugin.getConfig().getString("Config.staff-randomtp.material")), 1, (short)plugin.getConfig().getInt("Config.staff-randomtp.value"));
		ItemMeta rtpMeta = rtp.getItemMeta();
		rtpMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Config.staff-randomtp.name")));
		rtp.setItemMeta(rtpMeta);
		p.getInventory().setItem(plugin.getConfig().getInt("Config.staff-randomtp.slot"), rtp);
		
		//staff-vanish
		ItemStack vanish = new ItemStack(Material.valueOf(plugin.getConfig().getString("Config.staff-vanish.material")), 1, (short)plugin.getConfig().getInt("Config.staff-vanish.value"));
		ItemMeta vMeta = vanish.getItemMeta();
		vMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Config.staff-vanish.name")));
		vanish.setItemMeta(vMeta);
		p.getInventory().setItem(plugin.getConfig().getInt("Config.staff-vanish.slot"), vanish);
		
		
	}

}
