package de.norsator.plotmenu;

import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin {
	
	private static main plugin;

	public void onEnable() {
		// Set first so the listeners and command constructed below can reach the instance through
		// GetPlugin.
		plugin = this;
		new Biom(this);
		new Plotverwaltung(this);
		new Flags(this);
		new ClickAction(this);
		new acceptgui(this);
		System.out.println("§cDie Plugins PlaceholderAPI und EssentialsX werden Benötigt");
		System.out.println("§aPlotMenu By PlotAuthor");
	
		
		getCommand("pmenu").setExecutor(new cmd());
		
		// Defaults are copied only after the command is registered; they must be in place before
		// the first command runs.
		loadConfig();
	}

	public static main GetPlugin() {
		return plugin;
	}
	
	public void loadConfig() {
		
		getConfig().options().copyDefaults(true);
		saveConfig();
	}
	
}
