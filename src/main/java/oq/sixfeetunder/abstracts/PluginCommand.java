/*
 * Base for command handlers: subclasses set name, usage, aliases and correctArgs in their
 * constructor, and onCommand dispatches to execute.
 */
package oq.sixfeetunder.abstracts;

import java.util.HashSet;
import java.util.Set;

import oq.sixfeetunder.SixFeetUnder;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public abstract class PluginCommand {

	public String name, usage;
	public SixFeetUnder pl;
	/**
	 * Either an exact argument count or a maximum, depending on which check the subclass calls.
	 */
	public int correctArgs;
	public Set<String> aliases = new HashSet<>();

	public abstract void execute(CommandSender sender,
			Command cmd, String commandLabel, String[] args);
	
	public PluginCommand(SixFeetUnder pl) {
		this.pl = pl;
	}
	
	public boolean isArgsNumberCorrect(int testedArgsNumb) {
		return correctArgs == testedArgsNumb
				? true
				: false;
	}
	
	public boolean isArgsNumberMoreThanNeeded(int testedArgsNumb) {
		return correctArgs < testedArgsNumb
				? true
				: false;
	}
	
	public void sendUsage(CommandSender target) {
		// The {usage} placeholder in the configured template is filled with the subclass's usage
		// string.
		target.sendMessage(pl.utils.format(pl.msgConfig.getString("usage").replace("{usage}", usage)));
	}
	
	public boolean hasPermission(CommandSender target,
			String permission, boolean sendMessage) {
		// With sendMessage false, a denied sender gets no feedback and only the false result.
		if(target.hasPermission(permission))
			return true;
		if(sendMessage)
			target.sendMessage(pl.utils.format(pl.msgConfig.getString("nopermissions")));
		return false;
	}
}
