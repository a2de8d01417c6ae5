// Stand-in for a player on a Minecraft server (own code): name, permissions or op, location,
// inventory, held slot, open inventory, hidden players, health, food and level.
package standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/**
 * Keeps a player's state in package fields that Host's verbs change directly.
 */
public class Person implements Player {
	private final Host host;
	private final String name;
	private final boolean op;
	private final List<String> permissions;
	final Inv inventory;
	final List<Player> hidden = new ArrayList<Player>();
	Location location = new Location(0, 64, 0);
	Inventory open;
	int held;
	double health = 20;
	int food = 20;
	int level;
	boolean online = true;

	public Person(Host host, String name, boolean op, String... permissions) {
		this.host = host;
		this.name = name;
		this.op = op;
		this.permissions = Arrays.asList(permissions);
		inventory = new Inv(40, name, 36);
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getDisplayName() {
		return name;
	}

	@Override
	public void sendMessage(String message) {
		host.print("[to " + name + "] " + message);
	}

	@Override
	public boolean hasPermission(String node) {
		return op || permissions.contains(node);
	}

	@Override
	public boolean isOnline() {
		return online;
	}

	@Override
	public void showPlayer(Player player) {
		hidden.remove(player);
	}

	@Override
	public void hidePlayer(Player player) {
		if (player != this && !hidden.contains(player)) {
			hidden.add(player);
		}
	}

	@Override
	public void playSound(Location at, Sound sound, float volume, float pitch) {
		host.print("[sound to " + name + "] " + sound);
	}

	@Override
	public Location getLocation() {
		return location;
	}

	@Override
	public boolean teleport(Location to) {
		// No PlayerTeleportEvent is fired here, unlike Bukkit, and the teleport always succeeds.
		location = to;
		host.print("[teleport] " + name + " to " + to);
		return true;
	}

	@Override
	public boolean teleport(Entity destination) {
		return teleport(destination.getLocation());
	}

	@Override
	public double getHealth() {
		return health;
	}

	@Override
	public int getFoodLevel() {
		return food;
	}

	@Override
	public boolean getAllowFlight() {
		return false;
	}

	@Override
	public GameMode getGameMode() {
		// This is fixed at SURVIVAL, and getAllowFlight is fixed at false. Bukkit gives the
		// player's current state for both.
		return GameMode.SURVIVAL;
	}

	/** Experience the next level needs, by the 1.8 rule. */
	@Override
	public int getExpToLevel() {
		return level >= 30 ? 112 + (level - 30) * 9 : level >= 15 ? 37 + (level - 15) * 5 : 7 + level * 2;
	}

	@Override
	public PlayerInventory getInventory() {
		return inventory;
	}

	@Override
	public ItemStack getItemInHand() {
		ItemStack item = inventory.getItem(held);
		return item == null ? new ItemStack(Material.AIR) : item;
	}

	@Override
	public InventoryView openInventory(Inventory inventory) {
		open = inventory;
		host.print("[open " + name + "] " + inventory.getTitle());
		return new InventoryView() {
		};
	}

	@Override
	public String toString() {
		return name;
	}
}
