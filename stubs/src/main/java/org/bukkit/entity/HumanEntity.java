// Stand-in for the Spigot API's org.bukkit.entity.HumanEntity: the one who clicks an inventory.
package org.bukkit.entity;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public interface HumanEntity {

    String getName();

    InventoryView openInventory(Inventory inventory);

    void closeInventory();
}
