// Stand-in for the Paper API.
package org.bukkit.event.inventory;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent {
    private final int slot;

    public InventoryClickEvent(int slot) { this.slot = slot; }

    public CommandSender getWhoClicked() { return Bukkit.steve; }

    public Inventory getView() { return Bukkit.steve.open; }

    public ItemStack getCurrentItem() { return getView().items[slot]; }

    /**
     * Only prints the flag; Paper's cancel stops the click taking effect.
     */
    public void setCancelled(boolean cancel) { Bukkit.print("click cancelled: " + cancel); }
}
