// Stand-in for the Bukkit API, which no registry here serves: only what the plug-in calls.
package org.bukkit;

import org.bukkit.block.Block;

/** A flat world: blocks below y 0 are solid, the rest is air. */
public class World {

	public Block getBlockAt(Location location) {
		return new Block(location.y >= 0);
	}
}
