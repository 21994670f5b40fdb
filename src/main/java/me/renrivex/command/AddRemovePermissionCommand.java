/*
 * Handles /addpermission and /removepermission for players. Each branch checks the same things in
 * the same order: the sender must be a player, must hold the configured permission node, and must
 * give at least two arguments. It then fills %target% and %permission% in a configured console
 * command, runs that command as the console, confirms to the player and, if enabled, posts a
 * message to Slack. All text and permission nodes come from EasyUtil's config values.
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

public class AddRemovePermissionCommand implements CommandExecutor {

    /**
     * Copied from EasyUtil when the executor is constructed, so these hold whatever the config
     * said when the plugin enabled.
     */
    String nopermission = EasyUtil.nopermission;
    String addpermissionperm = EasyUtil.addpermissionperm;
    String addpermissioncommand = EasyUtil.addpermissioncommand;
    String addpermissioncomplete = EasyUtil.addpermissioncomplete;

    String removepermissionperm = EasyUtil.removepermissionperm;
    String removepermissioncommand = EasyUtil.removepermissioncommand;
    String removepermissioncomplete = EasyUtil.removepermissioncomplete;


    Boolean slacktoggle = EasyUtil.slacktoggle;
    String addpermissionslackmessage = EasyUtil.addpermissionslackmessage;
    String removepermissionslackmessage = EasyUtil.removepermissionslackmessage;
    String slackwebhook = EasyUtil.slackwebhook;
    String servername = EasyUtil.servername;

    public boolean onCommand(CommandSender sender, Command cmd, String s, String[] args) {

        if (cmd.getName().equalsIgnoreCase("addpermission")) {
            if (!(sender instanceof Player)) {
                sender.sendMessage(ChatColor.RED + "This is a player only command!");
                return true;
            }
            Player p = (Player) sender;
            if (!(p.hasPermission(addpermissionperm))) {
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', nopermission));
                return true;
            }
            // With fewer than two arguments the usage line is sent and control falls through to
            // the final return false. Arguments after the second are ignored.
            if(!(args.length > 1)) {
                p.sendMessage(ChatColor.RED + "/addpermission <player> <permission>");
            } else {
                // The template is run with console rights, so the player needs only
                // addpermissionperm and not the rights of the dispatched command. For example, a
                // template of "perm add %target% %permission%" with args player1 build.use runs
                // "perm add player1 build.use".
                Bukkit.dispatchCommand(Bukkit.getConsoleSender(), addpermissioncommand.replace("%target%", args[0]).replace("%permission%", args[1]));
                // Colour codes are translated before the placeholders are filled, so any & codes
                // typed in the arguments appear literally.
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', addpermissioncomplete).replace("%target%", args[0]).replace("%permission%", args[1]));
                if (slacktoggle) {
                    // The sender's name is passed separately from the filled message, along with
                    // the webhook and server name.
                    SlackManager.sendToSlack(addpermissionslackmessage.replace("%target%", args[0]).replace("%permission%", args[1]), p.getName(), slackwebhook, servername);
                }
                return true;
            }
        } else if (cmd.getName().equalsIgnoreCase("removepermission")){
            if (!(sender instanceof Player)) {
                sender.sendMessage(ChatColor.RED + "This is a player only command!");
                return true;
            }
            Player p = (Player) sender;
            if (!(p.hasPermission(removepermissionperm))) {
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', nopermission));
                return true;
            }
            if(!(args.length > 1)) {
                p.sendMessage(ChatColor.RED + "/removepermission <player> <permission>");
            } else {
                // Same flow as addpermission, with the remove templates and removepermissionperm.
                Bukkit.dispatchCommand(Bukkit.getConsoleSender(), removepermissioncommand.replace("%target%", args[0]).replace("%permission%", args[1]));
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', removepermissioncomplete).replace("%target%", args[0]).replace("%permission%", args[1]));
                if (slacktoggle) {
                    SlackManager.sendToSlack(removepermissionslackmessage.replace("%target%", args[0]).replace("%permission%", args[1]), p.getName(), slackwebhook, servername);
                }
                return true;
            }

        }
        // Also reached when a branch printed its usage, as well as for command names neither
        // branch matches.
        return false;
    }
}
