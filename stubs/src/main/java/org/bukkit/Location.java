// Server stand-in, not the real Bukkit API.
package org.bukkit;

public class Location {
}
