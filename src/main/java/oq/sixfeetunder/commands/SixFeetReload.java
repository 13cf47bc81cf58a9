/*
 * Handles /sixfeetreload: it re-reads both config files from disk and confirms to the sender.
 */
package oq.sixfeetunder.commands;

import java.util.Arrays;
import java.util.HashSet;

import oq.sixfeetunder.SixFeetUnder;
import oq.sixfeetunder.abstracts.PluginCommand;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class SixFeetReload extends PluginCommand {

	public SixFeetReload(SixFeetUnder pl) {
		super(pl);
		name = "sixfeetreload";
		usage = "/sixfeetreload";
		correctArgs = 0;
		String[] aliasInit = {"6rl","sixfeetrl"};
		aliases = new HashSet<>(Arrays.asList(aliasInit));
	}

	@Override
	public void execute(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		// Permission is checked before arity, so an unauthorised sender sees the no-permission
		// message, not the usage.
		if(!hasPermission(sender, "sixfeet.admin", true)) return;
		if(!isArgsNumberCorrect(args.length)) {
			sendUsage(sender);
			return;
		}
		pl.fileManager.reloadAllSettingsData();
		// Goes through format after the reload, so the new messageformat is applied.
		sender.sendMessage(pl.utils.format("Plugin reloaded!"));
	}

}
