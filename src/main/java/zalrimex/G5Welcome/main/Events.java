/*
 * Greets joining players and announces departures, as set in the plugin configuration. onJoin runs
 * the message, title, boss bar, join message, sound and commands sections in that order, each on
 * its own, and onQuit handles the quit section. checkCnf gates every section: its enable flag must
 * be true and, if onlyFirstJoin is set true, the player must be joining for the first time. A boss
 * bar is shown full and then drained by a repeating per-tick task that hides it at zero, and one
 * variant also cycles the title. The static main field must be set through setMain before any
 * event arrives, since every method reads the config through it.
 */
package zalrimex.G5Welcome.main;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarFlag;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class Events implements Listener
{
    /**
     * Shared by all instances and set once by Main.onEnable before the listener is registered.
     */
    public static Main main;
    public static void setMain(Main plugin)
    {
        main = plugin;
    }
    /**
     * Runs every tick after a one-tick delay and sets progress to timer/maxtimer, so with time 100
     * the runs show 1.0, 0.99 and so on down to 0.0 on the 101st run, which hides the bar and
     * cancels the task. When animatedTitle is true it also moves to the next configured title at a
     * fixed tick interval.
     */
    public void Bossbar(int time, BossBar bb, boolean animatedTitle, Player player)
    {
        new BukkitRunnable()
        {
            int timer = time;
            final double maxtimer = time;
            int tickCount = 0;
            // the first title is set when the bar is created
            int messageIndex = 0;
            // Once this turns false it never turns back, so without looping the title stays on the
            // last entry while the bar keeps draining.
            boolean showMessage = true;
            // The list is read once when the task is created, so a config reload does not change
            // the titles of a bar already on screen.
            List<String> messages = main.getConfig().getStringList("bossbar.title-animation.title");
            public void run() {

                if (animatedTitle)
                {
                    tickCount++;
                    // The interval is reread on every tick, so a reload changes the pace of a
                    // running animation; a value of 0 or less advances the title on every tick.
                    if (tickCount >= main.getConfig().getInt("bossbar.title-animation.timer"))
                    {
                        messageIndex++;
                        // With three titles the index goes 1 and then 2, and reaching 3 either
                        // wraps to 0 when loop is on or stops the changes.
                        if (messages.size() <= messageIndex)
                        {
                            if(main.getConfig().getBoolean("bossbar.title-animation.loop"))
                                messageIndex = 0;
                            else
                                showMessage = false;
                        }
                        if(showMessage)
                        {
                            String st = messages.get(messageIndex);

                            st = st.replaceAll("%player%", player.getName());
                            bb.setTitle(ChatColor.translateAlternateColorCodes('&', st));
                        }
                        tickCount = 0;
                    }
                }

                double proc = timer / maxtimer;
                bb.setProgress(proc);
                // timer only drops after it has been shown, so the bar lasts time + 1 runs before
                // it is hidden.
                if (timer < 1)
                {
                    bb.setVisible(false);
                    Bukkit.getServer().getScheduler().cancelTask(this.getTaskId());
                }
                else
                {
                    timer--;
                }
            }
        }.runTaskTimer(main, 1L, 1L);
    }

    /**
     * The same countdown as the animated variant, but it never touches the title.
     */
    public void Bossbar(int time, BossBar bb) {

        new BukkitRunnable()
        {
            int timer = time;
            final double maxtimer = time;

            public void run() {
                double proc = timer / maxtimer;
                bb.setProgress(proc);
                if (timer < 1)
                {
                    bb.setVisible(false);
                    Bukkit.getServer().getScheduler().cancelTask(this.getTaskId());
                }
                else
                {
                    timer--;
                }
            }
        }.runTaskTimer(main, 1L, 1L);
    }



    @EventHandler
    public void onJoin(PlayerJoinEvent e)
    {
        Player p = e.getPlayer();

        if(checkCnf("message", p))
        {

            List<String> mess = main.getConfig().getStringList("message.message");
            for(String st : mess)
            {
                st = st.replaceAll("%player%", p.getName());
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', st));
            }
        }


        if(checkCnf("title", p))
        {
            String title = main.getConfig().getString("title.title");
            String subtitle = main.getConfig().getString("title.subtitle");
            int fadeIn = main.getConfig().getInt("title.fadeIn");
            int stay = main.getConfig().getInt("title.stay");
            int fadeOut = main.getConfig().getInt("title.fadeOut");

            // An empty title is swapped for a single space so that sendTitle still gets a visible
            // title to go with the subtitle.
            if("".equals(title))
                title = " ";
            title = title.replaceAll("%player%", p.getName());
            subtitle = subtitle.replaceAll("%player%", p.getName());
            p.sendTitle(ChatColor.translateAlternateColorCodes('&', title), ChatColor.translateAlternateColorCodes('&', subtitle), fadeIn, stay, fadeOut);
        }

        if(checkCnf("bossbar", p))
        {

            int timer = main.getConfig().getInt("bossbar.time");
            String mess = main.getConfig().getString("bossbar.title");

            // Upper-casing lets the config use lower case; a name that matches no constant makes
            // valueOf throw, and the bar is then not created.
            BarColor color = BarColor.valueOf(main.getConfig().getString("bossbar.color").toUpperCase());
            BarStyle style = BarStyle.valueOf(main.getConfig().getString("bossbar.style").toUpperCase());
            mess = mess.replaceAll("%player%", p.getName());

            BossBar bb = Bukkit.createBossBar(ChatColor.translateAlternateColorCodes('&', mess), color, style, new BarFlag[0]);

            // The online list already holds the joining player, so the addPlayer below matters
            // only when forall is off.
            if(main.getConfig().getBoolean("bossbar.forall"))
            {
                for(Player pp : Bukkit.getOnlinePlayers())
                    bb.addPlayer(pp);
            }
            bb.addPlayer(p);
            // The bar starts full so that its first frame matches the first run of the countdown
            // task.
            bb.setProgress(1.0);
            bb.setVisible(true);


            if(main.getConfig().getBoolean("bossbar.title-animation.enable"))
            {
                // The first animation title is shown now, matching messageIndex 0 in the task; an
                // empty title list makes get(0) throw here.
                bb.setTitle(changeString(main.getConfig().getStringList("bossbar.title-animation.title").get(0), p));
                Bossbar(timer, bb, true, p);
            }
            else
                Bossbar(timer, bb);
        }

        if(checkCnf("join", p))
        {
            String mess = main.getConfig().getString("join.message");

            mess = mess.replaceAll("%player%", p.getName());

            e.setJoinMessage(ChatColor.translateAlternateColorCodes('&', mess));
        }

        // Unlike the bar color, the sound name is not upper-cased, so it must match the enum
        // constant exactly; volume and pitch are fixed at 1.
        if(checkCnf("sound", p))
            p.playSound(p.getLocation(), Sound.valueOf(main.getConfig().getString("sound.sound")), 1.0f, 1.0f);



        if(checkCnf("commands", p))
        {
            for(String cmd : main.getConfig().getStringList("commands.console"))
            {
                cmd = changeString(cmd, p);

                // Console commands run with the console's rights, while the player list below runs
                // as the joining player with that player's own permissions.
                Bukkit.dispatchCommand(Bukkit.getConsoleSender(), cmd);
            }

            for(String cmd : main.getConfig().getStringList("commands.player"))
            {
                cmd = changeString(cmd, p);

                Bukkit.dispatchCommand(p, cmd);
            }
        }
    }

    /**
     * For example, message.enable true with no onlyFirstJoin key gives true, while onlyFirstJoin
     * true for a player who has played before gives false.
     */
    public boolean checkCnf(String path, Player p)
    {
        boolean ok = false;

        if(main.getConfig().getBoolean(path + ".enable"))
        {
            ok = true;
            if(main.getConfig().isSet(path + ".onlyFirstJoin")?(main.getConfig().getBoolean(path + ".onlyFirstJoin")):false)
            {
                ok = false;
                if(!p.hasPlayedBefore())
                    ok = true;
            }
        }
        return ok;
    }
    /**
     * Does the same %player% substitution and & colour translation that onJoin does inline
     * elsewhere.
     */
    public String changeString(String message, Player p)
    {
        message = message.replaceAll("%player%", p.getName());
        message = ChatColor.translateAlternateColorCodes('&', message);


        return message;
    }

    /**
     * The onlyFirstJoin rule also applies here, so with it set, only a player on their first
     * session gets the custom quit message.
     */
    @EventHandler
    public void onQuit(PlayerQuitEvent e)
    {
        Player p = e.getPlayer();

        if(checkCnf("quit", p))
        {
            String mess = main.getConfig().getString("quit.message");

            mess = mess.replaceAll("%player%", p.getName());

            e.setQuitMessage(ChatColor.translateAlternateColorCodes('&', mess));
        }
    }
}
