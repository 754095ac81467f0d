// Stand-in for the Paper API.
package org.bukkit.inventory;

public class Inventory {
    private final String title;
    public final ItemStack[] items;

    /**
     * Takes any size; Paper needs multiples of nine.
     */
    public Inventory(int size, String title) {
        this.title = title;
        items = new ItemStack[size];
    }

    public String getTitle() { return title; }

    public void setItem(int slot, ItemStack item) { items[slot] = item; }
}
