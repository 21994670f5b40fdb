/*
 * Holds every config value the commands use, as static constants read from the plugin's config.
 * They are read once, when the class is first loaded, which happens when a command executor is
 * constructed. Permissions.getPlugin() must therefore already return the enabled plugin. Later
 * changes to the config are not seen by these fields.
 */
package me.renrivex.utils;

import me.renrivex.Permissions;

public class EasyUtil {

    //Messages.
    public static final String nopermission = Permissions.getPlugin().getConfig().getString("nopermission");

    //Slack settings.
    public static final String servername = Permissions.getPlugin().getConfig().getString("servername");
    /**
     * getBoolean yields false when the key is missing, so Slack posting stays off unless the key
     * is set to true.
     */
    public static final Boolean slacktoggle = Permissions.getPlugin().getConfig().getBoolean("slacktoggle");
    public static final String slackwebhook = Permissions.getPlugin().getConfig().getString("slackwebhook");
    /**
     * Read from the key slacksetrankmessage, which is not the same as the field name.
     */
    public static final String setrankslackmessage = Permissions.getPlugin().getConfig().getString("slacksetrankmessage");
    public static final String addpermissionslackmessage = Permissions.getPlugin().getConfig().getString("addpermissionslackmessage");
    public static final String removepermissionslackmessage = Permissions.getPlugin().getConfig().getString("removepermissionslackmessage");


    //Setrank command.
    public static final String setrankcommand = Permissions.getPlugin().getConfig().getString("setrankcommand");
    /**
     * Confirmation shown to the player, with & colour codes translated before placeholders are
     * filled.
     */
    public static final String setrankcomplete = Permissions.getPlugin().getConfig().getString("setrankcomplete");
    /**
     * Permission node a player needs in order to use /setrank.
     */
    public static final String setrankperm = Permissions.getPlugin().getConfig().getString("setrankperm");

    //addpermission command.
    public static final String addpermissionperm = Permissions.getPlugin().getConfig().getString("addpermissionperm");
    /**
     * Template using %target% and %permission%, run as the console.
     */
    public static final String addpermissioncommand = Permissions.getPlugin().getConfig().getString("addpermissioncommand");
    public static final String addpermissioncomplete = Permissions.getPlugin().getConfig().getString("addpermissioncomplete");

    //removepermission command.
    public static final String removepermissionperm = Permissions.getPlugin().getConfig().getString("removepermissionperm");
    /**
     * Template using %target% and %permission% for removal, run as the console.
     */
    public static final String removepermissioncommand = Permissions.getPlugin().getConfig().getString("removepermissioncommand");
    public static final String removepermissioncomplete = Permissions.getPlugin().getConfig().getString("removepermissioncomplete");
}
