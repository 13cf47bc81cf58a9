/*
 * Loads, caches and saves the plugin's YAML files in its data folder, one per name in
 * pluginConfigNames. reloadAllSettingsData reads each file, merges the defaults bundled in the
 * jar, caches the result in settingsList, writes it back to disk, then points the plugin's
 * settings and msgConfig fields at the cached objects.
 */
package oq.sixfeetunder.managers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import oq.sixfeetunder.SixFeetUnder;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class FileManager {

	public SixFeetUnder pl;
	/**
	 * Keyed by file name without the .yml extension, and filled only by reloadAllSettingsData.
	 */
	public Map<String, FileConfiguration> settingsList = new HashMap<>();
	final String[] pluginConfigNames = new String[] {
			"settings",
			"messages"
	};

	public FileManager(SixFeetUnder pl) {
		this.pl = pl;
	}
	
	public void saveLocalData(String name) {
		if(!settingsList.containsKey(name)) {
			Bukkit.getLogger().info("Can't save " + name
					+ " as it does not exist locally!");
			return;
		}
		try {
			// Cached instances of files with a bundled resource have copyDefaults on, so saving
			// writes keys missing from disk.
			settingsList.get(name).save(new File(pl.getDataFolder(), name + ".yml"));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public void saveData(String name, FileConfiguration newData) {
		try {
			newData.save(new File(pl.getDataFolder(), name + ".yml"));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public FileConfiguration getLocalData(String name) {
		if(!settingsList.containsKey(name)) {
			Bukkit.getLogger().info("Can't get " + name
				+ " as it does not exist locally!");
			return null;
		}
		return settingsList.get(name);
	}
	
	public FileConfiguration getConcreteData(String name) {
		// Reads from disk on every call and leaves the cache and the plugin fields untouched.
		return initDataFrom(name);
	}
	
	public FileConfiguration initDataFrom(String name) {
		File dataFile = new File(pl.getDataFolder(),
				name + ".yml");
        // Without a bundled resource this first load is returned, and it is empty if the file is
        // absent.
        YamlConfiguration configuration = YamlConfiguration.loadConfiguration(dataFile);
        InputStream resource = pl.getResource(name + ".yml");
        if (resource != null) {
            if (!dataFile.exists())
                pl.saveResource(name + ".yml", false);
            // Reloaded because the first load may have run before saveResource created the file.
            configuration = YamlConfiguration.loadConfiguration(dataFile);
            Reader defConfigStream = null;
            try {
                defConfigStream = new InputStreamReader(resource, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            if (defConfigStream != null) {
                YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defConfigStream);
                configuration.setDefaults(defConfig);
                // Keys present in the jar copy but missing on disk are copied into the
                // configuration.
                configuration.options().copyDefaults(true);
            }
        }
        return configuration;
	}
	
	public void reloadAllSettingsData() {
		for(String name : pluginConfigNames) {
			FileConfiguration data = initDataFrom(name);
			settingsList.put(name, data);
			// Saving straight after loading persists any defaults the merge added.
			saveLocalData(name);
		}
		// Must follow the loop, so the plugin fields point at the newly loaded objects rather than
		// the old ones.
		updateShortCuts();
	}
	
	private void updateShortCuts(){
		pl.msgConfig = getLocalData("messages");
		pl.settings = getLocalData("settings");
	}
	
}
