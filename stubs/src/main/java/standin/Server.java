// Stand-in for a Minecraft server, which no registry here serves: it does the host's part for one
// plug-in (loads it by its plugin.yml, hands it typed commands, fires events, runs its timers).
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

	public final PluginManager pluginManager = new PluginManager();
	public final Map<String, Player> players = new HashMap<>();
	public final List<Runnable> timers = new ArrayList<>();
	public final CommandSender console = new CommandSender("console", true);
	/** Each command's name and alias to the command's name. */
	private final Map<String, String> commands = new HashMap<>();
	public final JavaPlugin plugin;

	/** Loads the plug-in's plugin.yml and main class from the loader, with its data folder in the given folder. */
	@SuppressWarnings("unchecked")
	public Server(ClassLoader loader, File folder) throws Exception {
		Bukkit.server = this;
		Map<String, Object> description;
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			description = new Yaml().load(in);
		}
		Map<String, Map<String, List<String>>> declared = (Map<String, Map<String, List<String>>>) description.get("commands");
		for (Map.Entry<String, Map<String, List<String>>> command : declared.entrySet()) {
			commands.put(command.getKey(), command.getKey());
			for (String alias : command.getValue().get("aliases"))
				commands.put(alias, command.getKey());
		}
		plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(new File(folder, (String) description.get("name")), loader);
		plugin.onEnable();
		System.out.println("Enabled " + description.get("name") + " " + description.get("version"));
	}

	/** Runs one console line, then one tick. */
	public void handle(String line) throws Exception {
		String[] words = line.trim().split(" +");
		Player player = players.get(words[0]);
		if (words[0].equals("join"))
			players.put(words[1], new Player(words[1], words.length > 2 && words[2].equals("op")));
		else if (words[0].startsWith("/"))
			command(console, words, 0);
		else if (player == null)
			System.out.println("No player " + words[0]);
		else if (words.length == 1)
			System.out.println(player.name + " at " + player.location + ", velocity " + player.velocity + ", gliding " + player.gliding);
		else if (words[1].startsWith("/"))
			command(player, words, 1);
		else if (words[1].equals("at"))
			player.location.y = Double.parseDouble(words[2]);
		else if (words[1].equals("sneak"))
			pluginManager.callEvent(new PlayerToggleSneakEvent(player));
		else if (words[1].equals("quit"))
			player.online = false;
		// Without wings nobody keeps gliding, unless a plug-in sets it again each tick.
		for (Player each : players.values())
			each.gliding = false;
		for (Runnable timer : timers)
			timer.run();
	}

	private void command(CommandSender sender, String[] words, int at) {
		String label = words[at].substring(1);
		String name = commands.get(label.toLowerCase());
		if (name == null)
			sender.sendMessage("Unknown command " + label);
		else
			plugin.onCommand(sender, new Command(name), label, Arrays.copyOfRange(words, at + 1, words.length));
	}

	/** java -jar bukkit-standin-1.0.jar PLUGIN.jar, then console lines on standard input. */
	public static void main(String[] args) throws Exception {
		File jar = new File(args[0]).getAbsoluteFile();
		Server server = new Server(new URLClassLoader(new URL[] {jar.toURI().toURL()}), jar.getParentFile());
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;)
			try {
				server.handle(line);
			} catch (Exception e) {
				e.printStackTrace();
			}
	}
}
