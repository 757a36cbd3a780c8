// Server stand-in, not the real Bukkit API.
package org.bukkit.command;

public class CommandSender {
    private final String name;

    public CommandSender(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Always true here; Bukkit checks the sender's permissions.
     */
    public boolean hasPermission(String permission) {
        return true;
    }

    public void sendMessage(String message) {
        System.out.println("[" + name + "] " + message);
    }
}
