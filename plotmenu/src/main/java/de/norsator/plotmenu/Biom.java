/*
 * Opens a 45-slot biome picker when a player clicks the biome button in any inventory view whose
 * title contains "Plots". On each such click the one listener method builds fourteen biome icons
 * and one filler pane. Each item is named from a config key, with & turned into the § colour
 * marker. It lays them out in a bordered grid and swaps the player's open view for it. The icon
 * names are the same config strings that ClickAction's biome branch compares against, so both
 * classes must read the same keys for a click in the picker to change the biome.
 */
package de.norsator.plotmenu;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The constructor hands this instance to the plugin manager, so creating it is all the wiring
 * needed for it to receive clicks.
 */
public class Biom implements Listener {	
	public Biom(JavaPlugin plugin) {
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}
	
	/**
	 * HIGH priority means LOW and NORMAL handlers have already seen the click; ignoreCancelled is
	 * left false, so this still runs if one of them cancelled it.
	 */
	@EventHandler(priority = EventPriority.HIGH)
	public void onPlayerClick(InventoryClickEvent event) {
		// The cast assumes the clicker is a Player; getWhoClicked only promises a HumanEntity.
		Player p = (Player) event.getWhoClicked();
		// A click outside the window has no clicked inventory and is ignored.
		if (event.getClickedInventory() != null) {
            // This is a case-sensitive substring match, so any view whose title includes "Plots"
            // is treated as the plot menu, whatever else the title holds.
            if (event.getView().getTitle().contains("Plots")) {
            	
            	// The click is cancelled before any item check, so the player cannot move items in
            	// this menu, even on an empty slot or a non-button item.
            	event.setCancelled(true);
            	// Empty slots have no item or meta to compare
            	if (event.getCurrentItem() == null || event.getCurrentItem().getItemMeta() == null) {
            		return;
            	}
            	    
      	        // A missing Config.Biom key makes getString return null, which ends in a
      	        // NullPointerException here.
      	        if (event.getCurrentItem().getItemMeta().getDisplayName().equals(main.GetPlugin().getConfig().getString("Config.Biom").replace("&", "§"))) {
      	        	
	              	// 9*5 gives five rows of nine, 45 slots indexed 0 to 44. The title is the same
	              	// translated Config.Biom string used as the button name, and ClickAction tests
	              	// for it with equals to route later clicks.
	              	Inventory Biome = Bukkit.createInventory(null, 9*5, main.GetPlugin().getConfig().getString("Config.Biom").replace("&", "§"));  
	              	
	              	// Each icon takes the same steps: make the stack, fetch its meta, set the
	              	// translated name, write the meta back. setItemMeta is needed because
	              	// getItemMeta hands out a copy, and edits to that copy alone do not reach the
	              	// stack.
	              	ItemStack jungle = new ItemStack(Material.JUNGLE_LOG);
	              	ItemMeta jungleMeta = jungle.getItemMeta();
	              	jungleMeta.setDisplayName(main.GetPlugin().getConfig().getString("Config.JungleBiom").replace("&", "§"));
	              	jungle.setItemMeta(jungleMeta);
	              		              	
	              	ItemStack ebene = new ItemStack(Material.GRASS);
	              	ItemMeta ebeneMeta = ebene.getItemMeta();
	              	ebeneMeta.setDisplayName(main.GetPlugin().getConfig().getString("Config.GrassLandBiom").replace("&", "§"));
	              	ebene.setItemMeta(ebeneMeta);
	              		              	
	              	ItemStack nether = new ItemStack(Material.NETHERRACK);
	              	ItemMeta netherMeta = nether.getItemMeta();
	              	netherMeta.setDisplayName(main.GetPlugin().getConfig().getString("Config.NetherBiom").replace("&", "§"));
	              	nether.setItemMeta(netherMeta);
	              		              	
	              	ItemStack sand = new ItemStack(Material.SAND);
	              	ItemMeta sandMeta = sand.getItemMeta();
	              	sandMeta.setDisplayName(main.GetPlugin().getConfig().getString("Config.SandBiom").replace("&", "§"));
	              	sand.setItemMeta(sandMeta);
	              		              	
	              	ItemStack taiger = new ItemStack(Material.COARSE_DIRT);
	              	ItemMeta taigerMeta = taiger.getItemMeta();
	              	taigerMeta.setDisplayName(main.GetPlugin().getConfig().getString("Config.TaigerBiom").replace("&", "§"));
	              	taiger.setItemMeta(taigerMeta);
	              		              	
	              	ItemStack eis = new ItemStack(Material.ICE);
	              	ItemMeta eisMeta = eis.getItemMeta();
	              	eisMeta.setDisplayName(main.GetPlugin().getConfig().getString("Config.IceBiom").replace("&", "§"));
	              	eis.setItemMeta(eisMeta);
	              		              	
	              	ItemStack birke = new ItemStack(Material.BIRCH_LOG);
	              	ItemMeta birkeMeta = birke.getItemMeta();
	              	birkeMeta.setDisplayName(main.GetPlugin().getConfig().getString("Config.BirchBiom").replace("&", "§"));
	              	birke.setItemMeta(birkeMeta);
	              		              	
	              	ItemStack wald = new ItemStack(Material.OAK_LOG);
	              	ItemMeta waldMeta = wald.getItemMeta();
	              	waldMeta.setDisplayName(main.GetPlugin().getConfig().getString("Config.ForestBiom").replace("&", "§"));
	              	wald.setItemMeta(waldMeta);
	              		              	
	              	ItemStack hills = new ItemStack(Material.EMERALD);
	              	ItemMeta hillsMeta = hills.getItemMeta();
	              	hillsMeta.setDisplayName(main.GetPlugin().getConfig().getString("Config.HillsBiom").replace("&", "§"));
	              	hills.setItemMeta(hillsMeta);
	              		              	
	              	ItemStack sumpf = new ItemStack(Material.LILY_PAD);
	              	ItemMeta sumpfMeta = sumpf.getItemMeta();
	              	sumpfMeta.setDisplayName(main.GetPlugin().getConfig().getString("Config.SwampBiom").replace("&", "§"));
	              	sumpf.setItemMeta(sumpfMeta);
	              		              	
	              	ItemStack pilz = new ItemStack(Material.RED_MUSHROOM);
	              	ItemMeta pilzMeta = pilz.getItemMeta();
	              	pilzMeta.setDisplayName(main.GetPlugin().getConfig().getString("Config.MushroomBiom").replace("&", "§"));
	              	pilz.setItemMeta(pilzMeta);
	              		              	
	              	ItemStack ozean = new ItemStack(Material.TROPICAL_FISH);
	              	ItemMeta ozeanMeta = ozean.getItemMeta();
	              	ozeanMeta.setDisplayName(main.GetPlugin().getConfig().getString("Config.OceanBiom").replace("&", "§"));
	              	ozean.setItemMeta(ozeanMeta);
	              		              	
	              	ItemStack strand = new ItemStack(Material.SUGAR_CANE);
	              	ItemMeta strandMeta = strand.getItemMeta();
	              	strandMeta.setDisplayName(main.GetPlugin().getConfig().getString("Config.BeachBiom").replace("&", "§"));
	              	strand.setItemMeta(strandMeta);
	              		              	
	              	ItemStack sava = new ItemStack(Material.ACACIA_LOG);
	              	ItemMeta savaMeta = sava.getItemMeta();
	              	savaMeta.setDisplayName(main.GetPlugin().getConfig().getString("Config.SavaanaBiom").replace("&", "§"));
	              	sava.setItemMeta(savaMeta);
	              		
	              	// One filler pane, with its own configured name, goes in every slot that holds
	              	// no biome icon.
	              	ItemStack holder = new ItemStack(Material.BLACK_STAINED_GLASS_PANE);
	              	ItemMeta holderMeta = holder.getItemMeta();
	              	holderMeta.setDisplayName(main.GetPlugin().getConfig().getString("Config.Holder").replace("&", "§"));
	              	holder.setItemMeta(holderMeta);
	              		              	
	              	// Row is slot / 9 and column is slot % 9. Slots 0-8 form the top filler row.
	              	// Slots 9 and 17 frame row one, where slots 10-16 hold seven biomes.
	              	Biome.setItem(0, holder);
	              	Biome.setItem(1, holder);
	              	Biome.setItem(2, holder);
	              	Biome.setItem(3, holder);
	              	Biome.setItem(4, holder);
	              	Biome.setItem(5, holder);
	              	Biome.setItem(6, holder);
	              	Biome.setItem(7, holder);
	              	Biome.setItem(8, holder);
	              	Biome.setItem(9, holder);
	              	Biome.setItem(10, jungle);
	              	Biome.setItem(11, ebene);
	              	Biome.setItem(12, nether);
	              	Biome.setItem(13, sand);
	              	Biome.setItem(14, taiger);
	              	Biome.setItem(15, eis);
	              	Biome.setItem(16, birke);
	              	Biome.setItem(17, holder);
	              	// Slots 18-26 fill the whole middle row, separating the two biome rows.
	              	Biome.setItem(18, holder); 
	              	Biome.setItem(19, holder);
	              	Biome.setItem(20, holder);
	              	Biome.setItem(21, holder); 
	              	Biome.setItem(22, holder);
	              	Biome.setItem(23, holder);
	              	Biome.setItem(24, holder);
	              	Biome.setItem(25, holder); 
	              	Biome.setItem(26, holder);	         
	              	// Row three mirrors row one: filler at 27 and 35 around biomes at 28-34; for
	              	// example, slot 28 is 3*9+1, row 3 column 1.
	              	Biome.setItem(27, holder); 
	              	Biome.setItem(28, sumpf);
	              	Biome.setItem(29, pilz);
	              	Biome.setItem(30, ozean); 
	              	Biome.setItem(31, strand);  
	              	Biome.setItem(32, sava);
	              	Biome.setItem(33, hills); 
	              	Biome.setItem(34, wald);  
	              	Biome.setItem(35, holder);	              	
	              	// Slots 36-44 fill the bottom row; 44 is the last valid index of a 45-slot
	              	// inventory.
	              	Biome.setItem(36, holder);  
	              	Biome.setItem(37, holder);  
	              	Biome.setItem(38, holder);  
	              	Biome.setItem(39, holder);
	              	Biome.setItem(40, holder); 
	              	Biome.setItem(41, holder); 
	              	Biome.setItem(42, holder); 
	              	Biome.setItem(43, holder); 
	              	Biome.setItem(44, holder); 
	              	
	              	// The plot menu is closed first and then the picker is opened; the picker's
	              	// title sends its clicks to the biome branch in ClickAction.
	              	p.closeInventory();
	        		p.openInventory(Biome);
      	        	}   
            	}
            }
	}
}
