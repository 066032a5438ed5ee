/*
 * Serves as the plugin entry point. onEnable saves this instance for GetPlugin, builds the helper
 * classes with it, binds "pmenu" to cmd, and then writes the default config.
 */
package de.norsator.plotmenu;

import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin {

    /**
     * Stays null until onEnable runs. cmd reads the config through it.
     */
    private static main plugin;

    public void onEnable() {
        plugin = this;
        new Biom(this);
        new Plotverwaltung(this);
        new Flags(this);
        new ClickAction(this);
        new acceptgui(this);
        new CommandSendEvent(this);

        System.out.println("§cDie Plugins PlaceholderAPI und EssentialsX werden Benötigt");
        System.out.println("§aPlotMenu By Mapleton7");

        getCommand("pmenu").setExecutor(new cmd());
        loadConfig();
    }

    public static main GetPlugin() {
        return plugin;
    }

    public void loadConfig() {
        // Copies defaults from the bundled config into any missing keys before saving.
        getConfig().options().copyDefaults(true);
        saveConfig();
    }
}
