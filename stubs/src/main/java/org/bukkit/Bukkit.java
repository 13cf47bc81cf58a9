// Stand-in for the Bukkit API, which no registry here serves: only what the plug-in calls.
package org.bukkit;

import java.util.logging.Logger;

import org.bukkit.plugin.PluginManager;

import standin.Server;

public class Bukkit {

	public static Server server;

	public static PluginManager getPluginManager() {
		return server.pluginManager;
	}

	public static Logger getLogger() {
		return Logger.getLogger("Minecraft");
	}

	public static OfflinePlayer getOfflinePlayer(String name) {
		OfflinePlayer player = server.players.get(name);
		return player != null ? player : () -> false;
	}
}
