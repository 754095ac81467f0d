// Stand-in for the Paper API.
package org.bukkit;

public enum Material { AIR, IRON_DOOR, LIME_CONCRETE, REPEATER, TNT }
