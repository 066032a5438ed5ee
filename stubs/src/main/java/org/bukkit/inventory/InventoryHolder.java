// Stand-in for the Spigot API's org.bukkit.inventory.InventoryHolder (PlotMenu passes none).
package org.bukkit.inventory;

public interface InventoryHolder {
}
