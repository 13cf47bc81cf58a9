// Stand-in for the Bukkit API, which no registry here serves: only what the plug-in calls.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {

	/** This stand-in runs every timer once a tick, which is what the plug-in asks for. */
	public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
		Bukkit.server.timers.add(this);
	}
}
