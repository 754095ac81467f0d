/*
 * A Bukkit plugin that lets a player restart the server, toggle the whitelist or shut the server
 * down through a one-row inventory menu. The command handler opens the main menu, and clicks in it
 * are caught by the inventory listener, which opens a confirm menu whose title carries the chosen
 * action. Clicking the confirm item passes that title to executeAction, which picks the action by
 * substring. A restart starts a once-per-second countdown task that reads its delay, pre-restart
 * commands and messages from config, and the restarting flag stops any later request from starting
 * another countdown.
 */
package de.nordevio.restartplus;

import java.util.List;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.jetbrains.annotations.NotNull;

/**
 * The same instance serves as command executor and event listener, and onEnable registers it for
 * both.
 */
public class RestartPlus extends JavaPlugin implements Listener, CommandExecutor {

    private final String MAIN_TITLE = "§8Server Management";
    private final String CONFIRM_TITLE = "§2Confirm Action: ";
    /**
     * Set when the first countdown starts. Nothing here clears it, so every later restart
     * confirmation returns at once.
     */
    private boolean restarting;

    @Override
    public void onEnable() {
        saveDefaultConfig(); // Ensure config.yml exists
        // getCommand returns null when the command is not declared in plugin.yml, so setExecutor
        // is only called when the command exists.
        if (getCommand("restart+") != null) getCommand("restart+").setExecutor(this);
        getServer().getPluginManager().registerEvents(this, this);
        getLogger().info("RestartPlus (English) has been enabled!");
    }

    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command command, @NotNull String label, @NotNull String[] args) {
        if (sender instanceof Player player) {
            openMainMenu(player);
        } else {
            sender.sendMessage("This command can only be used by players.");
        }
        // Returning true marks the command as handled, so Bukkit does not print the usage text.
        return true;
    }

    public void openMainMenu(Player player) {
        // A null holder and nine slots give one row, and the three actions sit in slots 2, 4 and
        // 6.
        Inventory inv = Bukkit.createInventory(null, 9, Component.text(MAIN_TITLE));
        inv.setItem(2, createItem(Material.REPEATER, "§cRestart", "§7Start countdown from config"));
        inv.setItem(4, createItem(Material.IRON_DOOR, "§eMaintenance", "§7Toggle Whitelist"));
        inv.setItem(6, createItem(Material.TNT, "§4Shutdown", "§7Instant shutdown"));
        player.openInventory(inv);
    }

    public void openConfirmMenu(Player player, String action) {
        // The action name goes into the title so the click handler can recover it later from the
        // title alone.
        Inventory inv = Bukkit.createInventory(null, 9, Component.text(CONFIRM_TITLE + action));
        inv.setItem(4, createItem(Material.LIME_CONCRETE, "§aConfirm " + action, "§7Click to execute"));
        player.openInventory(inv);
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        if (!(event.getWhoClicked() instanceof Player player)) return;

        // Menus are recognised by their title
        String title = event.getView().getTitle();
        ItemStack clicked = event.getCurrentItem();

        // Empty slots return before the cancel below, so clicks on them are not cancelled.
        if (clicked == null || clicked.getType() == Material.AIR) return;

        if (title.equals(MAIN_TITLE) || title.startsWith(CONFIRM_TITLE)) {
            // Cancelling keeps players from taking the menu items into their own inventory.
            event.setCancelled(true);

            if (title.equals(MAIN_TITLE)) {
                // Buttons are matched by material, not by display name.
                if (clicked.getType() == Material.REPEATER) openConfirmMenu(player, "Restart");
                else if (clicked.getType() == Material.IRON_DOOR) openConfirmMenu(player, "Maintenance");
                else if (clicked.getType() == Material.TNT) openConfirmMenu(player, "Shutdown");
            }
            else {
                if (clicked.getType() == Material.LIME_CONCRETE) {
                    // For a title such as CONFIRM_TITLE + "Restart", executeAction finds "Restart"
                    // in it and starts the countdown.
                    executeAction(player, title);
                    player.closeInventory();
                }
            }
        }
    }

    private void executeAction(Player player, String title) {
        if (title.contains("Restart")) {
            startRestartCountdown();
        } else if (title.contains("Shutdown")) {
            // Using Component for broadcasting
            Bukkit.broadcast(Component.text("Shutting down server...", NamedTextColor.DARK_RED));
            Bukkit.shutdown();
        } else if (title.contains("Maintenance")) {
            // Inverts the current state: an active whitelist is switched off, an inactive one is
            // switched on.
            boolean newState = !Bukkit.hasWhitelist();
            Bukkit.setWhitelist(newState);
            player.sendMessage("§eMaintenance Mode: " + (newState ? "§aON" : "§cOFF"));
        }
    }

    private void startRestartCountdown() {
        if (restarting) return;
        restarting = true;
        // Falls back to 10 when the key is missing.
        int seconds = getConfig().getInt("restart-delay", 10);
        List<String> preCommands = getConfig().getStringList("pre-restart-commands");

        // Reading config with %seconds% placeholder
        String chatMsg = getConfig().getString("messages.countdown-chat", "Restart in %seconds%s");
        String actionMsg = getConfig().getString("messages.countdown-actionbar", "Restart in %seconds%s");

        // The first run happens at once, then every 20 ticks, which is one second. With a delay of
        // 10, runs count 10 down to 1, and the run at 0 comes ten seconds after the start.
        new BukkitRunnable() {
            int timer = seconds;

            @Override
            public void run() {
                // A delay of 0 or less in config reaches this branch on the very first run, with
                // no countdown messages.
                if (timer <= 0) {
                    // Running pre-commands
                    for (String cmd : preCommands) {
                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), cmd);
                    }
                    // Restart (0.5 seconds delay after pre-commands)
                    Bukkit.getScheduler().runTaskLater(RestartPlus.this, () -> {
                        Bukkit.broadcast(Component.text(getConfig().getString("messages.restart-now", "Restarting..."), NamedTextColor.RED));
                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "restart");
                    }, 10L);
                    // Stops the repeating task so this branch runs only once.
                    cancel();
                    return;
                }

                // Chat message every 5 seconds and in each of the last 5 seconds
                if (timer <= 5 || timer % 5 == 0) {
                    Bukkit.broadcast(Component.text(chatMsg.replace("%seconds%", String.valueOf(timer))));
                }

                // ActionBar message every second
                for (Player all : Bukkit.getOnlinePlayers()) {
                    all.sendActionBar(Component.text(actionMsg.replace("%seconds%", String.valueOf(timer))));
                }

                timer--;
            }
        }.runTaskTimer(this, 0L, 20L);
    }

    private ItemStack createItem(Material mat, String name, String lore) {
        ItemStack item = new ItemStack(mat);
        ItemMeta meta = item.getItemMeta();
        // getItemMeta can return null, for example for AIR. The item is then returned without a
        // name or lore.
        if (meta != null) {
            meta.displayName(Component.text(name));
            meta.lore(List.of(Component.text(lore)));
            item.setItemMeta(meta);
        }
        return item;
    }
}
