// Stand-in for the Bukkit API, which no registry here serves: only what the plug-in calls.
package org.bukkit.block;

public class Block {

	private final boolean passable;

	public Block(boolean passable) {
		this.passable = passable;
	}

	public boolean isPassable() {
		return passable;
	}
}
