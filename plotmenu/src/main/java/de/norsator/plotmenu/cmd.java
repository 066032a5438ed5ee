/*
 * Builds a three-row chest menu and opens it for the player who ran the command. An anvil, a book
 * and a beacon, each named from config text, sit in the middle row, and black glass panes fill
 * every other slot. Non-player senders get a config message instead. The config is read through
 * main.GetPlugin(), so the plugin must be enabled first.
 */
package de.norsator.plotmenu;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class cmd implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String lable, String[] args) {
        if (sender instanceof Player) {
            Player p = (Player) sender;

            // With a null holder, the menu belongs to no block or entity. Its 27 slots are three
            // rows of nine, numbered 0 to 26.
            Inventory Plots = Bukkit.createInventory(null, 27, "Plots");
            ItemStack plot = new ItemStack(Material.ANVIL);
            ItemMeta plotMeta = plot.getItemMeta();
            // Replacing "&" with "§" turns config colour codes into Minecraft formatting codes, so
            // "&aPlot" becomes "§aPlot".
            plotMeta.setDisplayName(main.GetPlugin().getConfig().getString("Config.Plot").replace("&", "§"));
            plot.setItemMeta(plotMeta);

            ItemStack biom = new ItemStack(Material.BOOK);
            ItemMeta biomMeta = biom.getItemMeta();
            biomMeta.setDisplayName(main.GetPlugin().getConfig().getString("Config.Biom").replace("&", "§"));
            biom.setItemMeta(biomMeta);

            ItemStack flags = new ItemStack(Material.BEACON);
            ItemMeta flagsMeta = flags.getItemMeta();
            flagsMeta.setDisplayName(main.GetPlugin().getConfig().getString("Config.Flags").replace("&", "§"));
            flags.setItemMeta(flagsMeta);

            ItemStack holder = new ItemStack(Material.BLACK_STAINED_GLASS_PANE);
            ItemMeta holderMeta = holder.getItemMeta();
            // The "§0" prefix shows the filler name in black.
            holderMeta.setDisplayName("§0Holder");
            holder.setItemMeta(holderMeta);

            // Row two spans slots 9 to 17. The three items sit at 11, 13 and 15, with one pane
            // between each pair. The other 24 slots all get the same holder pane.
            Plots.setItem(0, holder);
            Plots.setItem(11, plot);
            Plots.setItem(15, flags);
            Plots.setItem(18, holder);
            Plots.setItem(13, biom);
            Plots.setItem(1, holder);
            Plots.setItem(2, holder);
            Plots.setItem(3, holder);
            Plots.setItem(4, holder);
            Plots.setItem(5, holder);
            Plots.setItem(6, holder);
            Plots.setItem(7, holder);
            Plots.setItem(8, holder);
            Plots.setItem(9, holder);
            Plots.setItem(10, holder);
            Plots.setItem(12, holder);
            Plots.setItem(14, holder);
            Plots.setItem(16, holder);
            Plots.setItem(17, holder);
            Plots.setItem(19, holder);
            Plots.setItem(20, holder);
            Plots.setItem(21, holder);
            Plots.setItem(22, holder);
            Plots.setItem(23, holder);
            Plots.setItem(24, holder);
            Plots.setItem(25, holder);
            Plots.setItem(26, holder);
            p.openInventory(Plots);
        } else {
            sender.sendMessage(main.GetPlugin().getConfig().getString("Config.NoPlayer").replace("&", "§"));
        }
        // Returning true even for console senders keeps Bukkit from printing the command's usage
        // text.
        return true;
    }

}
