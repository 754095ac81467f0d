// Stand-in for the Paper API and its server.
package org.bukkit;

import dev.dejvokep.boostedyaml.YamlDocument;
import java.lang.reflect.Method;
import java.util.*;
import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.TextComponent;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.java.JavaPlugin;

public class Bukkit {
    public static final Bukkit server = new Bukkit();
    public static final List<String> printed = new ArrayList<>();
    public static final Map<String, Command> commands = new HashMap<>();
    public static final Player steve = new Player();
    private static final List<Listener> listeners = new ArrayList<>();
    private static boolean whitelist;
    public static boolean stopped;

    public static void print(String line) {
        printed.add(line);
        System.out.println(line);
    }

    public static String content(Component component) { return ((TextComponent) component).content(); }

    /**
     * Ignores the owner, which Paper keeps as the inventory's holder.
     */
    public static Inventory createInventory(Object owner, int size, Component title) { return new Inventory(size, content(title)); }

    public static void broadcast(Component message) { print(content(message)); }

    public static void shutdown() {
        print("Server stopped");
        stopped = true;
    }

    public static boolean hasWhitelist() { return whitelist; }

    public static void setWhitelist(boolean value) { whitelist = value; }

    public static void dispatchCommand(CommandSender sender, String line) {
        String[] words = line.split(" ");
        Command command = commands.get(words[0]);
        if (command != null) command.executor.onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
        else print("> " + line);
        if (line.equals("restart")) shutdown();
    }

    public static CommandSender getConsoleSender() { return Bukkit::print; }

    public static Bukkit getScheduler() { return server; }

    /**
     * Always only Steve; Paper lists whoever is actually online.
     */
    public static List<Player> getOnlinePlayers() { return List.of(steve); }

    public Bukkit getPluginManager() { return this; }

    /**
     * Ignores the plugin; Paper ties each listener to its plugin.
     */
    public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }

    /**
     * Runs the task at once and ignores the delay, unlike Paper, whose scheduler runs it after
     * that many ticks.
     */
    public void runTaskLater(JavaPlugin plugin, Runnable task, long delay) { task.run(); }

    public static void enablePlugin() throws Exception {
        YamlDocument yaml = YamlDocument.create(Bukkit.class.getResourceAsStream("/plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName(yaml.getString("main")).getDeclaredConstructor().newInstance();
        plugin.name = yaml.getString("name");
        for (String name : yaml.getSection("commands").getRoutesAsStrings(false)) commands.put(name, new Command());
        plugin.onEnable();
    }

    public static void run(String line) throws Exception {
        if (line.startsWith("click ")) {
            InventoryClickEvent event = new InventoryClickEvent(Integer.parseInt(line.substring(6)));
            for (Listener listener : listeners) {
                for (Method method : listener.getClass().getMethods()) {
                    if (method.isAnnotationPresent(EventHandler.class)) method.invoke(listener, event);
                }
            }
        } else {
            dispatchCommand(line.startsWith("console ") ? getConsoleSender() : steve, line.replaceFirst("^console ", ""));
        }
    }

    public static void main(String[] args) throws Exception {
        enablePlugin();
        Scanner input = new Scanner(System.in);
        while (!stopped && input.hasNextLine()) run(input.nextLine());
    }
}
