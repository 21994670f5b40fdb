// Stand-in for the Bukkit server (not served here). Its main loads the plug-in that plugin.yml names and
// runs console lines "<sender> <command> [args...]" from standard input; its arguments name the ops.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public final class Bukkit {

    private static final CommandSender console = new CommandSender("console", true);

    public static CommandSender getConsoleSender() {
        return console;
    }

    /**
     * Here the line is only printed and true is returned, unlike Bukkit, which runs the command
     * and returns false when none matches.
     */
    public static boolean dispatchCommand(CommandSender sender, String commandLine) {
        System.out.println(sender.getName() + " issued server command: /" + commandLine);
        return true;
    }

    public static void main(String[] ops) throws Exception {
        Map<String, Object> description = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
        Map<String, PluginCommand> commands = new HashMap<>();
        for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
            commands.put((String) name, new PluginCommand((String) name));
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(Path.of("plugins", (String) description.get("name")), commands);
        plugin.onEnable();

        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = input.readLine()) != null; ) {
            if (line.isBlank()) continue;
            String[] words = line.trim().split(" +");
            CommandSender sender = words[0].equals("console") ? console : new Player(words[0], Arrays.asList(ops).contains(words[0]));
            PluginCommand command = words.length > 1 ? commands.get(words[1]) : null;
            if (command == null) sender.sendMessage("Unknown command.");
            else command.execute(sender, words[1], Arrays.copyOfRange(words, 2, words.length));
        }
    }
}
