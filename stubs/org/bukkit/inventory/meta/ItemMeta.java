// Stand-in for the Paper API: no client draws names or lore here, so ItemMeta keeps nothing.
package org.bukkit.inventory.meta;

import java.util.List;
import net.kyori.adventure.text.Component;

public class ItemMeta {
    public void displayName(Component name) {}

    public void lore(List<Component> lore) {}
}
