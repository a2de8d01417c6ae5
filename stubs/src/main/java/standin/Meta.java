// Stand-in for a Minecraft server's item meta (own code): the display name alone.
package standin;

import org.bukkit.inventory.meta.ItemMeta;

public class Meta implements ItemMeta {
	private String name;

	@Override
	public String getDisplayName() {
		return name;
	}

	@Override
	public void setDisplayName(String name) {
		this.name = name;
	}
}
