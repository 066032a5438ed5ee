// Stand-in for the Spigot API's org.bukkit.inventory.ItemStack. As on Spigot, getItemMeta hands
// out a copy of the item's meta and setItemMeta stores a copy.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

    private final Material type;
    private final Meta meta = new Meta();

    public ItemStack(Material type) {
        this.type = type;
    }

    public Material getType() {
        return type;
    }

    public ItemMeta getItemMeta() {
        // Never null here, even for AIR, unlike Spigot.
        return meta.copy();
    }

    public boolean setItemMeta(ItemMeta itemMeta) {
        // A null meta throws here; Spigot accepts null, clearing the meta, and returns true.
        meta.setDisplayName(itemMeta.getDisplayName());
        meta.setLore(itemMeta.getLore());
        return true;
    }

    private static final class Meta implements ItemMeta {

        private String displayName;
        private List<String> lore;

        public String getDisplayName() {
            return displayName;
        }

        public void setDisplayName(String name) {
            displayName = name;
        }

        public List<String> getLore() {
            return lore == null ? null : new ArrayList<String>(lore);
        }

        public void setLore(List<String> lore) {
            this.lore = lore == null ? null : new ArrayList<String>(lore);
        }

        Meta copy() {
            Meta copy = new Meta();
            copy.setDisplayName(displayName);
            copy.setLore(lore);
            return copy;
        }
    }
}
