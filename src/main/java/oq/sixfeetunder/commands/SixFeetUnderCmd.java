/*
 * Toggles the face-down pose for the sender, or for a named online player, by adding to or
 * removing from the shared graveyard list.
 */
package oq.sixfeetunder.commands;

import java.util.Arrays;
import java.util.HashSet;

import oq.sixfeetunder.SixFeetUnder;
import oq.sixfeetunder.abstracts.PluginCommand;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SixFeetUnderCmd extends PluginCommand {

	public SixFeetUnderCmd(SixFeetUnder pl) {
		super(pl);
		name = "sixfeetunder";
		usage = "/sixfeetunder <optional player>";
		// Used as a ceiling: zero or one argument is accepted.
		correctArgs = 1;
		String[] aliasInit = {"6fu","6feet","sixfeet","6feetunder","dig"};
		aliases = new HashSet<>(Arrays.asList(aliasInit));
	}

	@Override
	public void execute(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		// The base permission is enforced only when usepermissions is on, while targeting others
		// always needs sixfeet.use.others.
		if(pl.settings.getBoolean("usepermissions")
				&& !hasPermission(sender, "sixfeet.use", true)) return;
		if(isArgsNumberMoreThanNeeded(args.length)){
			sendUsage(sender);
			return;
		}
		if(args.length == 0) {
			// With no argument the target is the sender, which the console cannot be.
			if(!(sender instanceof Player)){
				sender.sendMessage(pl.utils.format("Use /sixfeetunder <player>"));
				return;
			}
			if(pl.graveyard.contains(sender)) {
				pl.graveyard.remove(sender);
				sender.sendMessage(pl.utils.format(pl.msgConfig.getString("selfoff")));
			}else {
				pl.graveyard.add((Player) sender);
				// Added while airborne, the player gets selfonair, since the tick task poses them
				// only once they stand on a solid block.
				if(!((Player) sender).isOnGround())
					sender.sendMessage(pl.utils.format(pl.msgConfig.getString("selfonair")));
				else sender.sendMessage(pl.utils.format(pl.msgConfig.getString("selfon")));
			}
		}else {
			if(!hasPermission(sender, "sixfeet.use.others", true)) return;
			// Accepts 3 to 16 word characters, so "Steve_99" passes and "ab" or "a-b" is rejected
			// before any player lookup.
			if(!args[0].matches("^\\w{3,16}$")) {
				sender.sendMessage(pl.utils.format(pl.msgConfig.getString("notusername")));
				return;
			}
			OfflinePlayer targetOffline = Bukkit.getOfflinePlayer(args[0]);
			// Unknown or offline names both give badtarget.
			if(!targetOffline.isOnline()) {
				sender.sendMessage(pl.utils.format(pl.msgConfig.getString("badtarget")));
				return;
			}
			Player target = (Player) targetOffline;
			if(pl.graveyard.contains(target)) {
				pl.graveyard.remove(target);
				sender.sendMessage(pl.utils.format(pl.msgConfig.getString("removed")
						.replace("{name}", target.getName())));
			}else {
				pl.graveyard.add(target);
				sender.sendMessage(pl.utils.format(pl.msgConfig.getString("added")
						.replace("{name}", target.getName())));
			}
		}
	}

}
