/*
 * Turns clicks in the plugin's menus into plot actions, mostly by running commands as the player.
 * One HIGH-priority handler compares the open view's title, with & turned into §, against
 * configured titles for six menus: flags, the biome picker, the clear, delete and merge
 * confirmations, and the buy confirmation. Inside a matching menu it cancels the click, compares
 * the clicked item's display name with configured button names and runs the matching action. The
 * buy branch instead reads balance and plot data through PlaceholderAPI placeholders, charges via
 * a console command and sets the owner through PlotSquared.
 */
package de.norsator.plotmenu;

import com.plotsquared.core.PlotSquared;
import com.plotsquared.core.plot.Plot;
import com.plotsquared.core.plot.PlotArea;

import java.util.UUID;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The constructor registers the instance with the plugin manager, so creating it is all it takes
 * to start receiving clicks.
 */
public class ClickAction implements Listener {	
	public ClickAction(JavaPlugin plugin) {
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}
	
	@EventHandler(priority = EventPriority.HIGH)
	public void onPlayerClick(InventoryClickEvent event) {
		Player p = (Player) event.getWhoClicked();
		
		// A click outside the window has no clicked inventory and is ignored.
		if (event.getClickedInventory() != null) {
			
			// Titles and button names are read from config and translated on every click rather
			// than cached here. The title branches are separate ifs, not else-ifs, so a title that
			// matches several keys runs each of those branches.
			if (event.getView().getTitle().equals(main.GetPlugin().getConfig().getString("Config.Flags").replace("&", "§"))) {
				
				event.setCancelled(true);
				// Empty slots have no item or meta to compare
				if (event.getCurrentItem() == null || event.getCurrentItem().getItemMeta() == null) {
					// This return leaves the whole handler, not just this branch, so no later
					// title check runs for an empty slot.
					return;
				}
	      	        
				// The button checks are independent ifs as well: if two config keys give the same
				// display name, every matching command runs.
				if (event.getCurrentItem().getItemMeta().getDisplayName().equals(main.GetPlugin().getConfig().getString("Config.PVPOn").replace("&", "§"))) {
   	        		
        			// "p" is the command label without a slash; performCommand runs it with the
        			// player's own permissions.
        			p.performCommand("p flag set pvp true");
        			String flag = "PVP";
        			// The [FLAG] marker takes the short label before & is translated; for example,
        			// a template "&aFlag [FLAG] set" becomes "§aFlag PVP set".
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
    	        		
        			// Trapped-chest use goes through flag add and flag remove rather than flag
        			// set, so only that entry is added to or taken out of the use flag.
        			p.performCommand("p flag add use TRAPPED_CHEST");
        			String flag = "TrappChest";
        			p.sendMessage(main.GetPlugin().getConfig().getString("Config.FlagSet").replace("[FLAG]", flag).replace("&", "§"));
	              	}  
				
				if (event.getCurrentItem().getItemMeta().getDisplayName().equals(main.GetPlugin().getConfig().getString("Config.TrappChestOff").replace("&", "§"))) {
   	        		
        			p.performCommand("p flag remove use TRAPPED_CHEST");
        			String flag = "TrappChest";
        			p.sendMessage(main.GetPlugin().getConfig().getString("Config.FlagRemove").replace("[FLAG]", flag).replace("&", "§"));
	              	}
				
				if (event.getCurrentItem().getItemMeta().getDisplayName().equals(main.GetPlugin().getConfig().getString("Config.VillagerOn").replace("&", "§"))) {
   	        		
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
			// This branch handles clicks in the picker Biom opens, mapping each icon name to a
			// setbiome argument; for example, the GrassLandBiom icon runs "p setbiome plains". The
			// argument text is passed as written, including mixed case such as birch_Forest.
			if (event.getView().getTitle().equals(main.GetPlugin().getConfig().getString("Config.Biom").replace("&", "§"))) {
				event.setCancelled(true);
				if (event.getCurrentItem() == null || event.getCurrentItem().getItemMeta() == null) {
					return;
				}
	      	        
				if (event.getCurrentItem().getItemMeta().getDisplayName().equals(main.GetPlugin().getConfig().getString("Config.JungleBiom").replace("&", "§"))) {
	        		
        			p.performCommand("p setbiome jungle");
	              	} 
				
				if (event.getCurrentItem().getItemMeta().getDisplayName().equals(main.GetPlugin().getConfig().getString("Config.GrassLandBiom").replace("&", "§"))) {
	        		
        			p.performCommand("p setbiome plains");
	              	}
				
				if (event.getCurrentItem().getItemMeta().getDisplayName().equals(main.GetPlugin().getConfig().getString("Config.NetherBiom").replace("&", "§"))) {
	        		
        			p.performCommand("p setbiome nether_wastes");
	              	}
				
				if (event.getCurrentItem().getItemMeta().getDisplayName().equals(main.GetPlugin().getConfig().getString("Config.SandBiom").replace("&", "§"))) {
	        		
        			p.performCommand("p setbiome desert");
	              	}
				
				if (event.getCurrentItem().getItemMeta().getDisplayName().equals(main.GetPlugin().getConfig().getString("Config.TaigerBiom").replace("&", "§"))) {
	        		
        			p.performCommand("p setbiome taiga_hills");
	              	}
				
				if (event.getCurrentItem().getItemMeta().getDisplayName().equals(main.GetPlugin().getConfig().getString("Config.IceBiom").replace("&", "§"))) {
	        		
        			p.performCommand("p setbiome snowy_tundra");
	              	}
				
				if (event.getCurrentItem().getItemMeta().getDisplayName().equals(main.GetPlugin().getConfig().getString("Config.BirchBiom").replace("&", "§"))) {
	        		
        			p.performCommand("p setbiome birch_Forest");
	              	}
				
				if (event.getCurrentItem().getItemMeta().getDisplayName().equals(main.GetPlugin().getConfig().getString("Config.ForestBiom").replace("&", "§"))) {
	        		
        			p.performCommand("p setbiome Forest");
	              	}
				
				if (event.getCurrentItem().getItemMeta().getDisplayName().equals(main.GetPlugin().getConfig().getString("Config.HillsBiom").replace("&", "§"))) {
	        		
        			p.performCommand("p setbiome mountains");
	              	}
				
				if (event.getCurrentItem().getItemMeta().getDisplayName().equals(main.GetPlugin().getConfig().getString("Config.SwampBiom").replace("&", "§"))) {
	        		
        			p.performCommand("p setbiome swamp");
	              	}
				
				if (event.getCurrentItem().getItemMeta().getDisplayName().equals(main.GetPlugin().getConfig().getString("Config.MushroomBiom").replace("&", "§"))) {
	        		
        			p.performCommand("p setbiome mushroom_fields");
	              	} 
				
				if (event.getCurrentItem().getItemMeta().getDisplayName().equals(main.GetPlugin().getConfig().getString("Config.OceanBiom").replace("&", "§"))) {
	        		
        			p.performCommand("p setbiome deep_ocean");
	              	}  
				
				if (event.getCurrentItem().getItemMeta().getDisplayName().equals(main.GetPlugin().getConfig().getString("Config.SavaanaBiom").replace("&", "§"))) {
	        		
        			p.performCommand("p setbiome savanna");
	              	}  
				
				if (event.getCurrentItem().getItemMeta().getDisplayName().equals(main.GetPlugin().getConfig().getString("Config.BeachBiom").replace("&", "§"))) {
	        		
        			p.performCommand("p setbiome beach");
	              	}
				
			}
			// The clear, delete, merge and buy confirmations all use the same Deny and Accept
			// button names; only the title tells them apart.
			if (event.getView().getTitle().equals(main.GetPlugin().getConfig().getString("Config.ClearAcceptGui").replace("&", "§"))) {
				event.setCancelled(true);
				if (event.getCurrentItem() == null || event.getCurrentItem().getItemMeta() == null) {
					return;
				}
				
				// Deny only closes the view. Deny and Accept are checked separately, so identical
				// configured names would close the view and still run the action.
				if (event.getCurrentItem().getItemMeta().getDisplayName().equals(main.GetPlugin().getConfig().getString("Config.Deny").replace("&", "§"))) {	
					p.closeInventory();
				}
	      	        
				if (event.getCurrentItem().getItemMeta().getDisplayName().equals(main.GetPlugin().getConfig().getString("Config.Accept").replace("&", "§"))) {
					// The command runs before the view closes.
					p.performCommand("p clear");
					p.closeInventory();
	              	} 
			}
			
			if (event.getView().getTitle().equals(main.GetPlugin().getConfig().getString("Config.DeleteAcceptGui").replace("&", "§"))) {
				event.setCancelled(true);
				if (event.getCurrentItem() == null || event.getCurrentItem().getItemMeta() == null) {
					return;
				}
				
				if (event.getCurrentItem().getItemMeta().getDisplayName().equals(main.GetPlugin().getConfig().getString("Config.Deny").replace("&", "§"))) {	
					p.closeInventory();
				}
	      	        
				if (event.getCurrentItem().getItemMeta().getDisplayName().equals(main.GetPlugin().getConfig().getString("Config.Accept").replace("&", "§"))) {
					p.performCommand("p delete");
					p.closeInventory();
	              	} 
			}
			if (event.getView().getTitle().equals(main.GetPlugin().getConfig().getString("Config.MergeAcceptGui").replace("&", "§"))) {
				event.setCancelled(true);
				if (event.getCurrentItem() == null || event.getCurrentItem().getItemMeta() == null) {
					return;
				}
				
				if (event.getCurrentItem().getItemMeta().getDisplayName().equals(main.GetPlugin().getConfig().getString("Config.Deny").replace("&", "§"))) {	
					p.closeInventory();
				}
	      	        
				if (event.getCurrentItem().getItemMeta().getDisplayName().equals(main.GetPlugin().getConfig().getString("Config.Accept").replace("&", "§"))) {
					
					// The merge command is taken from config unchanged, with no & translation, and
					// runs as the player.
					String mergecomand = main.GetPlugin().getConfig().getString("Config.MergeCommand");
					p.performCommand(mergecomand);
					p.closeInventory();
	              	} 
			}
			
			if (event.getView().getTitle().equals(main.GetPlugin().getConfig().getString("Config.BuyAcceptGui").replace("&", "§"))) {
				event.setCancelled(true);
				if (event.getCurrentItem() == null || event.getCurrentItem().getItemMeta() == null) {
					return;
				}
				
				if (event.getCurrentItem().getItemMeta().getDisplayName().equals(main.GetPlugin().getConfig().getString("Config.Deny").replace("&", "§"))) {	
					p.closeInventory();
				}
	      	        
				if (event.getCurrentItem().getItemMeta().getDisplayName().equals(main.GetPlugin().getConfig().getString("Config.Accept").replace("&", "§"))) {
					
					// All three placeholders resolve to strings: balance, current plot owner name
					// and plot id. The checks below read an empty id as standing off any plot and
					// an empty owner as an unclaimed plot.
					String Coins = PlaceholderAPI.setPlaceholders(p,"%vault_eco_balance_fixed%");
					String Plotowner = PlaceholderAPI.setPlaceholders(p,"%plotsquared_currentplot_owner%");
					String Plotid = PlaceholderAPI.setPlaceholders(p,"%plotsquared_currentplot_xy%");
					String BuyCost = main.GetPlugin().getConfig().getString("Config.BuyPrice");
					
					if (Plotid.isEmpty()) {
						
						p.sendMessage(main.GetPlugin().getConfig().getString("Config.street").replace("&", "§"));
						
					}
					else { if (Plotowner.isEmpty()) {
				
					// Balance and price must be plain integers; Integer.parseInt throws
					// NumberFormatException on a value such as "12.5" or an empty string.
					int coins = Integer.parseInt(Coins);
					int cost = Integer.parseInt(BuyCost);
					String leer = " ";
					
					// Example: a balance of 300 and a price of 500 gives 300 < 500, so only the
					// NotCoins message is sent; with a balance of 800 the purchase goes ahead.
					if (coins < cost) {
						
						p.sendMessage(main.GetPlugin().getConfig().getString("Config.NotCoins").replace("&", "§"));
						
					}
					else {
					
					p.closeInventory();
					
					// leer supplies the spaces, so a cost of 500 makes the console run "eco take
					// <name> 500" with the player's name filled in.
					Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "eco take"+leer+p.getName()+leer+cost);
					// The plot area is found by the player's world name, and the placeholder id is
					// parsed within that area before the player's UUID is set as owner.
					PlotArea PlotArea = PlotSquared.get().getPlotAreaByString(p.getWorld().getName());
					UUID PlayerUUID = p.getUniqueId();
					Plot.fromString(PlotArea, Plotid).setOwner(PlayerUUID);	
						
					p.sendMessage(main.GetPlugin().getConfig().getString("Config.BuySucces").replace("&", "§"));
					
					} }
					else {
						// The owner placeholder gives the owner's player name, not a nickname.
						if (Plotowner.equals(p.getName())) {
							
							// Nothing is charged or changed on either owned-plot path; the owner
							// name is only compared with the player's name to choose which message
							// to send.
							p.sendMessage(main.GetPlugin().getConfig().getString("Config.Ownplot").replace("&", "§"));
							
						}
						else {
							p.sendMessage(main.GetPlugin().getConfig().getString("Config.NotOwn").replace("&", "§"));
						}
					}}	
					
	              	} 
			}
			
             
            }
		}	
	}
