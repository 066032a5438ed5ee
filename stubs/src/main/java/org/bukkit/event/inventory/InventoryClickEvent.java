// Stand-in for the Spigot API's org.bukkit.event.inventory.InventoryClickEvent: a click on a slot
// of the view a player has open, numbered as Spigot's raw slots (the top inventory first, then the
// player's own), or outside both (no clicked inventory, no item).
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent {

    private final InventoryView view;
    private final HumanEntity whoClicked;
    private final Inventory clickedInventory;
    private final ItemStack currentItem;
    private boolean cancelled;

    public InventoryClickEvent(InventoryView view, HumanEntity whoClicked, int slot) {
        this.view = view;
        this.whoClicked = whoClicked;
        Inventory top = view.getTopInventory();
        Inventory bottom = view.getBottomInventory();
        boolean inTop = slot >= 0 && slot < top.getSize();
        boolean inBottom = slot >= top.getSize() && slot < top.getSize() + bottom.getSize();
        this.clickedInventory = inTop ? top : inBottom ? bottom : null;
        // The index here is the raw slot minus the top size, whereas Spigot maps the last nine raw
        // slots to hotbar indexes 0-8.
        this.currentItem = inTop ? top.getItem(slot) : inBottom ? bottom.getItem(slot - top.getSize()) : null;
    }

    public HumanEntity getWhoClicked() {
        return whoClicked;
    }

    public Inventory getClickedInventory() {
        return clickedInventory;
    }

    public InventoryView getView() {
        return view;
    }

    public ItemStack getCurrentItem() {
        return currentItem;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
