// Stand-in for a Minecraft server running Bukkit 1.8.8 (own code, no world): loads the plug-ins
// of plugins/, keeps the players, dispatches commands and events, and prints every message,
// sound, teleport, opened inventory and event outcome. main() reads console verbs from stdin.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Keeps players by lower-cased name, along with registered handlers and commands, and turns each
 * console line into a command, a chat or an event. fire dispatches an event, then prints whether
 * it was cancelled, and a verb's effect applies only when it was not.
 */
public class Host implements Server, PluginManager, ConsoleCommandSender {
	/** Every line printed, in order. */
	public final List<String> log = new ArrayList<String>();
	private final File folder;
	private final Map<String, Person> players = new LinkedHashMap<String, Person>();
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private final List<Object[]> handlers = new ArrayList<Object[]>();

	/** A server whose working folder is the given one; it becomes Bukkit's server. */
	public Host(File folder) {
		this.folder = folder;
		Bukkit.setServer(this);
	}

	public static void main(String[] args) throws Exception {
		Host host = new Host(new File("."));
		File[] jars = new File("plugins").listFiles();
		for (File jar : jars == null ? new File[0] : jars) {
			if (jar.getName().endsWith(".jar")) {
				host.load(new URLClassLoader(new URL[] { jar.toURI().toURL() }, Host.class.getClassLoader()));
			}
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			host.run(line);
		}
	}

	/** Loads the plug-in whose plugin.yml the loader holds, as the server does at start. */
	@SuppressWarnings("unchecked")
	public JavaPlugin load(ClassLoader loader) throws Exception {
		Map<String, Object> description;
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			description = new Yaml().load(in);
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor()
				.newInstance();
		plugin.init(new File(folder, "plugins/" + description.get("name")));
		for (String name : ((Map<String, Object>) description.get("commands")).keySet()) {
			commands.put(name, new PluginCommand(name));
		}
		plugin.onEnable();
		print("[loaded] " + description.get("name"));
		return plugin;
	}

	void print(String line) {
		System.out.println(line);
		log.add(line);
	}

	/** Runs one console verb; see the README. */
	public void run(String line) {
		String[] w = line.trim().split(" +");
		try {
			if (w[0].equals("join")) {
				boolean op = w.length > 2 && w[2].equals("op");
				String[] nodes = Arrays.copyOfRange(w, op ? 3 : 2, w.length);
				players.put(w[1].toLowerCase(), new Person(this, w[1], op, nodes));
				print("[joined] " + w[1]);
			} else if (w[0].equals("quit")) {
				Person p = person(w[1]);
				dispatch(new PlayerQuitEvent(p));
				players.remove(w[1].toLowerCase());
				p.online = false;
				print("[left] " + w[1]);
			} else if (w[0].equals("who")) {
				for (Person p : players.values()) {
					print("[who] " + p + " at " + p.location + ", hides " + p.hidden);
				}
			} else if (w[0].equals("give")) {
				Person p = person(w[1]);
				int slot = w.length > 3 ? Integer.parseInt(w[3]) : Arrays.asList(p.inventory.getContents()).indexOf(null);
				p.inventory.setItem(slot, new ItemStack(Material.valueOf(w[2])));
			} else if (w[0].equals("console")) {
				command(this, w);
			} else {
				act(person(w[0]), w);
			}
		} catch (Exception e) {
			print("[error] " + e);
		}
	}

	private Person person(String name) {
		Person p = players.get(name.toLowerCase());
		if (p == null) {
			throw new IllegalArgumentException("no player " + name);
		}
		return p;
	}

	private void command(CommandSender sender, String[] w) {
		String label = w[1].substring(1);
		PluginCommand command = commands.get(label.toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command.");
			return;
		}
		// As a server does, a command whose executor returns false shows its usage, "/<name>".
		if (!command.getExecutor().onCommand(sender, command, label, Arrays.copyOfRange(w, 2, w.length))) {
			sender.sendMessage("/" + command.getName());
		}
	}

	private void act(Person p, String[] w) {
		String verb = w[1];
		if (verb.startsWith("/")) {
			command(p, w);
		} else if (verb.equals("says")) {
			String text = String.join(" ", Arrays.copyOfRange(w, 2, w.length));
			AsyncPlayerChatEvent async = new AsyncPlayerChatEvent(p, text);
			dispatch(async);
			PlayerChatEvent chat = new PlayerChatEvent(p, text);
			chat.setCancelled(async.isCancelled());
			if (fire(p, chat)) {
				broadcastMessage("<" + p.getDisplayName() + "> " + text);
			}
		} else if (verb.equals("hold")) {
			p.held = Integer.parseInt(w[2]);
		} else if (verb.equals("click")) {
			String side = w[2].equals("left") ? "LEFT" : "RIGHT";
			fire(p, new PlayerInteractEvent(p, Action.valueOf(side + (w.length > 3 ? "_CLICK_BLOCK" : "_CLICK_AIR"))));
		} else if (verb.equals("clicks")) {
			fire(p, new PlayerInteractEntityEvent(p, person(w[2])));
		} else if (verb.equals("hits")) {
			Person other = person(w[2]);
			if (fire(p, new EntityDamageByEntityEvent(p, other))) {
				other.health--;
			}
		} else if (verb.equals("break")) {
			fire(p, new BlockBreakEvent(p));
		} else if (verb.equals("place")) {
			fire(p, new BlockPlaceEvent(p));
		} else if (verb.equals("drop")) {
			if (fire(p, new PlayerDropItemEvent(p))) {
				p.inventory.setItem(p.held, null);
			}
		} else if (verb.equals("pickup")) {
			fire(p, new PlayerPickupItemEvent(p));
		} else if (verb.equals("move")) {
			Location to = new Location(Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]));
			if (fire(p, new PlayerMoveEvent(p, p.location, to))) {
				p.location = to;
			}
		} else if (verb.equals("hunger")) {
			if (fire(p, new FoodLevelChangeEvent(p))) {
				p.food--;
			}
		} else if (verb.equals("slot")) {
			fire(p, new InventoryClickEvent(p, p.open == null ? p.inventory : p.open, Integer.parseInt(w[2])));
		} else if (verb.equals("inv")) {
			print("[inv] " + p.inventory);
			if (p.open != null) {
				print("[open] " + p.open);
			}
		} else {
			throw new IllegalArgumentException("unknown verb " + verb);
		}
	}

	/** Hands the event to every handler that takes it, in registration order. */
	private void dispatch(Event event) {
		// Handlers run in registration order only. Unlike Bukkit, EventPriority and
		// ignoreCancelled are not honoured here, so a later handler still sees an event an earlier
		// one cancelled.
		for (Object[] handler : handlers) {
			Method method = (Method) handler[1];
			if (method.getParameterTypes()[0].isInstance(event)) {
				try {
					method.invoke(handler[0], event);
				} catch (Exception e) {
					print("[error] " + method.getName() + ": " + (e.getCause() == null ? e : e.getCause()));
				}
			}
		}
	}

	/** Dispatches the event and prints its outcome; true when nothing cancelled it. */
	private boolean fire(Person p, Event event) {
		dispatch(event);
		print("[" + (event.isCancelled() ? "cancelled" : "done") + "] " + event.getClass().getSimpleName() + " of " + p);
		return !event.isCancelled();
	}

	@Override
	public void registerEvents(Listener listener, Plugin plugin) {
		// Only public one-parameter methods marked @EventHandler are kept, and the plugin argument
		// is ignored. Bukkit also registers non-public handler methods.
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes().length == 1) {
				handlers.add(new Object[] { listener, method });
			}
		}
	}

	@Override
	public ConsoleCommandSender getConsoleSender() {
		return this;
	}

	@Override
	public void sendMessage(String message) {
		print("[to console] " + message);
	}

	@Override
	public boolean hasPermission(String name) {
		return true;
	}

	@Override
	public int broadcastMessage(String message) {
		for (Person p : players.values()) {
			p.sendMessage(message);
		}
		sendMessage(message);
		return players.size();
	}

	@Override
	public Collection<? extends Player> getOnlinePlayers() {
		return new ArrayList<Person>(players.values());
	}

	@Override
	public Player getPlayer(String name) {
		// Only an exact name is found, with case ignored. Bukkit's server also matches a player by
		// the start of the name.
		return players.get(name.toLowerCase());
	}

	@Override
	public Inventory createInventory(InventoryHolder owner, int size, String title) {
		// The holder is ignored and any size is accepted. Bukkit's server rejects a size that is
		// not a multiple of 9.
		return new Inv(size, title, size);
	}

	@Override
	public PluginManager getPluginManager() {
		return this;
	}

	@Override
	public PluginCommand getPluginCommand(String name) {
		return commands.get(name);
	}
}
