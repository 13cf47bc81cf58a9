package oq.sixfeetunder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.Server;

/** Drives the plug-in through the stand-in server, as a console would. */
public class SixFeetUnderTest {

	/**
	 * Prefix that each checked reply starts with; text formatted with a leading !! goes out
	 * without it, as the last test shows.
	 */
	static final String WRAP = "§8[§6SixFeetUnder§8] §7";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	Server server;

	@Before
	public void start() throws Exception {
		// Runs before each test: building the server reads plugin.yml from the test class path and
		// enables the plug-in, which writes its bundled files under the temporary folder.
		server = new Server(getClass().getClassLoader(), folder.getRoot());
	}

	void run(String... lines) throws Exception {
		for (String line : lines)
			server.handle(line);
	}

	String last(CommandSender sender) {
		// Throws IndexOutOfBoundsException if the sender has received nothing yet.
		return sender.messages.get(sender.messages.size() - 1);
	}

	Player player(String name) {
		return server.players.get(name);
	}

	List<Player> graveyard() {
		return ((SixFeetUnder) server.plugin).graveyard;
	}

	Path data(String file) {
		// The server names the data folder after the name in plugin.yml, so this path only matches
		// while that name is SixFeetUnder.
		return new File(folder.getRoot(), "SixFeetUnder/" + file).toPath();
	}

	String read(String file) throws Exception {
		return new String(Files.readAllBytes(data(file)), StandardCharsets.UTF_8);
	}

	void edit(String file, String from, String to) throws Exception {
		// String.replace changes every occurrence and leaves the file unchanged when from is
		// absent, so a mistyped key only surfaces in a later assertion.
		Files.write(data(file), read(file).replace(from, to).getBytes(StandardCharsets.UTF_8));
		run("/sixfeetreload");
	}

	@Test
	public void enableWritesBundledFilesAndFillsMissingKeys() throws Exception {
		assertTrue(read("settings.yml").contains("sneakcancel: true"));
		Files.write(data("messages.yml"), "selfon: Down\n".getBytes(StandardCharsets.UTF_8));
		// Builds a second server over the same folder, so onEnable runs on the hand-written
		// messages.yml: the kept key wins and the missing keys are added from the bundled copy.
		start();
		run("join Ann op", "Ann /6fu");
		assertEquals(WRAP + "Down", last(player("Ann")));
		assertTrue(read("messages.yml").contains("selfon: Down"));
		assertTrue(read("messages.yml").contains("selfoff: You are back on your feet."));
	}

	@Test
	public void playerTogglesSelf() throws Exception {
		run("join Ann op", "Ann /sixfeetunder");
		assertEquals(WRAP + "You are now six feet under.", last(player("Ann")));
		run("Ann /dig");
		assertEquals(WRAP + "You are back on your feet.", last(player("Ann")));
		run("Ann at 3", "Ann /dig");
		assertEquals(WRAP + "You will be six feet under once you land.", last(player("Ann")));
		run("/sixfeetunder");
		assertEquals(WRAP + "Use /sixfeetunder <player>", last(server.console));
		run("/sixfeetunder Ann Bob");
		assertEquals(WRAP + "Usage: /sixfeetunder <optional player>", last(server.console));
		assertTrue(graveyard().contains(player("Ann")));
	}

	@Test
	public void consoleTogglesOthers() throws Exception {
		run("join Ann", "/sixfeetunder Ann");
		assertEquals(WRAP + "Ann is now six feet under.", last(server.console));
		assertTrue(graveyard().contains(player("Ann")));
		run("/sixfeetunder Ann");
		assertEquals(WRAP + "Ann is back on their feet.", last(server.console));
		assertFalse(graveyard().contains(player("Ann")));
		run("/sixfeetunder A-n");
		assertEquals(WRAP + "§cThat is not a username.", last(server.console));
		// Quitting leaves Ann in the server's player map but offline, which gets a different reply
		// from an invalid name.
		run("Ann quit", "/sixfeetunder Ann");
		assertEquals(WRAP + "§cThat player is not online.", last(server.console));
	}

	@Test
	public void permissions() throws Exception {
		String denied = WRAP + "§cYou do not have permission to do that.";
		run("join Ann", "join Bob", "Ann /sixfeetunder");
		assertEquals(denied, last(player("Ann")));
		assertFalse(graveyard().contains(player("Ann")));
		edit("settings.yml", "usepermissions: true", "usepermissions: false");
		run("Ann /sixfeetunder");
		assertTrue(graveyard().contains(player("Ann")));
		// Turning permissions off lets Ann toggle only Ann, not another player.
		run("Ann /sixfeetunder Bob");
		assertEquals(denied, last(player("Ann")));
		assertFalse(graveyard().contains(player("Bob")));
	}

	@Test
	public void timerPosesPlayersOnTheGround() throws Exception {
		run("join Ann op", "join Bob op", "Bob at 4", "Ann /6fu", "Bob /6fu");
		player("Ann").velocity = new Vector(1, 2, 3);
		// A bare name only prints state and ticks; this tick's timer lays Ann, standing at y 0
		// over solid ground, flat with pitch 90 and zero velocity, and leaves Bob in the air
		// alone.
		run("Ann");
		// The server clears gliding just before running timers, so true here means the timer set
		// it during this tick.
		assertTrue(player("Ann").gliding);
		assertEquals("0.0 0.0 0.0 pitch 90.0", player("Ann").location.toString());
		assertEquals("0.0 0.0 0.0", player("Ann").velocity.toString());
		assertFalse(player("Bob").gliding);
		assertEquals("0.0 4.0 0.0 pitch 0.0", player("Bob").location.toString());
		run("Bob at 0");
		assertTrue(player("Bob").gliding);
		run("Ann quit");
		assertFalse(graveyard().contains(player("Ann")));
	}

	@Test
	public void sneakFreesOnlyWithSneakcancel() throws Exception {
		run("join Ann op", "Ann /6fu", "Ann sneak");
		assertEquals(WRAP + "You are back on your feet.", last(player("Ann")));
		assertFalse(graveyard().contains(player("Ann")));
		edit("settings.yml", "sneakcancel: true", "sneakcancel: false");
		run("Ann /6fu", "Ann sneak");
		assertTrue(graveyard().contains(player("Ann")));
	}

	@Test
	public void reload() throws Exception {
		edit("messages.yml", "You are now six feet under.", "Edited");
		assertEquals(WRAP + "Plugin reloaded!", last(server.console));
		run("join Ann op", "join Bob", "Ann /6fu", "Bob /6rl x", "/sixfeetrl x");
		assertEquals(WRAP + "Edited", last(player("Ann")));
		// Bob's only message is the denial although he also passed an extra argument, so
		// permission is checked before the argument count.
		assertEquals("[" + WRAP + "§cYou do not have permission to do that.]", player("Bob").messages.toString());
		assertEquals(WRAP + "Usage: /sixfeetreload", last(server.console));
	}

	@Test
	public void negateformatSkipsTheWrapper() throws Exception {
		assertEquals("§aRaw", ((SixFeetUnder) server.plugin).utils.format("!!&aRaw"));
	}
}
