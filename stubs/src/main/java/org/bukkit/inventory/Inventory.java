// Stand-in for the Spigot API's org.bukkit.inventory.Inventory: numbered slots holding items.
package org.bukkit.inventory;

public interface Inventory {

    int getSize();

    ItemStack getItem(int index);

    void setItem(int index, ItemStack item);
}
