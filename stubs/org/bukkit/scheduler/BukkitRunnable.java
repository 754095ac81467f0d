// Stand-in for the Paper API: no time passes; the timer runs until cancelled.
package org.bukkit.scheduler;

import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
    private boolean cancelled;

    public void cancel() { cancelled = true; }

    /**
     * Loops at once until cancelled and ignores delay and period, unlike Bukkit's scheduler.
     */
    public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
        while (!cancelled) run();
    }
}
