// Stand-in for the Paper API.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
    private final Material type;

    public ItemStack(Material type) { this.type = type; }

    public Material getType() { return type; }

    public ItemMeta getItemMeta() { return new ItemMeta(); }

    /**
     * Drops the meta; Paper stores it on the item.
     */
    public void setItemMeta(ItemMeta meta) {}
}
