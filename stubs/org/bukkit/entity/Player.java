// Stand-in for the Paper API: Steve, who is shown what is printed.
package org.bukkit.entity;

import net.kyori.adventure.text.Component;
import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public class Player implements CommandSender {
    public Inventory open;

    public void sendMessage(String message) { Bukkit.print("Steve: " + message); }

    public void sendActionBar(Component message) { Bukkit.print("Steve's bar: " + Bukkit.content(message)); }

    /**
     * Only stores and logs it; Paper shows the menu to the client.
     */
    public void openInventory(Inventory inventory) {
        open = inventory;
        Bukkit.print("Menu: " + inventory.getTitle());
    }

    public void closeInventory() {
        open = null;
        Bukkit.print("Menu closed");
    }
}
