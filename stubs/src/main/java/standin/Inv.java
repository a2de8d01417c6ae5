// Stand-in for a Minecraft server's inventories (own code). A player's has 40 slots: 0-35 its
// contents, 36 boots, 37 leggings, 38 chestplate, 39 helmet; any other shows all its slots.
package standin;

import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/**
 * Holds items in one array. setContents, getContents and remove reach only the first shown slots,
 * while clear and toString cover the whole array, including a player's armor in slots 36 to 39.
 */
public class Inv implements PlayerInventory {
	private final ItemStack[] items;
	private final String title;
	private final int shown;

	public Inv(int size, String title, int shown) {
		items = new ItemStack[size];
		this.title = title;
		this.shown = shown;
	}

	@Override
	public String getTitle() {
		return title;
	}

	@Override
	public ItemStack getItem(int index) {
		return items[index];
	}

	@Override
	public void setItem(int index, ItemStack item) {
		items[index] = item;
	}

	@Override
	public void setContents(ItemStack[] contents) {
		for (int i = 0; i < shown; i++) {
			items[i] = i < contents.length ? contents[i] : null;
		}
	}

	@Override
	public ItemStack[] getContents() {
		return Arrays.copyOf(items, shown);
	}

	@Override
	public void clear() {
		Arrays.fill(items, null);
	}

	@Override
	public void remove(Material material) {
		for (int i = 0; i < shown; i++) {
			if (items[i] != null && items[i].getType() == material) {
				items[i] = null;
			}
		}
	}

	@Override
	public ItemStack getHelmet() {
		return items[39];
	}

	@Override
	public ItemStack getChestplate() {
		return items[38];
	}

	@Override
	public ItemStack getLeggings() {
		return items[37];
	}

	@Override
	public ItemStack getBoots() {
		return items[36];
	}

	@Override
	public void setHelmet(ItemStack helmet) {
		items[39] = helmet;
	}

	@Override
	public void setChestplate(ItemStack chestplate) {
		items[38] = chestplate;
	}

	@Override
	public void setLeggings(ItemStack leggings) {
		items[37] = leggings;
	}

	@Override
	public void setBoots(ItemStack boots) {
		items[36] = boots;
	}

	@Override
	public ItemStack[] getArmorContents() {
		return Arrays.copyOfRange(items, 36, 40);
	}

	@Override
	public void setArmorContents(ItemStack[] armor) {
		System.arraycopy(armor, 0, items, 36, armor.length);
	}

	/** The slots that hold an item, for the console. */
	@Override
	public String toString() {
		StringBuilder text = new StringBuilder(title + ":");
		for (int i = 0; i < items.length; i++) {
			if (items[i] != null && items[i].getType() != Material.AIR) {
				text.append(" [" + i + "] " + items[i]);
			}
		}
		return text.toString();
	}
}
