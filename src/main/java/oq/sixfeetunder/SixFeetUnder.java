/*
 * Bootstraps the plugin: on enable it registers the sneak listener, loads the settings and
 * messages files, registers two command handlers and starts a repeating task that pins players in
 * the graveyard list face-down on the ground. Commands and the listener add players to that shared
 * list and remove them from it, and the task prunes it before reading it. The config references
 * stay null until onEnable has run the file reload.
 */
package oq.sixfeetunder;

import java.util.ArrayList;
import java.util.List;

import oq.sixfeetunder.abstracts.PluginCommand;
import oq.sixfeetunder.commands.SixFeetReload;
import oq.sixfeetunder.commands.SixFeetUnderCmd;
import oq.sixfeetunder.managers.EventManager;
import oq.sixfeetunder.managers.FileManager;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

public class SixFeetUnder extends JavaPlugin {
	
	/**
	 * Kept for reference; nothing reads it.
	 */
	public final String version = "1.0";
	/**
	 * Searched in insertion order by onCommand, so the first handler whose name or alias matches
	 * wins.
	 */
	public ArrayList<PluginCommand> commandList = new ArrayList<>();
	public FileManager fileManager = new FileManager(this);
	public Utils utils = new Utils(this);
	public FileConfiguration msgConfig, settings;
	public List<Player> graveyard = new ArrayList<>();
	
	@Override
	public void onEnable() {
		
		Bukkit.getPluginManager().registerEvents(new EventManager(this), this);
		fileManager.reloadAllSettingsData();
		commandList.add(new SixFeetUnderCmd(this));
		commandList.add(new SixFeetReload(this));
		new BukkitRunnable(){

			@Override
			public void run() {
				// Pruning before the loop drops players who left or died, and keeps the list from
				// being changed while the for-each iterates over it.
				graveyard.removeIf(player -> !player.isValid());
				// Players standing on a solid block are forced into a face-down gliding pose
				for(Player player : graveyard) {
					// A passable block one below the feet, such as air, means the player is
					// airborne, so they fall normally and are posed once they land.
					if(player.getWorld().getBlockAt(player.getLocation().subtract(new Vector(0, 1, 0))).isPassable())
						continue;
					player.setGliding(true);
					player.setVelocity(new Vector());
					Location location = player.getLocation();
					location.setPitch(90f);
					player.teleport(location);
				}
			}
			
		}.runTaskTimer(this, 0L, 0L);
		
	}
	
	@Override
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args){
        String sentCmd = cmd.getName().toLowerCase();
        for(PluginCommand currentCmd : commandList) {
            // Matching uses the registered command name, not the typed label, against each
            // handler's name and alias set.
            if(!sentCmd.equals(currentCmd.name)
            		&& !currentCmd.aliases.contains(sentCmd))
                continue;
            currentCmd.execute(sender, cmd, commandLabel, args);
            return true;
        }
        
        // Returning false makes Bukkit print the command's usage from plugin.yml.
        return false;
    }
	
}
