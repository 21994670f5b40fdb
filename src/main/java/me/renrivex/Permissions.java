/*
 * Registers the plugin's three chat commands and keeps a static handle to the running plugin. The
 * handle is set before the default config is saved and before any command executor is built. That
 * order matters because building the executors loads EasyUtil, whose static fields read the config
 * through getPlugin().
 */
package me.renrivex;

import me.renrivex.command.AddRemovePermissionCommand;
import me.renrivex.command.SetrankCommand;

import org.bukkit.plugin.java.JavaPlugin;

public class Permissions extends JavaPlugin {

    private static Permissions instance;


    public void onEnable() {
        instance = this;
        saveDefaultConfig();

        // addpermission and removepermission each get their own AddRemovePermissionCommand
        // instance, which tells the two commands apart by name.
        this.getCommand("setrank").setExecutor(new SetrankCommand());
        this.getCommand("addpermission").setExecutor(new AddRemovePermissionCommand());
        this.getCommand("removepermission").setExecutor(new AddRemovePermissionCommand());

    }

    public static Permissions getPlugin() {
        return instance;
    }
}
