/*
 * Drives the plug-in end to end. Each test builds a fresh Host in a temporary folder, and Host
 * loads Main. Console verbs go through run, which collects the lines they printed, and the tests
 * compare those lines with messages.yml text built by to. The command classes keep their state in
 * static collections that outlive a Host, so start resets them before every test.
 */
package sm.gaderra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.PlayerInventory;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import sm.gaderra.comandos.ChatManager;
import sm.gaderra.comandos.Freeze;
import sm.gaderra.comandos.StaffChat;
import sm.gaderra.comandos.StaffMode;
import sm.gaderra.comandos.Vanish;
import standin.Host;

/**
 * Each test starts the stand-in server, loads the plug-in through plugin.yml and Main.onEnable,
 * and acts with the console verbs.
 */
public class StaffModeTest {

	/**
	 * A new root per test, so config.yml and messages.yml are written afresh each time.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private Host host;
	private Main plugin;

	@Before
	public void start() throws Exception {
		// Static sets would otherwise keep Player objects from an earlier test's Host, and chat
		// could stay muted.
		Freeze.ss.clear();
		Vanish.vanish.clear();
		StaffMode.sm.clear();
		StaffChat.sc.clear();
		ChatManager.chat = true;
		host = new Host(folder.getRoot());
		plugin = (Main) host.load(getClass().getClassLoader());
		// Alice is op and passes every permission check; Bob has no permissions, so the refusal
		// tests use him.
		run("join Alice op", "join Bob");
	}

	/** Runs console verbs and gives the lines they printed. */
	private List<String> run(String... lines) {
		// Only lines logged after this point belong to these verbs; the copy keeps the result
		// apart from later additions to host.log.
		int from = host.log.size();
		for (String line : lines) {
			host.run(line);
		}
		return new ArrayList<String>(host.log.subList(from, host.log.size()));
	}

	/** The line a player gets for a messages.yml key, with %player% replaced. */
	private String to(String who, String key, String player) {
		// Expected output: the message for key with %player% replaced, & codes turned into section
		// signs, and "[to who] " in front.
		return "[to " + who + "] " + ChatColor.translateAlternateColorCodes('&',
				plugin.getMessages().getString(key).replaceAll("%player%", player));
	}

	private String to(String who, String key) {
		// For keys with no placeholder; any %player% becomes empty.
		return to(who, key, "");
	}

	private PlayerInventory inv(String name) {
		return Bukkit.getPlayer(name).getInventory();
	}

	/**
	 * Counts printed lines with a given prefix, such as "[cancelled]" for each cancelled event.
	 */
	private int count(List<String> lines, String start) {
		int n = 0;
		for (String line : lines) {
			n += line.startsWith(start) ? 1 : 0;
		}
		return n;
	}

	@Test
	public void startSavesSettingsAndSetsEveryCommand() {
		assertTrue(new File(folder.getRoot(), "plugins/StaffMode/config.yml").isFile());
		assertTrue(new File(folder.getRoot(), "plugins/StaffMode/messages.yml").isFile());
		for (String c : "staffmode vanish freeze unfreeze ss staffchat chatmanager broadcast clearinv cleararmor tphere request"
				.split(" ")) {
			// The command name is the failure message, so a missing executor is named.
			assertNotNull(c, plugin.getCommand(c).getExecutor());
		}
	}

	@Test
	public void staffModeSavesGivesToolsAndRestores() {
		// Slot 2 holds DIRT and slot 39 the helmet, so the test can see both being saved and
		// restored.
		run("give Alice DIRT 2", "give Alice DIAMOND_HELMET 39");
		assertTrue(run("Alice /staffmode").contains(to("Alice", "StaffMode.enabled")));
		// Expected hotbar slots 0 to 8. Slot 2 must be empty, which shows that the DIRT was taken
		// away.
		Material[] tools = { Material.COMPASS, Material.WOOD_AXE, null, Material.BOOK, Material.PACKED_ICE,
				Material.WATCH, null, null, Material.INK_SACK };
		for (int i = 0; i < tools.length; i++) {
			assertEquals(tools[i], inv("Alice").getItem(i) == null ? null : inv("Alice").getItem(i).getType());
		}
		assertEquals(Material.AIR, inv("Alice").getHelmet().getType());
		// Bob's view: Alice is hidden from him while she is in staff mode.
		assertTrue(run("who").contains("[who] Bob at 0.0 64.0 0.0, hides [Alice]"));

		// The second toggle puts back the saved items and makes Alice visible again.
		assertTrue(run("Alice /staffmode").contains(to("Alice", "StaffMode.disabled")));
		assertEquals(Material.DIRT, inv("Alice").getItem(2).getType());
		assertEquals(Material.DIAMOND_HELMET, inv("Alice").getHelmet().getType());
		assertTrue(run("who").contains("[who] Bob at 0.0 64.0 0.0, hides []"));
	}

	@Test
	public void staffModeLocksDownAndQuitLeavesNoState() {
		// Made visible again, so VanishEvents cancels none of this.
		run("Alice /staffmode", "Alice /vanish");
		// Eight actions, each cancelled by staff mode, including Bob hitting Alice.
		List<String> out = run("Alice break", "Alice place", "Alice hunger", "Alice pickup", "Alice drop",
				"Alice hits Bob", "Bob hits Alice", "Alice slot 0");
		assertEquals(8, count(out, "[cancelled]"));

		// Quitting in staff mode while vanished must remove Alice from both sets and leave Bob
		// seeing nobody hidden.
		run("Alice /vanish", "quit Alice");
		assertTrue(StaffMode.sm.isEmpty());
		assertTrue(Vanish.vanish.isEmpty());
		assertTrue(run("who").contains("[who] Bob at 0.0 64.0 0.0, hides []"));
	}

	@Test
	public void staffTools() {
		// Bob stands at 5 64 5, so a teleport to him differs from Alice's spawn at 0 64 0.
		run("Alice /staffmode", "Bob move 5 64 5");
		assertTrue(run("Alice hold 3", "Alice clicks Bob").contains("[open Alice] " + ChatColor.translateAlternateColorCodes('&', "&7Inspect")));

		// The tool in slot 4 toggles freeze on the clicked player: the first click adds Bob, the
		// second removes him.
		run("Alice hold 4", "Alice clicks Bob");
		assertTrue(Freeze.ss.contains(Bukkit.getPlayer("Bob")));
		run("Alice clicks Bob");
		assertTrue(Freeze.ss.isEmpty());

		// The tool in slot 5 teleports Alice to the only other player online.
		assertTrue(run("Alice hold 5", "Alice click right").contains("[teleport] Alice to 5.0 64.0 5.0"));

		// Staff mode starts vanished, so the first click makes Alice visible and the item gets
		// data 8; the second click hides her again and it gets data 10.
		assertTrue(run("Alice hold 8", "Alice click right").contains(to("Alice", "Vanish.vanish-disable-me")));
		assertFalse(Vanish.vanish.contains(Bukkit.getPlayer("Alice")));
		assertTrue(inv("Alice").getItem(8).toString().contains("INK_SACK:8"));
		run("Alice click right");
		assertTrue(Vanish.vanish.contains(Bukkit.getPlayer("Alice")));
		assertTrue(inv("Alice").getItem(8).toString().contains("INK_SACK:10"));
	}

	@Test
	public void inspectShowsTargetAndGuardsItsSlots() {
		// Bob's DIRT is in slot 0 and his helmet in slot 39; Alice then opens his inventory with
		// the tool in slot 3.
		run("give Bob DIRT 0", "give Bob DIAMOND_HELMET 39", "Alice /staffmode", "Alice hold 3", "Alice clicks Bob");
		// Out of staff mode, so only Inspect cancels the clicks.
		run("Alice /staffmode");
		// The second printed line holds the slot contents of Alice's open inventory.
		List<String> out = run("Alice inv");
		assertTrue(out.get(1).contains("[0] 1 DIRT:0"));
		// Bob's helmet from slot 39 shows at slot 36 of the inspect view.
		assertTrue(out.get(1).contains("[36] 1 DIAMOND_HELMET:0"));
		assertTrue(out.get(1).contains("Health: \u00a7a20.0"));
		// Clicks on slots 53, 36, 40 and 0 of the inspect view are all cancelled.
		assertEquals(4, count(run("Alice slot 53", "Alice slot 36", "Alice slot 40", "Alice slot 0"), "[cancelled]"));
	}

	@Test
	public void vanishSelfAndOther() {
		run("Alice /vanish");
		assertTrue(run("who").contains("[who] Bob at 0.0 64.0 0.0, hides [Alice]"));
		// Five actions while vanished, with no staff mode, and every one is cancelled.
		List<String> out = run("Alice break", "Alice place", "Alice pickup", "Alice drop", "Alice hits Bob");
		assertEquals(5, count(out, "[cancelled]"));
		assertTrue(run("Alice /vanish").contains(to("Alice", "Vanish.vanish-disable-me")));
		assertTrue(run("who").contains("[who] Bob at 0.0 64.0 0.0, hides []"));

		// With a name, vanish toggles the other player; while Bob is vanished, hitting him is
		// cancelled.
		assertTrue(run("Alice /vanish Bob").contains(to("Alice", "Vanish.vanish-enable-other", "Bob")));
		assertEquals(1, count(run("Alice hits Bob"), "[cancelled]"));
		assertTrue(run("Alice /vanish Bob").contains(to("Alice", "Vanish.vanish-disable-other", "Bob")));
		assertTrue(Vanish.vanish.isEmpty());
	}

	@Test
	public void freezeHoldsPlayerAndRoutesChatAndQuit() {
		// Carol has no permissions, so she must get none of the frozen player's chat or quit
		// notice.
		run("join Carol");
		List<String> out = run("Alice /freeze Bob");
		assertTrue(out.contains(to("Alice", "Freeze.freeze-send-message", "Bob")));
		assertTrue(out.contains(to("Bob", "Freeze.freeze-player")));

		// The move is refused: Bob gets the first line of the Freeze.freeze-move list and stays at
		// 0 64 0.
		out = run("Bob move 9 64 9", "who");
		assertTrue(out.contains("[to Bob] " + ChatColor.translateAlternateColorCodes('&',
				plugin.getMessages().getStringList("Freeze.freeze-move").get(0))));
		assertTrue(out.contains("[who] Bob at 0.0 64.0 0.0, hides []"));
		out = run("Bob break", "Bob place", "Bob pickup", "Bob drop", "Bob hits Alice", "Bob slot 0");
		assertEquals(6, count(out, "[cancelled]"));

		// A frozen player's chat goes only to staff, with a sound, formatted as name, "§8: §f",
		// then the text.
		out = run("Bob says help");
		assertTrue(out.contains("[sound to Alice] NOTE_PLING"));
		assertTrue(out.get(0).startsWith("[to Alice]") && out.get(0).endsWith("Bob\u00a78: \u00a7fhelp"));
		assertEquals(0, count(out, "[to Carol]"));

		out = run("quit Bob");
		assertTrue(out.contains(to("Alice", "Freeze.freeze-quit", "Bob")));
		assertEquals(0, count(out, "[to Carol]"));
	}

	@Test
	public void unfreeze() {
		run("Alice /freeze Bob");
		List<String> out = run("Alice /unfreeze Bob");
		assertTrue(out.contains(to("Alice", "Unfreeze.unfreeze-send-message", "Bob")));
		assertTrue(out.contains(to("Bob", "Unfreeze.unfreeze-player")));
		// No usage line is printed, so the command reported success.
		assertFalse(out.contains("[to Alice] /unfreeze"));
		assertTrue(Freeze.ss.isEmpty());
	}

	@Test
	public void ssTogglesFrozen() {
		// /ss toggles freeze, using the Freeze message to freeze and the Unfreeze message to
		// unfreeze.
		assertTrue(run("Alice /ss Bob").contains(to("Alice", "Freeze.freeze-send-message", "Bob")));
		assertTrue(Freeze.ss.contains(Bukkit.getPlayer("Bob")));
		assertTrue(run("Alice /ss Bob").contains(to("Alice", "Unfreeze.unfreeze-send-message", "Bob")));
		assertTrue(Freeze.ss.isEmpty());
	}

	@Test
	public void staffChatToggleAndOneOff() {
		// Carol has only staffchat.use. While her toggle is on, her chat reaches Alice and not
		// Bob; once it is off, Bob gets it again.
		run("join Carol staffchat.use");
		assertTrue(run("Carol /staffchat").contains(to("Carol", "StaffChat.staffchat-enabled")));
		List<String> out = run("Carol says hey");
		assertEquals(1, count(out, "[to Alice]"));
		assertTrue(out.get(0).endsWith("Carol\u00a78>>\u00a7fhey"));
		assertEquals(0, count(out, "[to Bob]"));
		assertTrue(run("Carol /staffchat").contains(to("Carol", "StaffChat.staffchat-disabled")));
		assertEquals(1, count(run("Carol says hey"), "[to Bob]"));

		// One-off form: each word is followed by a space, hence the trailing space in "hi all ".
		out = run("Alice /staffchat hi all");
		assertTrue(out.get(0).startsWith("[to Alice]") && out.get(0).endsWith("Alice\u00a78>>\u00a7fhi all "));
		assertEquals(0, count(out, "[to Bob]"));
	}

	@Test
	public void chatManagerMutesUnmutesAndClears() {
		// Muting is announced to everyone. Bob's chat is then refused with chat-error, while Alice
		// can still talk.
		assertTrue(run("Alice /chatmanager off").contains(to("Bob", "ChatManager.chat-off")));
		List<String> out = run("Bob says hi");
		assertTrue(out.contains(to("Bob", "ChatManager.chat-error")));
		assertEquals(0, count(out, "[to Alice]"));
		assertTrue(run("Alice says hi").contains("[to Bob] <Alice> hi"));
		assertTrue(run("Alice /chatmanager on").contains(to("Bob", "ChatManager.chat-on")));
		assertTrue(run("Bob says hi").contains("[to Alice] <Bob> hi"));

		out = run("Alice /chatmanager clear");
		// Clearing sends Bob 151 lines, one of them the chat-clear message.
		assertEquals(151, count(out, "[to Bob]"));
		assertTrue(out.contains(to("Bob", "ChatManager.chat-clear")));
	}

	@Test
	public void broadcastReachesEveryone() {
		List<String> out = run("Alice /broadcast hello world");
		String prefix = ChatColor.translateAlternateColorCodes('&', plugin.getMessages().getString("Broadcast.prefix"));
		// Expected line: prefix, a space, RED twice, then the words with a trailing space. Alice,
		// the sender, gets exactly one copy.
		assertTrue(out.contains("[to Bob] " + prefix + " " + ChatColor.RED + ChatColor.RED + "hello world "));
		assertEquals(1, count(out, "[to Alice]"));
	}

	@Test
	public void clearInvKeepsArmour() {
		run("give Alice DIRT 2", "give Alice DIAMOND_HELMET 39", "give Bob DIRT 2", "give Bob DIAMOND_HELMET 39");
		assertTrue(run("Alice /clearinv").contains(to("Alice", "ClearInv.clear-me")));
		// The target is given in lowercase, and Bob is still the one cleared.
		assertTrue(run("Alice /clearinv bob").contains(to("Alice", "ClearInv.clear-other", "bob")));
		for (String p : new String[] { "Alice", "Bob" }) {
			assertEquals(null, inv(p).getItem(2));
			assertEquals(Material.DIAMOND_HELMET, inv(p).getHelmet().getType());
		}
	}

	@Test
	public void clearArmorKeepsTheRest() {
		run("give Alice DIRT 2", "give Alice DIAMOND_HELMET 39", "give Bob DIRT 2", "give Bob DIAMOND_HELMET 39");
		assertTrue(run("Alice /cleararmor").contains(to("Alice", "ClearArmor.clear-me")));
		assertTrue(run("Alice /cleararmor Bob").contains(to("Alice", "ClearArmor.clear-other", "Bob")));
		for (String p : new String[] { "Alice", "Bob" }) {
			assertEquals(Material.DIRT, inv(p).getItem(2).getType());
			assertEquals(Material.AIR, inv(p).getHelmet().getType());
		}
	}

	@Test
	public void tpHere() {
		// Bob is moved to Alice's position, 5 64 5.
		List<String> out = run("Alice move 5 64 5", "Alice /tphere Bob");
		assertTrue(out.contains("[teleport] Bob to 5.0 64.0 5.0"));
		assertTrue(out.contains(to("Alice", "TPHere.tphere", "Bob")));
	}

	@Test
	public void requestReachesStaff() {
		run("join Carol");
		// Staff get the text with a trailing space and a sound, the sender gets
		// Request.request-send, and Carol gets nothing.
		List<String> out = run("Bob /request need help");
		assertTrue(out.get(0).startsWith("[to Alice]") && out.get(0).endsWith("need help "));
		assertTrue(out.contains("[sound to Alice] NOTE_PLING"));
		assertTrue(out.contains(to("Bob", "Request.request-send")));
		assertEquals(0, count(out, "[to Carol]"));
	}

	@Test
	public void consoleIsRefused() {
		for (String c : "staffmode vanish freeze unfreeze ss staffchat chatmanager broadcast clearinv cleararmor tphere request"
				.split(" ")) {
			// Each command run from the console prints this refusal as its first line, even with
			// an argument.
			assertEquals(c, "[to console] " + plugin.nombre + ChatColor.RED + " You cannot run commands from the console!",
					run("console /" + c + " Bob").get(0));
		}
	}

	@Test
	public void missingPermissionIsRefused() {
		run("join Carol staffchat.use");
		// Each line must print exactly the nopermissions message. Carol has staffchat.use and is
		// still refused for the form with text.
		String[] lines = { "Bob /staffmode", "Bob /vanish", "Bob /freeze Alice", "Bob /unfreeze Alice", "Bob /ss Alice",
				"Bob /staffchat", "Carol /staffchat hi", "Bob /chatmanager off", "Bob /broadcast hi", "Bob /clearinv",
				"Bob /cleararmor" };
		for (String line : lines) {
			// The sender is the word before the first space.
			String who = line.substring(0, line.indexOf(' '));
			assertEquals(line, Arrays.asList(to(who, "Messages.nopermissions")), run(line));
		}
	}

	@Test
	public void unknownTargetsAndWrongArguments() {
		// An unknown name gives player-offline for some commands and player-not-found for others;
		// a wrong argument count gives that command's help key.
		String[][] cases = { { "freeze Nobody", "Messages.player-offline" }, { "unfreeze Nobody", "Messages.player-offline" },
				{ "ss Nobody", "Messages.player-offline" }, { "vanish Nobody", "Messages.player-offline" },
				{ "tphere Nobody", "Messages.player-offline" }, { "clearinv Nobody", "Messages.player-not-found" },
				{ "cleararmor Nobody", "Messages.player-not-found" }, { "staffmode help", "StaffMode.help" },
				{ "vanish a b", "Vanish.help" }, { "freeze", "Freeze.help" }, { "unfreeze a b", "Unfreeze.help" },
				{ "chatmanager a b", "ChatManager.help" }, { "broadcast", "Broadcast.help" },
				{ "clearinv a b", "ClearInv.help" }, { "cleararmor a b", "ClearArmor.help" }, { "tphere", "TPHere.help" },
				{ "request", "Request.help" } };
		for (String[] c : cases) {
			assertEquals(c[0], Arrays.asList(to("Alice", c[1])), run("Alice /" + c[0]));
		}
		// SS returns false after its help, so the server shows the usage as well.
		assertEquals(Arrays.asList(to("Alice", "Freeze.ss-help"), "[to Alice] /ss"), run("Alice /ss"));
	}

	@Test
	public void stateErrors() {
		// Setting a state that already holds gives an error message: chat on while on, off while
		// off, a second freeze, a second unfreeze.
		assertTrue(run("Alice /chatmanager on").contains(to("Alice", "ChatManager.on-error")));
		run("Alice /chatmanager off");
		assertTrue(run("Alice /chatmanager off").contains(to("Alice", "ChatManager.off-error")));
		run("Alice /freeze Bob");
		assertTrue(run("Alice /freeze Bob").contains(to("Alice", "Freeze.freeze-error", "Bob")));
		run("Alice /unfreeze Bob");
		assertTrue(run("Alice /unfreeze Bob").contains(to("Alice", "Unfreeze.unfreeze-error", "Bob")));
		// With Bob gone, the teleport tool finds no one to send Alice to.
		run("quit Bob", "Alice /staffmode", "Alice hold 5");
		assertTrue(run("Alice click right").contains(to("Alice", "Messages.no-enough-players")));
	}

	@Test
	public void disabledCommandsShowOnlyTheUsage() throws Exception {
		File messages = new File(folder.getRoot(), "plugins/StaffMode/messages.yml");
		String text = new String(Files.readAllBytes(messages.toPath()), StandardCharsets.UTF_8);
		// Turns every "enabled: true" in messages.yml into false. onEnable keeps this existing
		// file, so the change is loaded.
		Files.write(messages.toPath(), text.replace("enabled: true", "enabled: false").getBytes(StandardCharsets.UTF_8));
		// A new Host on the same folder, with the static state reset again.
		start();
		for (String c : "vanish,freeze Bob,unfreeze Bob,ss Bob,staffchat,chatmanager off,broadcast hi,clearinv,cleararmor,request hi"
				.split(",")) {
			// Each disabled command prints only its usage, the slash and the command name.
			assertEquals(c, Arrays.asList("[to Alice] /" + c.split(" ")[0]), run("Alice /" + c));
		}
	}
}
