// Server stand-in, not the real Bukkit API.
package org.bukkit;

import java.io.File;
import java.util.*;

import org.bukkit.boss.*;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.*;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

/** The server: loads the plug-in from a plugins folder and reads console lines. */
public final class Bukkit {
    private static Bukkit server;
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final List<BossBar> bars = new ArrayList<>();
    private final Set<String> seen = new HashSet<>(), ops = new HashSet<>();
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final CommandSender console = new CommandSender("console");
    private final JavaPlugin plugin;

    public static void main(String[] args) throws Exception {
        Bukkit server = new Bukkit(new File(args.length > 0 ? args[0] : "plugins"));
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            try {
                server.run(in.nextLine());
            } catch (RuntimeException e) {
                System.out.println(e);
            }
        }
    }

    public Bukkit(File pluginsFolder) throws Exception {
        server = this;
        plugin = JavaPlugin.load(pluginsFolder);
    }

    public static Bukkit getServer() {
        return server;
    }

    public static PluginManager getPluginManager() {
        return server.pluginManager;
    }

    /**
     * The flags are dropped here, while Bukkit applies them to the new bar.
     */
    public static BossBar createBossBar(String title, BarColor color, BarStyle style, BarFlag... flags) {
        BossBar bar = new BossBar(title, color, style);
        server.bars.add(bar);
        return bar;
    }

    public static Collection<Player> getOnlinePlayers() {
        return server.players.values();
    }

    public static CommandSender getConsoleSender() {
        return server.console;
    }

    public static boolean dispatchCommand(CommandSender sender, String line) {
        String[] words = line.split(" ");
        Command command = server.plugin.getCommand(words[0]);
        // An unknown command is not run but echoed as "<sender> runs /<line>"; Bukkit would look
        // it up among every registered command, built-in ones included.
        if (command == null) {
            System.out.println(sender.getName() + " runs /" + line);
            return false;
        }
        return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public boolean isOp(String name) {
        return ops.contains(name);
    }

    public void run(String line) {
        String[] words = line.split(" ");
        switch (words[0]) {
            case "join" -> {
                players.put(words[1], new Player(words[1], !seen.add(words[1])));
                fire(new PlayerJoinEvent(players.get(words[1]), ChatColor.YELLOW + words[1] + " joined the game"));
            }
            case "quit" -> {
                fire(new PlayerQuitEvent(players.get(words[1]), ChatColor.YELLOW + words[1] + " left the game"));
                players.remove(words[1]);
            }
            case "op" -> ops.add(words[1]);
            case "tick" -> {
                for (int i = Integer.parseInt(words[1]); i > 0; i--)
                    scheduler.tick();
                bars.forEach(BossBar::show);
            }
            case "tab" -> {
                words = line.substring(5).split(" ", -1);
                System.out.println(plugin.getCommand(words[0]).tabComplete(console, words[0], Arrays.copyOfRange(words, 1, words.length)));
            }
            default -> {
                int at = line.indexOf(": /");
                if (at > 0)
                    dispatchCommand(players.get(line.substring(0, at)), line.substring(at + 3));
                else
                    dispatchCommand(console, line);
            }
        }
    }

    private void fire(PlayerEvent event) {
        pluginManager.callEvent(event);
        // A null message is still sent, printing "null", whereas Bukkit shows no join or quit
        // message when it is set to null.
        players.values().forEach(p -> p.sendMessage(event.getMessage()));
    }
}
