/*
 * Shows a one-row yes/no dialog when a player clicks one of the four action items in the plot menu
 * that Plotverwaltung opens. That menu is recognised by its title equalling the colour-converted
 * "Config.Plot" text. Each of the four branches compares the clicked item's display name with one
 * configured action name (clear, delete, merge, buy) and opens a nine-slot dialog titled by that
 * action's own AcceptGui key. All four dialogs share one layout, an emerald accept button at slot
 * 2 and a redstone deny button at slot 6 with filler panes elsewhere, so only the title shows
 * which action is being confirmed.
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

public class acceptgui implements Listener {

	public acceptgui(JavaPlugin plugin) {
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}

	@EventHandler(priority = EventPriority.HIGH)
	public void onPlayerClick(InventoryClickEvent event) {
		Player p = (Player) event.getWhoClicked();

		// The expected title is rebuilt from config on every click, and it matches the title
		// Plotverwaltung gave the menu because both use the same key and the same conversion.
		if (event.getClickedInventory() != null
				&& event.getView().getTitle().equals(main.GetPlugin().getConfig().getString("Config.Plot").replace("&", "§"))) {
			// Every click in this view is cancelled, including clicks in the player's own
			// inventory below, so the menu items stay in place.
			event.setCancelled(true);
			// Empty slots have no item or meta to compare
			if (event.getCurrentItem() == null || event.getCurrentItem().getItemMeta() == null) {
				return;
			}
			// Branches are chosen by display name alone; material and slot play no part.
			if (event.getCurrentItem().getItemMeta().getDisplayName()
					.equals(main.GetPlugin().getConfig().getString("Config.ClearItem").replace("&", "§"))) {
				// Nine slots form one row, and the title from ClearAcceptGui is what tells this
				// dialog apart from the other three.
				Inventory Clear = Bukkit.createInventory(null, 9, main.GetPlugin().getConfig().getString("Config.ClearAcceptGui").replace("&", "§"));
				// The accept and deny buttons get configured names but no lore.
				ItemStack accept = new ItemStack(Material.EMERALD_BLOCK);
				ItemMeta acceptMeta = accept.getItemMeta();
				acceptMeta.setDisplayName(main.GetPlugin().getConfig().getString("Config.Accept").replace("&", "§"));
				accept.setItemMeta(acceptMeta);
				
				ItemStack deny = new ItemStack(Material.REDSTONE_BLOCK);
				ItemMeta denyMeta = deny.getItemMeta();
				denyMeta.setDisplayName(main.GetPlugin().getConfig().getString("Config.Deny").replace("&", "§"));
				deny.setItemMeta(denyMeta);
				
				ItemStack holder = new ItemStack(Material.BLACK_STAINED_GLASS_PANE);
				ItemMeta holderMeta = holder.getItemMeta();
				holderMeta.setDisplayName(main.GetPlugin().getConfig().getString("Config.Holder").replace("&", "§"));
				holder.setItemMeta(holderMeta);
				
				Clear.setItem(0, holder);
				Clear.setItem(1, holder);
				// Accept sits at slot 2 and deny at slot 6, two columns in from each edge, with
				// filler in every other slot.
				Clear.setItem(2, accept);
				Clear.setItem(3, holder);
				Clear.setItem(4, holder);
				Clear.setItem(5, holder);
				Clear.setItem(6, deny);
				Clear.setItem(7, holder);
				Clear.setItem(8, holder);
				
				// The plot menu is closed before the dialog opens in its place.
				p.closeInventory();
				p.openInventory(Clear);
			}
			if (event.getCurrentItem().getItemMeta().getDisplayName()
					.equals(main.GetPlugin().getConfig().getString("Config.DeleteItem").replace("&", "§"))) {
				// Same layout as the clear dialog, titled from DeleteAcceptGui.
				Inventory Delete = Bukkit.createInventory(null, 9, main.GetPlugin().getConfig().getString("Config.DeleteAcceptGui").replace("&", "§"));
				ItemStack accept = new ItemStack(Material.EMERALD_BLOCK);
				ItemMeta acceptMeta = accept.getItemMeta();
				acceptMeta.setDisplayName(main.GetPlugin().getConfig().getString("Config.Accept").replace("&", "§"));
				accept.setItemMeta(acceptMeta);
				
				ItemStack deny = new ItemStack(Material.REDSTONE_BLOCK);
				ItemMeta denyMeta = deny.getItemMeta();
				denyMeta.setDisplayName(main.GetPlugin().getConfig().getString("Config.Deny").replace("&", "§"));
				deny.setItemMeta(denyMeta);
				
				ItemStack holder = new ItemStack(Material.BLACK_STAINED_GLASS_PANE);
				ItemMeta holderMeta = holder.getItemMeta();
				holderMeta.setDisplayName(main.GetPlugin().getConfig().getString("Config.Holder").replace("&", "§"));
				holder.setItemMeta(holderMeta);
				
				Delete.setItem(0, holder);
				Delete.setItem(1, holder);
				Delete.setItem(2, accept);
				Delete.setItem(3, holder);
				Delete.setItem(4, holder);
				Delete.setItem(5, holder);
				Delete.setItem(6, deny);
				Delete.setItem(7, holder);
				Delete.setItem(8, holder);
				
				p.closeInventory();
				p.openInventory(Delete);
			}
			if (event.getCurrentItem().getItemMeta().getDisplayName()
					.equals(main.GetPlugin().getConfig().getString("Config.MergeItem").replace("&", "§"))) {
				// Same layout again, titled from MergeAcceptGui.
				Inventory Merge = Bukkit.createInventory(null, 9, main.GetPlugin().getConfig().getString("Config.MergeAcceptGui").replace("&", "§"));
				ItemStack accept = new ItemStack(Material.EMERALD_BLOCK);
				ItemMeta acceptMeta = accept.getItemMeta();
				acceptMeta.setDisplayName(main.GetPlugin().getConfig().getString("Config.Accept").replace("&", "§"));
				accept.setItemMeta(acceptMeta);
				
				ItemStack deny = new ItemStack(Material.REDSTONE_BLOCK);
				ItemMeta denyMeta = deny.getItemMeta();
				denyMeta.setDisplayName(main.GetPlugin().getConfig().getString("Config.Deny").replace("&", "§"));
				deny.setItemMeta(denyMeta);
				
				ItemStack holder = new ItemStack(Material.BLACK_STAINED_GLASS_PANE);
				ItemMeta holderMeta = holder.getItemMeta();
				holderMeta.setDisplayName(main.GetPlugin().getConfig().getString("Config.Holder").replace("&", "§"));
				holder.setItemMeta(holderMeta);
				
				Merge.setItem(0, holder);
				Merge.setItem(1, holder);
				Merge.setItem(2, accept);
				Merge.setItem(3, holder);
				Merge.setItem(4, holder);
				Merge.setItem(5, holder);
				Merge.setItem(6, deny);
				Merge.setItem(7, holder);
				Merge.setItem(8, holder);
				
				p.closeInventory();
				p.openInventory(Merge);
			}
			// The buy item's lore holds the substituted price, but only its name is compared, so a
			// changed BuyPrice does not stop the match.
			if (event.getCurrentItem().getItemMeta().getDisplayName()
					.equals(main.GetPlugin().getConfig().getString("Config.BuyItem").replace("&", "§"))) {
				// Same layout again, titled from BuyAcceptGui.
				Inventory Buy = Bukkit.createInventory(null, 9, main.GetPlugin().getConfig().getString("Config.BuyAcceptGui").replace("&", "§"));
				ItemStack accept = new ItemStack(Material.EMERALD_BLOCK);
				ItemMeta acceptMeta = accept.getItemMeta();
				acceptMeta.setDisplayName(main.GetPlugin().getConfig().getString("Config.Accept").replace("&", "§"));
				accept.setItemMeta(acceptMeta);
				
				ItemStack deny = new ItemStack(Material.REDSTONE_BLOCK);
				ItemMeta denyMeta = deny.getItemMeta();
				denyMeta.setDisplayName(main.GetPlugin().getConfig().getString("Config.Deny").replace("&", "§"));
				deny.setItemMeta(denyMeta);
				
				ItemStack holder = new ItemStack(Material.BLACK_STAINED_GLASS_PANE);
				ItemMeta holderMeta = holder.getItemMeta();
				holderMeta.setDisplayName(main.GetPlugin().getConfig().getString("Config.Holder").replace("&", "§"));
				holder.setItemMeta(holderMeta);
				
				Buy.setItem(0, holder);
				Buy.setItem(1, holder);
				Buy.setItem(2, accept);
				Buy.setItem(3, holder);
				Buy.setItem(4, holder);
				Buy.setItem(5, holder);
				Buy.setItem(6, deny);
				Buy.setItem(7, holder);
				Buy.setItem(8, holder);
				
				p.closeInventory();
				p.openInventory(Buy);
			}
		}
		
	}
	
}
