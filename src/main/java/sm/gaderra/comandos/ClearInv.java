/*
 * Clears the inventory of the sender or of a named online player while keeping the worn armor.
 * Each path reads the four armor pieces, calls clear() and then puts the pieces back, and this
 * order is what keeps the armor on. The feature flag and the clearinv permission are checked
 * first, and console senders get false.
 */
package sm.gaderra.comandos;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import sm.gaderra.Main;

public class ClearInv implements CommandExecutor {

	public Main plugin;

	public ClearInv(Main plugin) {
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

		if (message.getString("ClearInv.enabled").equals("true")) {

			if (!p.hasPermission("staffmode.clearinv")) {
				p.sendMessage(
						ChatColor.translateAlternateColorCodes('&', message.getString("Messages.nopermissions")));
				return true;
			} else {
				if (args.length == 0) {
					// Captured before clear(), so the pieces set back afterwards are the ones the
					// player was wearing.
					final ItemStack helmet = p.getInventory().getHelmet();
					final ItemStack chestplate = p.getInventory().getChestplate();
					final ItemStack leggings = p.getInventory().getLeggings();
					final ItemStack boots = p.getInventory().getBoots();

					p.getInventory().clear();

					p.getInventory().setHelmet(helmet);
					p.getInventory().setChestplate(chestplate);
					p.getInventory().setLeggings(leggings);
					p.getInventory().setBoots(boots);
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("ClearInv.clear-me")));
					return true;
				}
				if (args.length == 1) {
					String t = args[0];
					// The online list is scanned with a case-insensitive name match before
					// Bukkit.getPlayer(t) is used; when nothing matches, control falls through to
					// player-not-found.
					for (Player all : Bukkit.getOnlinePlayers()) {
						if (all.getName().equalsIgnoreCase(t)) {
							final ItemStack helmet = Bukkit.getPlayer(t).getInventory().getHelmet();
							final ItemStack chestplate = Bukkit.getPlayer(t).getInventory().getChestplate();
							final ItemStack leggings = Bukkit.getPlayer(t).getInventory().getLeggings();
							final ItemStack boots = Bukkit.getPlayer(t).getInventory().getBoots();

							Bukkit.getPlayer(t).getInventory().clear();

							Bukkit.getPlayer(t).getInventory().setHelmet(helmet);
							Bukkit.getPlayer(t).getInventory().setChestplate(chestplate);
							Bukkit.getPlayer(t).getInventory().setLeggings(leggings);
							Bukkit.getPlayer(t).getInventory().setBoots(boots);
							p.sendMessage(ChatColor.translateAlternateColorCodes('&',
									message.getString("ClearInv.clear-other").replaceAll("%player%", t)));
							return true;
						}
					}
					p.sendMessage(ChatColor
							.translateAlternateColorCodes('&', message.getString("Messages.player-not-found")));
					return true;
				}
				// Extra arguments get the usage help instead of clearing anything.
				if (args.length >= 2) {
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("ClearInv.help")));
					return true;
				}
			}
		}

		// Reached only when the feature is disabled, since every enabled path above returns true.
		return false;
	}

}
