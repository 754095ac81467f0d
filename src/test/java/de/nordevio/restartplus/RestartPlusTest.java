/*
 * Drives the plugin through the stub server by feeding it command and click lines and comparing
 * the joined printed log with expected text. The plugin is enabled once for the class, and each
 * run clears the shared log first, so an assertion sees only the output of its own lines.
 */
package de.nordevio.restartplus;

import static org.junit.Assert.*;

import java.io.File;
import org.bukkit.Bukkit;
import org.junit.BeforeClass;
import org.junit.Test;

public class RestartPlusTest {

    @BeforeClass
    public static void enable() throws Exception {
        // Deleting first makes the exists check prove that enabling wrote the config file.
        new File("plugins/RestartPlus/config.yml").delete();
        Bukkit.enablePlugin();
        assertTrue(new File("plugins/RestartPlus/config.yml").exists());
    }

    private static String run(String... lines) throws Exception {
        Bukkit.printed.clear();
        for (String line : lines) Bukkit.run(line);
        return String.join("\n", Bukkit.printed);
    }

    @Test
    public void commandOpensMenus() throws Exception {
        assertEquals("This command can only be used by players.", run("console restart+"));
        assertEquals("Menu: §8Server Management\nclick cancelled: true\nMenu: §2Confirm Action: Restart", run("restart+", "click 0", "click 2"));
    }

    @Test
    public void maintenanceToggles() throws Exception {
        assertTrue(run("restart+", "click 4", "click 4", "restart+", "click 4", "click 4").matches("(?s).*§aON.*§cOFF.*"));
    }

    @Test
    public void restartCountsDown() throws Exception {
        String expected = "";
        // Steve's action bar gets every second, but the broadcast line appears only at 10 and from
        // 5 down; for 7 only the bar line is added.
        for (int i = 10; i > 0; i--) expected += (i == 10 || i <= 5 ? "Restart in " + i + "s\n" : "") + "Steve's bar: Restart in " + i + "s\n";
        assertTrue(run("restart+", "click 2", "click 4").contains(expected + "> save-all\nRestarting...\n> restart\nServer stopped"));
    }

    @Test
    public void shutdownStops() throws Exception {
        assertTrue(run("restart+", "click 6", "click 4").contains("Shutting down server...\nServer stopped"));
    }
}
