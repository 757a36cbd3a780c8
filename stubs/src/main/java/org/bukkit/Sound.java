// Server stand-in, not the real Bukkit API.
package org.bukkit;

public enum Sound {
    ENTITY_PLAYER_LEVELUP
}
