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
 * Builds the biome selection menu when the matching entry in the "§bPlots" menu is clicked. Clicks
 * inside that 45-slot menu are handled in ClickAction by matching display names.
 */
public class Biom implements Listener {
	public Biom(JavaPlugin plugin) {

		// Registering in the constructor means creating a second Biom instance would open the menu
		// twice per click.
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}

	// Nethode = klick
	@EventHandler(priority = EventPriority.HIGH)
	public void onPlayerClick(InventoryClickEvent event) {
		// The cast assumes only players click inventories; any other HumanEntity would throw here.
		Player p = (Player) event.getWhoClicked();// Spieler ist Klickend bei einem klick auf ein beliebiges inventar
		if (event.getClickedInventory() != null) {// nicht null
			// beim klicken auf das Plots-Menü
			if (event.getClickedInventory().getTitle().equals("§bPlots")) {
				// Cancelling before the name check makes every slot of the Plots menu read-only,
				// even slots that do nothing.
				event.setCancelled(true);// kein nehmen des items
				// The menu entry is found by its display name alone, so Config.Biom must differ
				// from every other entry's name in the Plots menu. A clicked empty slot or an item
				// without meta is not filtered out before this call.
				if (event.getCurrentItem().getItemMeta().getDisplayName().equals(
						main.GetPlugin().getConfig().getString("Config.Biom").replace("&", "§"))) {

					// The new inventory's title equals the clicked entry's name, and ClickAction
					// picks out this menu by that same title. If Config.Biom is changed, both
					// places stay in step.
					Inventory Biome = Bukkit.createInventory(null, 45,
							main.GetPlugin().getConfig().getString("Config.Biom").replace("&", "§"));

					// The data value 3 selects a log variant through the legacy numeric damage
					// field.
					ItemStack jungle = new ItemStack(Material.LOG, 1, (short) 3);
					ItemMeta jungleMeta = jungle.getItemMeta();
					jungleMeta.setDisplayName(
							main.GetPlugin().getConfig().getString("Config.JungleBiom").replace("&", "§"));
					jungle.setItemMeta(jungleMeta);

					ItemStack ebene = new ItemStack(Material.GRASS);
					ItemMeta ebeneMeta = ebene.getItemMeta();
					ebeneMeta.setDisplayName(
							main.GetPlugin().getConfig().getString("Config.GrassLandBiom").replace("&", "§"));
					ebene.setItemMeta(ebeneMeta);

					ItemStack nether = new ItemStack(Material.NETHERRACK);
					ItemMeta netherMeta = nether.getItemMeta();
					netherMeta
							.setDisplayName(main.GetPlugin().getConfig().getString("Config.NetherBiom").replace("&", "§"));
					nether.setItemMeta(netherMeta);

					ItemStack sand = new ItemStack(Material.SAND);
					ItemMeta sandMeta = sand.getItemMeta();
					sandMeta.setDisplayName(main.GetPlugin().getConfig().getString("Config.SandBiom").replace("&", "§"));
					sand.setItemMeta(sandMeta);

					// The data value 2 selects a dirt variant through the legacy damage field.
					ItemStack taiger = new ItemStack(Material.DIRT, 1, (short) 2);
					ItemMeta taigerMeta = taiger.getItemMeta();
					taigerMeta.setDisplayName(
							main.GetPlugin().getConfig().getString("Config.TaigerBiom").replace("&", "§"));
					taiger.setItemMeta(taigerMeta);

					ItemStack eis = new ItemStack(Material.ICE);
					ItemMeta eisMeta = eis.getItemMeta();
					eisMeta.setDisplayName(main.GetPlugin().getConfig().getString("Config.IceBiom").replace("&", "§"));
					eis.setItemMeta(eisMeta);

					ItemStack birke = new ItemStack(Material.LOG, 1, (short) 2);
					ItemMeta birkeMeta = birke.getItemMeta();
					birkeMeta.setDisplayName(main.GetPlugin().getConfig().getString("Config.BirchBiom").replace("&", "§"));
					birke.setItemMeta(birkeMeta);

					ItemStack wald = new ItemStack(Material.LOG);
					ItemMeta waldMeta = wald.getItemMeta();
					waldMeta
							.setDisplayName(main.GetPlugin().getConfig().getString("Config.ForestBiom").replace("&", "§"));
					wald.setItemMeta(waldMeta);

					ItemStack hills = new ItemStack(Material.EMERALD);
					ItemMeta hillsMeta = hills.getItemMeta();
					hillsMeta
							.setDisplayName(main.GetPlugin().getConfig().getString("Config.HillsBiom").replace("&", "§"));
					hills.setItemMeta(hillsMeta);

					ItemStack sumpf = new ItemStack(Material.WATER_LILY);
					ItemMeta sumpfMeta = sumpf.getItemMeta();
					sumpfMeta
							.setDisplayName(main.GetPlugin().getConfig().getString("Config.SwampBiom").replace("&", "§"));
					sumpf.setItemMeta(sumpfMeta);

					ItemStack pilz = new ItemStack(Material.RED_MUSHROOM);
					ItemMeta pilzMeta = pilz.getItemMeta();
					pilzMeta.setDisplayName(
							main.GetPlugin().getConfig().getString("Config.MushroomBiom").replace("&", "§"));
					pilz.setItemMeta(pilzMeta);

					ItemStack ozean = new ItemStack(Material.RAW_FISH);
					ItemMeta ozeanMeta = ozean.getItemMeta();
					ozeanMeta.setDisplayName(main.GetPlugin().getConfig().getString("Config.OceanBiom").replace("&", "§"));
					ozean.setItemMeta(ozeanMeta);

					ItemStack strand = new ItemStack(Material.SUGAR_CANE);
					ItemMeta strandMeta = strand.getItemMeta();
					strandMeta
							.setDisplayName(main.GetPlugin().getConfig().getString("Config.BeachBiom").replace("&", "§"));
					strand.setItemMeta(strandMeta);

					ItemStack sava = new ItemStack(Material.LOG_2);
					// The meta is copied from the ice item rather than from sava, so this entry
					// carries whatever eis meta holds apart from the name set next.
					ItemMeta savaMeta = eis.getItemMeta();
					savaMeta
							.setDisplayName(main.GetPlugin().getConfig().getString("Config.SavaanaBiom").replace("&", "§"));
					sava.setItemMeta(savaMeta);

					// The data value 15 selects a pane colour. These filler panes have their own
					// display name; if it matches a biome name, a click on a pane would trigger
					// that biome.
					ItemStack holder = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 15);
					ItemMeta holderMeta = holder.getItemMeta();
					holderMeta.setDisplayName(main.GetPlugin().getConfig().getString("Config.Holder").replace("&", "§"));
					holder.setItemMeta(holderMeta);

					// Slots 0 to 44 fill all five rows of nine. Rows 2 and 4 hold seven biome
					// items each at columns 1 to 7, and holders fill the border.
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
					Biome.setItem(18, holder);
					Biome.setItem(19, holder);
					Biome.setItem(20, holder);
					Biome.setItem(21, holder);
					Biome.setItem(22, holder);
					Biome.setItem(23, holder);
					Biome.setItem(24, holder);
					Biome.setItem(25, holder);
					Biome.setItem(26, holder);
					Biome.setItem(27, holder);
					Biome.setItem(28, sumpf);
					Biome.setItem(29, pilz);
					Biome.setItem(30, ozean);
					Biome.setItem(31, strand);
					Biome.setItem(32, sava);
					Biome.setItem(33, hills);
					Biome.setItem(34, wald);
					Biome.setItem(35, holder);
					Biome.setItem(36, holder);
					Biome.setItem(37, holder);
					Biome.setItem(38, holder);
					Biome.setItem(39, holder);
					Biome.setItem(40, holder);
					Biome.setItem(41, holder);
					Biome.setItem(42, holder);
					Biome.setItem(43, holder);
					Biome.setItem(44, holder);

					// The Plots menu is closed first, then the biome menu is opened in its place.
					p.closeInventory();
					p.openInventory(Biome);// spieler öffnet das inventar
				}

			}
		}
	}
}
