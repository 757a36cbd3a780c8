/*
 * Builds tab-completion lists from the typed arguments: the first word is matched against four
 * fixed subcommands, and the second, only after enable or disable, against top-level config
 * sections that have an enable entry.
 */
package zalrimex.G5Welcome.main;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

/**
 * Completes /welcome: the subcommands, then the sections that enable and disable can toggle.
 */
public class WelcomeCompleter implements TabCompleter
{
    public Main plugin;

    public WelcomeCompleter(Main main)
    {
        plugin = main;
    }
    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args)
    {
        List<String> list = new ArrayList<>();
        if(args.length == 1)
        {
            // The prefix is lower-cased first, so "DI" still offers disable.
            for(String type : new String[] {"help", "reload", "enable", "disable"})
                if(type.startsWith(args[0].toLowerCase()))
                    list.add(type);
        }
        else if(args.length == 2 && (args[0].equalsIgnoreCase("enable") || args[0].equalsIgnoreCase("disable")))
        {
            // This prefix is case-sensitive, so "T" won't offer a section named title; any other
            // argument count gets an empty list.
            for(String target : plugin.getConfig().getKeys(false))
                if(plugin.getConfig().isSet(target + ".enable") && target.startsWith(args[1]))
                    list.add(target);
        }
        return list;
    }
}
