// Stand-in for the Bukkit API, which no registry here serves: only what the plug-in calls.
package org.bukkit.util;

public class Vector {

	public double x, y, z;

	public Vector() {
	}

	public Vector(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	@Override
	public String toString() {
		return x + " " + y + " " + z;
	}
}
