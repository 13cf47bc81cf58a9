// Stand-in for the Bukkit API, which no registry here serves: only what the plug-in calls.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.util.Vector;

public class Player extends CommandSender implements OfflinePlayer {

	public static final World WORLD = new World();
	public boolean online = true, gliding;
	public Location location = new Location(0, 0, 0, 0);
	public Vector velocity = new Vector();

	public Player(String name, boolean op) {
		super(name, op);
	}

	@Override
	public boolean isOnline() {
		return online;
	}

	public boolean isValid() {
		return online;
	}

	public World getWorld() {
		return WORLD;
	}

	/** A copy, as on a server: changing it moves nobody. */
	public Location getLocation() {
		return new Location(location.x, location.y, location.z, location.pitch);
	}

	public boolean isOnGround() {
		return !WORLD.getBlockAt(getLocation().subtract(new Vector(0, 1, 0))).isPassable();
	}

	public void setGliding(boolean gliding) {
		this.gliding = gliding;
	}

	public void setVelocity(Vector velocity) {
		this.velocity = velocity;
	}

	public boolean teleport(Location location) {
		this.location = location;
		return true;
	}
}
