/*
 * Handles /setrank for players. The sender must be a player, must hold the configured setrank
 * permission and must give a user and a rank. The configured command template, with %target% and
 * %rank% filled in, is then dispatched as the console. The player gets a confirmation, and a Slack
 * notice is sent when slacktoggle is on.
 */
package me.renrivex.command;

import me.renrivex.manager.slack.SlackManager;
import me.renrivex.utils.EasyUtil;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SetrankCommand implements CommandExecutor {

    /**
     * Snapshot of EasyUtil's values, taken when the plugin registers this executor.
     */
    String nopermission = EasyUtil.nopermission;
    String setrankcommand = EasyUtil.setrankcommand;
    String setrankperm = EasyUtil.setrankperm;
    String setrankcomplete = EasyUtil.setrankcomplete;
    Boolean slacktoggle = EasyUtil.slacktoggle;
    String setrankslackmessage = EasyUtil.setrankslackmessage;
    String slackwebhook = EasyUtil.slackwebhook;
    String servername = EasyUtil.servername;


    public boolean onCommand(CommandSender sender, Command cmd, String s, String[] args) {

        if (cmd.getName().equalsIgnoreCase("setrank")) {
            //Console check
            if (!(sender instanceof Player)) {
                sender.sendMessage(ChatColor.RED + "This is a player only command!");
                return true;
            }
            Player p = (Player) sender;
            // Permission nodes come from config, so an empty or missing setrankperm is passed to
            // hasPermission as is.
            if (!(p.hasPermission(setrankperm))) {
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', nopermission));
                return true;
            }
            //Command handling.
            if(!(args.length > 1)) {
                p.sendMessage(ChatColor.RED + "/setrank <user> <rank>");
            }
            else {
                // For example, a template of "rank set %target% %rank%" with args player1 admin
                // dispatches "rank set player1 admin" with console rights. Any third or later
                // argument is dropped.
                Bukkit.dispatchCommand(Bukkit.getConsoleSender(), setrankcommand.replace("%target%", args[0]).replace("%rank%", args[1]));
                // Placeholders are replaced after colour translation, so & codes in the user or
                // rank text are not coloured.
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', setrankcomplete).replace("%target%", args[0]).replace("%rank%", args[1]));
                if (slacktoggle) {
                    SlackManager.sendToSlack(setrankslackmessage.replace("%target%", args[0]).replace("%rank%", args[1]), p.getName(), slackwebhook, servername);
                }
                return true;
            }
        }
        // Reached for other command names and after the usage message, when too few arguments were
        // given.
        return false;
    }
}
