package de.norsator.plotmenu;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Handles clicks in every plugin menu: the menu is found by its title and the action by the
 * clicked item's display name, both read from config with "&" turned into "§". Titles and names
 * must therefore stay unique across menus, or one click can fire several branches.
 */
public class ClickAction implements Listener {

    public ClickAction(JavaPlugin plugin) {
        // Registers itself, so only one instance may exist, or every command would run once per
        // instance.
        plugin.getServer().getPluginManager().registerEvents(this, plugin);

    }

    // Nethode = klick

    @EventHandler(priority = EventPriority.HIGH)
    public void onPlayerClick(InventoryClickEvent event) {
        // Assumes the clicker is a Player; any other HumanEntity makes this cast throw.
        Player p = (Player) event.getWhoClicked();// Spieler ist Klickend bei einem klick auf ein beliebiges inventar

        // Clicks outside any inventory give a null clicked inventory and are ignored.
        if (event.getClickedInventory() != null) {// nicht null


//PLOTS

            //Flags
            if (event.getClickedInventory().getTitle().equals(main.GetPlugin().getConfig().getString("Config.Flags").replace("&", "§"))) {
                // Each menu cancels the click first, so its items can never be taken, even when no
                // name matches.
                event.setCancelled(true);//kein nehmen des items

                // The item checks use independent ifs rather than else-if. Two config entries with
                // the same name would run both commands on a single click.
                if (event.getCurrentItem().getItemMeta().getDisplayName().equals(main.GetPlugin().getConfig().getString("Config.PVPOn").replace("&", "§"))) {
                    p.performCommand("p flag set pvp true");
                    String flag = "PVP";

                    p.sendMessage(main.GetPlugin().getConfig().getString("Config.FlagSet").replace("[FLAG]", flag).replace("&", "§"));

                }

                if (event.getCurrentItem().getItemMeta().getDisplayName().equals(main.GetPlugin().getConfig().getString("Config.PVPOff").replace("&", "§"))) {
                    p.performCommand("p flag set pvp false");
                    String flag = "PVP";

                    p.sendMessage(main.GetPlugin().getConfig().getString("Config.FlagRemove").replace("[FLAG]", flag).replace("&", "§"));

                }
                if (event.getCurrentItem().getItemMeta().getDisplayName().equals(main.GetPlugin().getConfig().getString("Config.TNTOn").replace("&", "§"))) {
                    p.performCommand("p flag set explosion true");
                    String flag = "TNT";
                    p.sendMessage(main.GetPlugin().getConfig().getString("Config.FlagSet").replace("[FLAG]", flag).replace("&", "§"));

                }
                if (event.getCurrentItem().getItemMeta().getDisplayName().equals(main.GetPlugin().getConfig().getString("Config.TNTOff").replace("&", "§"))) {
                    p.performCommand("p flag set explosion false");
                    String flag = "TNT";
                    p.sendMessage(main.GetPlugin().getConfig().getString("Config.FlagRemove").replace("[FLAG]", flag).replace("&", "§"));

                }
                if (event.getCurrentItem().getItemMeta().getDisplayName().equals(main.GetPlugin().getConfig().getString("Config.TrappChestOn").replace("&", "§"))) {
                    // The number is passed through unchanged as the block argument to the plot
                    // flag command.
                    p.performCommand("p flag add use 146");
                    String flag = "TrappChest";
                    p.sendMessage(main.GetPlugin().getConfig().getString("Config.FlagSet").replace("[FLAG]", flag).replace("&", "§"));

                }
                if (event.getCurrentItem().getItemMeta().getDisplayName().equals(main.GetPlugin().getConfig().getString("Config.TrappChestOff").replace("&", "§"))) {
                    p.performCommand("p flag remove use 146");
                    String flag = "TrappChest";
                    p.sendMessage(main.GetPlugin().getConfig().getString("Config.FlagRemove").replace("[FLAG]", flag).replace("&", "§"));

                }
                if (event.getCurrentItem().getItemMeta().getDisplayName().equals(main.GetPlugin().getConfig().getString("Config.VillagerOn").replace("&", "§"))) {
                    // Flag on and off both pass "true"; they differ only in add versus remove.
                    p.performCommand("p flag add villager-interact true");
                    String flag = "VillagerInteract";
                    p.sendMessage(main.GetPlugin().getConfig().getString("Config.FlagSet").replace("[FLAG]", flag).replace("&", "§"));

                }
                if (event.getCurrentItem().getItemMeta().getDisplayName().equals(main.GetPlugin().getConfig().getString("Config.VillagerOff").replace("&", "§"))) {
                    p.performCommand("p flag remove villager-interact true");
                    String flag = "VillagerInteract";
                    p.sendMessage(main.GetPlugin().getConfig().getString("Config.FlagRemove").replace("[FLAG]", flag).replace("&", "§"));

                }
            }

            //biome

            if (event.getClickedInventory().getTitle().equals(main.GetPlugin().getConfig().getString("Config.Biom").replace("&", "§"))) {
                event.setCancelled(true);//kein nehmen des items

                // Each biome item maps to a fixed biome name for the plot setbiome command. The
                // item names must match those set in Biom, and the menu title must equal
                // Config.Biom.
                if (event.getCurrentItem().getItemMeta().getDisplayName().equals(main.GetPlugin().getConfig().getString("Config.JungleBiom").replace("&", "§"))) {
                    p.performCommand("p setbiome jungle");

                }
                if (event.getCurrentItem().getItemMeta().getDisplayName().equals(main.GetPlugin().getConfig().getString("Config.GrassLandBiom").replace("&", "§"))) {
                    p.performCommand("p setbiome plains");

                }
                if (event.getCurrentItem().getItemMeta().getDisplayName().equals(main.GetPlugin().getConfig().getString("Config.NetherBiom").replace("&", "§"))) {
                    p.performCommand("p setbiome hell");

                }
                if (event.getCurrentItem().getItemMeta().getDisplayName().equals(main.GetPlugin().getConfig().getString("Config.SandBiom").replace("&", "§"))) {
                    p.performCommand("p setbiome desert");

                }
                if (event.getCurrentItem().getItemMeta().getDisplayName().equals(main.GetPlugin().getConfig().getString("Config.TaigerBiom").replace("&", "§"))) {
                    p.performCommand("p setbiome taiga_hills");

                }
                if (event.getCurrentItem().getItemMeta().getDisplayName().equals(main.GetPlugin().getConfig().getString("Config.IceBiom").replace("&", "§"))) {
                    p.performCommand("p setbiome ice_flats");

                }
                if (event.getCurrentItem().getItemMeta().getDisplayName().equals(main.GetPlugin().getConfig().getString("Config.BirchBiom").replace("&", "§"))) {
                    // The biome names here are passed as written, capital letters included; how
                    // they are parsed is up to the command.
                    p.performCommand("p setbiome birch_Forest");

                }
                if (event.getCurrentItem().getItemMeta().getDisplayName().equals(main.GetPlugin().getConfig().getString("Config.ForestBiom").replace("&", "§"))) {
                    p.performCommand("p setbiome Forest");

                }
                if (event.getCurrentItem().getItemMeta().getDisplayName().equals(main.GetPlugin().getConfig().getString("Config.HillsBiom").replace("&", "§"))) {
                    p.performCommand("p setbiome extreme_hills");

                }
                if (event.getCurrentItem().getItemMeta().getDisplayName().equals(main.GetPlugin().getConfig().getString("Config.SwampBiom").replace("&", "§"))) {
                    p.performCommand("p setbiome swampland");

                }
                if (event.getCurrentItem().getItemMeta().getDisplayName().equals(main.GetPlugin().getConfig().getString("Config.MushroomBiom").replace("&", "§"))) {
                    p.performCommand("p setbiome mushroom_island");

                }
                if (event.getCurrentItem().getItemMeta().getDisplayName().equals(main.GetPlugin().getConfig().getString("Config.OceanBiom").replace("&", "§"))) {
                    p.performCommand("p setbiome deep_ocean");

                }
                if (event.getCurrentItem().getItemMeta().getDisplayName().equals(main.GetPlugin().getConfig().getString("Config.SavaanaBiom").replace("&", "§"))) {
                    p.performCommand("p setbiome savanna");

                }
                if (event.getCurrentItem().getItemMeta().getDisplayName().equals(main.GetPlugin().getConfig().getString("Config.BeachBiom").replace("&", "§"))) {
                    p.performCommand("p setbiome beaches");

                }
            }

//ACCEPT CLEAR
            if (event.getClickedInventory().getTitle().equals(main.GetPlugin().getConfig().getString("Config.ClearAcceptGui").replace("&", "§"))) {
                // Clear, delete, merge and buy share the Config.Deny and Config.Accept names, and
                // only the menu title tells them apart.
                event.setCancelled(true);//kein nehmen des items


                if (event.getCurrentItem().getItemMeta().getDisplayName().equals(main.GetPlugin().getConfig().getString("Config.Deny").replace("&", "§"))) {
                    p.closeInventory();
                }
                if (event.getCurrentItem().getItemMeta().getDisplayName().equals(main.GetPlugin().getConfig().getString("Config.Accept").replace("&", "§"))) {

                    // The command runs before the menu closes, so the player's own plot command
                    // does all permission and target checks.
                    p.performCommand("p clear");
                    p.closeInventory();


                }
            }
//Delete Inventar
            if (event.getClickedInventory().getTitle().equals(main.GetPlugin().getConfig().getString("Config.DeleteAcceptGui").replace("&", "§"))) {
                event.setCancelled(true);//kein nehmen des items


                if (event.getCurrentItem().getItemMeta().getDisplayName().equals(main.GetPlugin().getConfig().getString("Config.Deny").replace("&", "§"))) {
                    p.closeInventory();
                }
                if (event.getCurrentItem().getItemMeta().getDisplayName().equals(main.GetPlugin().getConfig().getString("Config.Accept").replace("&", "§"))) {
                    p.performCommand("p delete");
                    p.closeInventory();
                }
            }
//Merge Inventar
            if (event.getClickedInventory().getTitle().equals(main.GetPlugin().getConfig().getString("Config.MergeAcceptGui").replace("&", "§"))) {
                event.setCancelled(true);//kein nehmen des items

                if (event.getCurrentItem().getItemMeta().getDisplayName().equals(main.GetPlugin().getConfig().getString("Config.Deny").replace("&", "§"))) {
                    p.closeInventory();
                }
                if (event.getCurrentItem().getItemMeta().getDisplayName().equals(main.GetPlugin().getConfig().getString("Config.Accept").replace("&", "§"))) {
                    // The merge command is read whole from config with no "&" replacement and run
                    // as the player; a missing key gives null here.
                    p.performCommand(main.GetPlugin().getConfig().getString("Config.MergeCommand"));

                    p.closeInventory();
                }
            }

            //Buy Inventar
            if (event.getClickedInventory().getTitle().equals(main.GetPlugin().getConfig().getString("Config.BuyAcceptGui").replace("&", "§"))) {
                event.setCancelled(true);//kein nehmen des items

                if (event.getCurrentItem().getItemMeta().getDisplayName().equals(main.GetPlugin().getConfig().getString("Config.Deny").replace("&", "§"))) {
                    p.closeInventory();
                }
                if (event.getCurrentItem().getItemMeta().getDisplayName().equals(main.GetPlugin().getConfig().getString("Config.Accept").replace("&", "§"))) {
                    // The balance, owner and plot id come from placeholder text resolved for the
                    // player at click time, so they describe the plot the player stands on.
                    String Coins = PlaceholderAPI.setPlaceholders(p, "%vault_eco_balance_fixed%");
                    String Plotowner = PlaceholderAPI.setPlaceholders(p, "%plotsquared_currentplot_owner%");
                    String Plotid = PlaceholderAPI.setPlaceholders(p, "%plotsquared_currentplot_xy%");
                    String BuyCost = (main.GetPlugin().getConfig().getString("Config.BuyPrice"));
                    //Buy Bedingung
                    if (Plotid.isEmpty()) {// keine Plot-ID: der Spieler steht nicht auf einem Plot
                        p.sendMessage(main.GetPlugin().getConfig().getString("Config.street").replace("&", "§"));
                    } else if (Plotowner.isEmpty()) {// owner ist leer somit ist es nicht gekauft
                        // Both values must be plain integers. A balance such as "100.5" or a
                        // non-numeric price throws NumberFormatException and nothing is bought.
                        int coins = Integer.parseInt(Coins);
                        int cost = Integer.parseInt(BuyCost);
                        String leer = " ";
                        // Buying needs coins >= cost. For example, with a balance of 500 and a
                        // price of 500, the purchase goes ahead.
                        if (coins < cost) {
                            p.sendMessage(main.GetPlugin().getConfig().getString("Config.NotCoins").replace("&", "§"));
                        } else {
                            p.closeInventory();
                            // These run as the console, so neither the player's permissions nor
                            // their command checks apply. Money is taken first and ownership is
                            // set second, each as a separate command, and nothing checks whether
                            // either one worked.
                            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "eco take" + leer + p.getName() + leer + cost);
                            // With id "3;4" and player Alex, this builds "p 3;4 setowner Alex".
                            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "p" + leer + Plotid + leer + "setowner" + leer + p.getName());

                            p.sendMessage(main.GetPlugin().getConfig().getString("Config.BuySucces").replace("&", "§"));

                        }

                    } else if (Plotowner.equals(p.getDisplayName())) {// owner ist name des spielers
                        p.sendMessage(main.GetPlugin().getConfig().getString("Config.Ownplot").replace("&", "§"));
                    } else {// Plot gehört einem anderen Spieler
                        p.sendMessage(main.GetPlugin().getConfig().getString("Config.NotOwn").replace("&", "§"));
                    }
                }
            }

            // This block repeats the null check already made above and has an empty body, so it
            // has no effect.
            if (event.getClickedInventory() != null) {

                if (event.getClickedInventory().getTitle().equals(main.GetPlugin().getConfig().getString("Config.NotOwn").replace("&", "§"))) {
                }
            }
        }
    }
}
