/*
 * Turns a click on the flags entry of any menu whose title contains "Plots" into a five-row flags
 * menu. The handler locks the clicked view and ignores empty slots. It then matches the clicked
 * item by its display name against the colour-converted "Config.Flags" text, which also becomes
 * the new menu's title. All item names, lore and the title come from the plugin configuration via
 * main.GetPlugin(), with every "&" turned into the "§" colour prefix. In the new menu, each flag's
 * on-item sits in the second row with its off-item directly below it in the fourth row, framed by
 * glass-pane filler.
 */
package de.norsator.plotmenu;

import java.util.ArrayList;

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

public class Flags implements Listener {

	/**
	 * Registering in the constructor means creating one instance is enough to start receiving
	 * clicks; creating a second instance would register a second listener and handle each click
	 * twice.
	 */
	public Flags(JavaPlugin plugin) {
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}

	@EventHandler(priority = EventPriority.HIGH)
	public void onPlayerClick(InventoryClickEvent event) {
		Player p = (Player) event.getWhoClicked();
		
		// The title test uses contains, so any view whose title includes "Plots" is handled,
		// unlike the exact match in Plotverwaltung. The view title is checked rather than the
		// clicked inventory, so clicks in the player's own lower inventory are matched too while
		// such a view is open.
		if(event.getClickedInventory() != null && event.getView().getTitle().contains("Plots")) {
			// Cancelling before the item checks keeps players from moving items in these views,
			// including filler panes and clicks on empty slots.
			event.setCancelled(true);
			// Empty slots have no item or meta to compare
			if(event.getCurrentItem() == null || event.getCurrentItem().getItemMeta() == null) {
				return;
			}
			// Matching is by exact display-name text after colour conversion, so the config value
			// must be identical to the name given to the flags entry. Every key read here with
			// getString must exist, since replace is called directly on its result.
			if(event.getCurrentItem().getItemMeta().getDisplayName().equals(main.GetPlugin().getConfig().getString("Config.Flags").replace("&", "§"))) {
				
				// 45 slots give five rows of nine; slot n sits in row n / 9 and column n % 9, so
				// slot 28 is row 3, column 1 (both counted from zero).
				Inventory Flag = Bukkit.createInventory(null, 45, main.GetPlugin().getConfig().getString("Config.Flags").replace("&", "§"));
		
				// Each flag item is built the same way: fetch the meta, set the converted name,
				// wrap the single converted lore line in a list, and write the meta back, because
				// changes to the fetched meta only reach the stack through setItemMeta.
				ItemStack PVPOn = new ItemStack(Material.DIAMOND_SWORD);
				ItemMeta PVPOnMeta = PVPOn.getItemMeta();
				PVPOnMeta.setDisplayName(main.GetPlugin().getConfig().getString("Config.PVPOn").replace("&", "§"));
				ArrayList<String> PVPOnLore = new ArrayList<String>();
				PVPOnLore.add(main.GetPlugin().getConfig().getString("Config.PVPOnLore").replace("&", "§"));
				PVPOnMeta.setLore(PVPOnLore);
				PVPOn.setItemMeta(PVPOnMeta);
				

				ItemStack PVPOff = new ItemStack(Material.STONE_SWORD);
				ItemMeta PVPOffMeta = PVPOff.getItemMeta();
				PVPOffMeta.setDisplayName(main.GetPlugin().getConfig().getString("Config.PVPOff").replace("&", "§"));
				ArrayList<String> PVPOffLore = new ArrayList<String>();
				PVPOffLore.add(main.GetPlugin().getConfig().getString("Config.PVPOffLore").replace("&", "§"));
				PVPOffMeta.setLore(PVPOffLore);
				PVPOff.setItemMeta(PVPOffMeta);
				
				// The TNT, chest and emerald pairs use the same material for on and off, so only
				// the configured names and lore tell each pair apart.
				ItemStack TNTOff = new ItemStack(Material.TNT);
				ItemMeta TNTOffMeta = TNTOff.getItemMeta();
				TNTOffMeta.setDisplayName(main.GetPlugin().getConfig().getString("Config.TNTOff").replace("&", "§"));
				ArrayList<String> TNTOffLore = new ArrayList<String>();
				TNTOffLore.add(main.GetPlugin().getConfig().getString("Config.TNTOffLore").replace("&", "§"));
				TNTOffMeta.setLore(TNTOffLore);
				TNTOff.setItemMeta(TNTOffMeta);
				
				ItemStack TNTOn = new ItemStack(Material.TNT);
				ItemMeta TNTOnMeta = TNTOn.getItemMeta();
				TNTOnMeta.setDisplayName(main.GetPlugin().getConfig().getString("Config.TNTOn").replace("&", "§"));
				ArrayList<String> TNTOnLore = new ArrayList<String>();
				TNTOnLore.add(main.GetPlugin().getConfig().getString("Config.TNTOnLore").replace("&", "§"));
				TNTOnMeta.setLore(TNTOnLore);
				TNTOn.setItemMeta(TNTOnMeta);
				
				ItemStack ChestOn = new ItemStack(Material.CHEST);
				ItemMeta ChestOnMeta = ChestOn.getItemMeta();
				ChestOnMeta.setDisplayName(main.GetPlugin().getConfig().getString("Config.TrappChestOn").replace("&", "§"));
				ArrayList<String> ChestOnLore = new ArrayList<String>();
				ChestOnLore.add(main.GetPlugin().getConfig().getString("Config.TrappChestOnLore").replace("&", "§"));
				ChestOnMeta.setLore(ChestOnLore);
				ChestOn.setItemMeta(ChestOnMeta);
				
				ItemStack ChestOff = new ItemStack(Material.CHEST);
				ItemMeta ChestOffMeta = ChestOff.getItemMeta();
				ChestOffMeta.setDisplayName(main.GetPlugin().getConfig().getString("Config.TrappChestOff").replace("&", "§"));
				ArrayList<String> ChestOffLore = new ArrayList<String>();
				ChestOffLore.add(main.GetPlugin().getConfig().getString("Config.TrappChestOffLore").replace("&", "§"));
				ChestOffMeta.setLore(ChestOffLore);
				ChestOff.setItemMeta(ChestOffMeta);
				
				ItemStack VillagerOn = new ItemStack(Material.EMERALD);
				ItemMeta VillagerOnMeta = VillagerOn.getItemMeta();
				VillagerOnMeta.setDisplayName(main.GetPlugin().getConfig().getString("Config.VillagerOn").replace("&", "§"));
				ArrayList<String> VillagerOnLore = new ArrayList<String>();
				VillagerOnLore.add(main.GetPlugin().getConfig().getString("Config.VillagerOnLore").replace("&", "§"));
				VillagerOnMeta.setLore(VillagerOnLore);
				VillagerOn.setItemMeta(VillagerOnMeta);
				
				ItemStack VillagerOff = new ItemStack(Material.EMERALD);
				ItemMeta VillagerOffMeta = VillagerOff.getItemMeta();
				VillagerOffMeta.setDisplayName(main.GetPlugin().getConfig().getString("Config.VillagerOff").replace("&", "§"));
				ArrayList<String> VillagerOffLore = new ArrayList<String>();
				VillagerOffLore.add(main.GetPlugin().getConfig().getString("Config.VillagerOffLore").replace("&", "§"));
				VillagerOffMeta.setLore(VillagerOffLore);
				VillagerOff.setItemMeta(VillagerOffMeta);
				
				// The filler pane gets a configured name but no lore, and this one stack is placed
				// in every slot not used by a flag item.
				ItemStack holder = new ItemStack(Material.BLACK_STAINED_GLASS_PANE);
				ItemMeta holderMeta = holder.getItemMeta();
				holderMeta.setDisplayName(main.GetPlugin().getConfig().getString("Config.Holder").replace("&", "§"));
				holder.setItemMeta(holderMeta);
				
				Flag.setItem(0, holder);
				Flag.setItem(1, holder);
				Flag.setItem(2, holder);
				Flag.setItem(3, holder);
				Flag.setItem(4, holder);
				Flag.setItem(5, holder);
				Flag.setItem(6, holder);
				Flag.setItem(7, holder);
				Flag.setItem(8, holder);
				
				Flag.setItem(9, holder);
				// Row two (slots 9 to 17) holds the on-items at columns 1, 3, 5 and 7, with filler
				// between them.
				Flag.setItem(10, PVPOn);
				Flag.setItem(11, holder);
				Flag.setItem(12, ChestOn);
				Flag.setItem(13, holder);
				Flag.setItem(14, TNTOn);
				Flag.setItem(15, holder);
				Flag.setItem(16, VillagerOn);
				Flag.setItem(17, holder);
				
				Flag.setItem(18, holder);
				Flag.setItem(19, holder);
				Flag.setItem(20, holder);
				Flag.setItem(21, holder);
				Flag.setItem(22, holder);
				Flag.setItem(23, holder);
				Flag.setItem(24, holder);
				Flag.setItem(25, holder);
				Flag.setItem(26, holder);
				
				Flag.setItem(27, holder);
				// Row four repeats the pattern for the off-items, so each off-item sits 18 slots
				// (two rows) below its on-item; for example, PVP on at 10 pairs with PVP off at
				// 28.
				Flag.setItem(28, PVPOff);
				Flag.setItem(29, holder);
				Flag.setItem(30, ChestOff);
				Flag.setItem(31, holder);
				Flag.setItem(32, TNTOff);
				Flag.setItem(33, holder);
				Flag.setItem(34, VillagerOff);
				Flag.setItem(35, holder);
				
				Flag.setItem(36, holder);
				Flag.setItem(37, holder);
				Flag.setItem(38, holder);
				Flag.setItem(39, holder);
				Flag.setItem(40, holder);
				Flag.setItem(41, holder);
				Flag.setItem(42, holder);
				Flag.setItem(43, holder);
				Flag.setItem(44, holder);
				
				// The current view is closed first, so the flags menu replaces the Plots menu
				// instead of stacking on it.
				p.closeInventory();
				p.openInventory(Flag);
			}
		}
		
	}
}
