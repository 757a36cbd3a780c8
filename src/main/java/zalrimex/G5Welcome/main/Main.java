/*
 * Plugin entry point: writes the default config, hands itself to Events, registers the listener,
 * then wires the welcome command.
 */
package zalrimex.G5Welcome.main;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin
{
    public void onEnable()
    {
        FileConfiguration config = getConfig();

        config.options().copyDefaults(true);

        saveDefaultConfig();

        // Must come before registration, because every Events method reads config through this
        // field.
        Events.setMain(this);
        Bukkit.getPluginManager().registerEvents(new Events(), this);

        new WelcomeCmd(this);


    }
}
