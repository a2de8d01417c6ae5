/*
 * Empties the four armor slots of the sender or of a named online player, after checking the
 * feature flag and the cleararmor permission. The inventory contents are read before the armor is
 * replaced with air and written back afterwards. The sender then gets either a confirmation or a
 * not-found message.
 */
package sm.gaderra.comandos;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import sm.gaderra.Main;

public class ClearArmor implements CommandExecutor {

	public Main plugin;

	public ClearArmor(Main plugin) {
		this.plugin = plugin;
	}

	@SuppressWarnings("deprecation")
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		if (!(sender instanceof Player)) {
			Bukkit.getConsoleSender()
					.sendMessage(plugin.nombre + ChatColor.RED + " You cannot run commands from the console!");
			return false;
		}

		Player p = (Player) sender;
		FileConfiguration message = plugin.getMessages();

		if (message.getString("ClearArmor.enabled").equals("true")) {

			if (!p.hasPermission("staffmode.cleararmor")) {
				p.sendMessage(
						ChatColor.translateAlternateColorCodes('&', message.getString("Messages.nopermissions")));
				return true;
			} else {
				if (args.length == 0) {
					// The snapshot is taken before the armor slots change and is restored by
					// setContents once those slots hold air.
					ItemStack[] items = p.getInventory().getContents();
					p.getInventory().setHelmet(new ItemStack(Material.AIR));
					p.getInventory().setChestplate(new ItemStack(Material.AIR));
					p.getInventory().setLeggings(new ItemStack(Material.AIR));
					p.getInventory().setBoots(new ItemStack(Material.AIR));
					p.getInventory().setContents(items);
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("ClearArmor.clear-me")));
					return true;
				}
				if (args.length == 1) {
					String t = args[0];
					// The name is matched case-insensitively against the online players, and
					// Bukkit.getPlayer(t) is used only after a match, so an unknown name reaches
					// the not-found message.
					for (Player all : Bukkit.getOnlinePlayers()) {
						if (all.getName().equalsIgnoreCase(t)) {
							ItemStack[] items = Bukkit.getPlayer(t).getInventory().getContents();
							Bukkit.getPlayer(t).getInventory().setHelmet(new ItemStack(Material.AIR));
							Bukkit.getPlayer(t).getInventory().setChestplate(new ItemStack(Material.AIR));
							Bukkit.getPlayer(t).getInventory().setLeggings(new ItemStack(Material.AIR));
							Bukkit.getPlayer(t).getInventory().setBoots(new ItemStack(Material.AIR));
							Bukkit.getPlayer(t).getInventory().setContents(items);
							p.sendMessage(ChatColor.translateAlternateColorCodes('&',
									message.getString("ClearArmor.clear-other").replaceAll("%player%", t)));
							return true;
						}
					}
					p.sendMessage(ChatColor
							.translateAlternateColorCodes('&', message.getString("Messages.player-not-found")));
					return true;
				}
				// Two or more arguments only get the help text.
				if (args.length >= 2) {
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("ClearArmor.help")));
					return true;
				}
			}
		}

		return false;
	}

}
