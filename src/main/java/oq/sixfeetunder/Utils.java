/*
 * Builds a chat line: a message that starts with the negateformat setting loses that prefix and
 * skips the template; any other message is placed into messageformat's {message} slot, and &
 * colour codes are then translated.
 */
package oq.sixfeetunder;

import net.md_5.bungee.api.ChatColor;

public class Utils {

	SixFeetUnder pl;
	
	public Utils(SixFeetUnder pl) {
		this.pl = pl;
	}
	
	public String format(String message) {
		if(message.startsWith(pl.settings.getString("negateformat")))
			message = message.substring(pl.settings.getString("negateformat").length());
		else
			message = pl.msgConfig.getString("messageformat").replace("{message}",  message);
		return ChatColor.translateAlternateColorCodes('&', message);
	}
	
}
