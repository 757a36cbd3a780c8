/*
 * Handles /welcome for senders holding welcome.admin. help lists the subcommands and reload
 * rereads the config file. enable and disable flip an existing section's enable flag, which Events
 * checks on the next join or quit. The constructor registers this object as the command's executor
 * and a WelcomeCompleter for tab completion.
 */
package zalrimex.G5Welcome.main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class WelcomeCmd implements CommandExecutor
{
    public Main plugin;

    public WelcomeCmd(Main main)
    {
        plugin = main;
        plugin.getCommand("welcome").setExecutor(this);
        plugin.getCommand("welcome").setTabCompleter(new WelcomeCompleter(plugin));
    }
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
    {
        if (!sender.hasPermission("welcome.admin"))
        {
            sender.sendMessage(ChatColor.RED + "You don't have permission (welcome.admin)");
            // Returning false also makes Bukkit send the command's usage text after the permission
            // message.
            return false;
        }
        if(args.length > 0)
        {
            String type = args[0];
            if(type.equalsIgnoreCase("help"))
            {
                sender.sendMessage(ChatColor.GREEN + "Commands:");
                sender.sendMessage(ChatColor.GREEN + "/welcome help");
                sender.sendMessage(ChatColor.GREEN + "/welcome reload");
                sender.sendMessage(ChatColor.GREEN + "/welcome enable <type>");
                sender.sendMessage(ChatColor.GREEN + "/welcome disable <type>");
            }
            else if(type.equalsIgnoreCase("reload"))
            {
                plugin.reloadConfig();
                sender.sendMessage(ChatColor.GREEN + "done!");
            }
            else if(type.equalsIgnoreCase("enable"))
            {
                if(args.length > 1)
                {
                    String target = args[1];
                    // Only sections that already have an enable key are accepted, so "/welcome
                    // enable title" works when title.enable exists, but a mistyped name only gets
                    // an error message.
                    if(plugin.getConfig().isSet(target + ".enable"))
                    {
                        plugin.getConfig().set(target + ".enable", true);
                        sender.sendMessage(ChatColor.GREEN + "done!");
                        // Saving before reloading matters, because a reload first would throw away
                        // the in-memory change before it reaches the file.
                        plugin.saveConfig();
                        plugin.reloadConfig();
                    }
                    else
                    {
                        sender.sendMessage(ChatColor.RED + target + " doesn't exit");
                    }
                }
                else
                {
                    sender.sendMessage(ChatColor.RED + "too few arguments! write /welcome help to get help");
                }
            }
            else if(type.equalsIgnoreCase("disable"))
            {
                if(args.length > 1)
                {
                    String target = args[1];
                    if(plugin.getConfig().isSet(target + ".enable"))
                    {
                        plugin.getConfig().set(target + ".enable", false);
                        sender.sendMessage(ChatColor.GREEN + "done!");
                        plugin.saveConfig();
                        plugin.reloadConfig();
                    }
                    else
                    {
                        sender.sendMessage(ChatColor.RED + target + " doesn't exit");
                    }
                }
                else
                {
                    sender.sendMessage(ChatColor.RED + "too few arguments! write /welcome help to get help");
                }
            }
            else
            {
                sender.sendMessage(ChatColor.YELLOW + type + ChatColor.RED + " doesn't exit.");
            }
        }
        else
        {
            sender.sendMessage(ChatColor.RED + "too few arguments! write /welcome help to get help");
        }
        // Every path past the permission check returns true, so Bukkit adds no usage text even
        // after an error message.
        return true;
    }
}
