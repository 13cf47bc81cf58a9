/*
 * Lets players leave the graveyard by toggling sneak, when sneakcancel is enabled.
 */
package oq.sixfeetunder.managers;

import oq.sixfeetunder.SixFeetUnder;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerToggleSneakEvent;

public class EventManager implements Listener {

	SixFeetUnder pl;
	
	public EventManager(SixFeetUnder pl) {
		this.pl = pl;
	}
	
	@EventHandler
	public void playerToggleSneakEvent(PlayerToggleSneakEvent e) {
		// Read on each event, so a reload takes effect without re-registering the listener.
		if(!pl.settings.getBoolean("sneakcancel"))
			return;
		Player player = e.getPlayer();
		// Fires on both pressing and releasing sneak, and only players in the list get the selfoff
		// message.
		if(pl.graveyard.contains(player)) {
			pl.graveyard.remove(player);
			player.sendMessage(pl.utils.format(pl.msgConfig.getString("selfoff")));
		}
	}
	
}
