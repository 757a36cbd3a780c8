/*
 * Runs the plug-in in the scripted server from org.bukkit and checks what it prints. Each test
 * writes an edited copy of the bundled config.yml into a temporary plugins folder before building
 * the server, so the plug-in loads those settings, then feeds it console lines and searches the
 * captured standard output. Calling start again builds a fresh server, which replaces the one that
 * Bukkit's static methods use.
 */
package zalrimex.G5Welcome.main;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.*;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// Starts the stand-in server with the plug-in and types console lines
public class WelcomeTest
{
    @TempDir
    Path plugins;
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    Bukkit server;

    void start(String... replace) throws Exception
    {
        String config = new String(getClass().getResourceAsStream("/config.yml").readAllBytes(), UTF_8);
        // Arguments are (old, new) pairs; String.replace changes every occurrence and silently
        // leaves the text as is when the old text is absent, so a mistyped key runs the test on
        // defaults.
        for(int i = 0; i < replace.length; i += 2)
            config = config.replace(replace[i], replace[i + 1]);
        Files.createDirectories(config().getParent());
        Files.writeString(config(), config);
        server = new Bukkit(plugins.toFile());
    }
    Path config()
    {
        return plugins.resolve("G5Welcome/config.yml");
    }
    String run(String... lines)
    {
        out.reset();
        // Reset and re-hooked for each batch, so the result holds only what these lines printed
        // through System.out.
        System.setOut(new PrintStream(out, true, UTF_8));
        for(String line : lines)
            server.run(line);
        return out.toString(UTF_8);
    }
    void sees(String text, String... lines)
    {
        assertTrue(run(lines).contains(text), text);
    }

    @Test
    void startsAndAnswersHelp() throws Exception
    {
        // No config is written first, so the next assertion checks that enabling the plug-in
        // created config.yml on its own.
        server = new Bukkit(plugins.toFile());
        assertTrue(Files.exists(config()));
        sees("§a/welcome disable <type>", "welcome help");
    }
    @Test
    void message() throws Exception
    {
        start();
        sees("[Alex] §aWelcome Alex!", "join Alex");
    }
    @Test
    void emptyTitleIsASpace() throws Exception
    {
        start("title: '&6Welcome'", "title: ''");
        // An empty title is expected as one space: "title: " + " " + " | " gives the three spaces
        // before the bar.
        sees("[Alex] title:   | §eAlex | 10 60 10", "join Alex");
    }
    @Test
    void bossbarCountsDownForAll() throws Exception
    {
        start("forall: false", "forall: true", "time: 100", "time: 4");
        run("join Bob");
        // With forall on, Bob, already online, also gets Alex's bar.
        sees("[Bob] bossbar: §bWelcome Alex BLUE SOLID 1.0", "join Alex");
        sees("[Alex] bossbar: §bWelcome Alex BLUE SOLID 0.75", "tick 2");
        // With time 4 the bar stays visible through four ticks and is hidden only on the fifth.
        assertFalse(run("tick 2").contains("hidden"));
        sees("[Alex] bossbar: hidden", "tick 1");
    }
    @Test
    void bossbarTitleAnimation() throws Exception
    {
        // The search text carries the exact newlines and indentation, so it matches only the
        // nested animation block.
        String animate = "enable: false\n    timer: 20\n    loop: true";
        start(animate, "enable: true\n    timer: 2\n    loop: true");
        sees("[Alex] bossbar: §aHi Alex BLUE", "join Alex");
        sees("§dHave fun", "tick 2");
        sees("§aHi Alex", "tick 2");

        // With loop off, the frames must not wrap back to the first title.
        start(animate, "enable: true\n    timer: 2\n    loop: false");
        run("join Alex", "tick 2");
        assertFalse(run("tick 10").contains("§aHi"));
    }
    @Test
    void joinMessage() throws Exception
    {
        start();
        run("join Bob");
        sees("[Bob] §eAlex joined", "join Alex");
    }
    @Test
    void sound() throws Exception
    {
        start();
        sees("[Alex] sound: ENTITY_PLAYER_LEVELUP", "join Alex");
    }
    @Test
    void commands() throws Exception
    {
        start("enable: false\n  onlyFirstJoin: true", "enable: true\n  onlyFirstJoin: false");
        // (?s) lets .* cross newlines; the pattern also fixes the order, with the console command
        // first.
        assertTrue(run("join Alex").matches("(?s).*console runs /say Welcome Alex.*Alex runs /spawn.*"));
    }
    @Test
    void quitMessage() throws Exception
    {
        start();
        run("join Alex", "join Bob");
        sees("[Bob] §eAlex left", "quit Alex");
    }
    @Test
    void sectionsActWhenEnabledAndOnFirstJoin() throws Exception
    {
        start("message:\n  enable: true", "message:\n  enable: false",
                "sound:\n  enable: true", "sound:\n  enable: true\n  onlyFirstJoin: true");
        assertFalse(run("join Alex").contains("Welcome Alex!"));
        // The server remembers names, so Alex's second join counts as played-before and
        // onlyFirstJoin must keep the sound silent.
        assertFalse(run("quit Alex", "join Alex").contains("sound:"));
    }
    @Test
    void enableAndDisableWriteTheConfig() throws Exception
    {
        start();
        run("welcome disable message");
        assertTrue(Files.readString(config()).contains("message:\n  enable: false"));
        assertFalse(run("join Alex").contains("Welcome Alex!"));
        sees("Welcome Bob!", "welcome enable message", "join Bob");

        String before = Files.readString(config());
        // An unknown section is refused, and the file must stay byte for byte the same.
        sees("nothing doesn't exit", "welcome enable nothing");
        assertEquals(before, Files.readString(config()));
    }
    @Test
    void reloadReadsEdits() throws Exception
    {
        start();
        Files.writeString(config(), Files.readString(config()).replace("&aWelcome", "&aHello"));
        sees("Hello Alex!", "welcome reload", "join Alex");
    }
    @Test
    void refusalsAndWrongInput() throws Exception
    {
        start();
        // A line "Name: /command" runs as that player, whose permission depends on op status.
        sees("don't have permission", "join Alex", "Alex: /welcome help");
        sees("[Alex] §aCommands:", "op Alex", "Alex: /welcome help");
        sees("too few arguments!", "welcome");
        sees("§efoo§c doesn't exit.", "welcome foo");
        sees("too few arguments!", "welcome enable");
    }
    @Test
    void tabCompletion() throws Exception
    {
        // Adds a top-level section without an enable key, which completion must leave out.
        start("join:", "tada:\n  x: 1\njoin:");
        assertEquals("[help, reload, enable, disable]", run("tab /welcome ").trim());
        assertEquals("[title]", run("tab /welcome enable t").trim());
        assertEquals("[disable]", run("tab /welcome DI").trim());
        assertEquals("[]", run("tab /welcome help x").trim());
    }
}
