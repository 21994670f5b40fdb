/*
 * Runs the plug-in end to end against one shared output buffer. The setup starts the webhook
 * receiver on a free port, writes a config that turns Slack on and points it there, and sends
 * standard output and error into the buffer. Each test then feeds console lines to Bukkit.main
 * through standard input and compares the whole printed transcript, so setup must run before any
 * call to run.
 */
package me.renrivex;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;

import me.renrivex.manager.slack.SlackManager;
import org.bukkit.Bukkit;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import slack.SlackWebhook;

// Runs the stand-in server in target/, Steve as op, with Slack's stand-in; reads what both print.
class PermissionsTest {

    /**
     * Holds everything printed by the plug-in, the server and the webhook receiver; run resets it,
     * so tests sharing it must not run at once.
     */
    static final ByteArrayOutputStream printed = new ByteArrayOutputStream();

    @BeforeAll
    static void startSlackAndWriteConfig() throws Exception {
        int port;
        // Binding port 0 lets the OS pick a free port; the socket is closed so the receiver can
        // bind that port itself.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // Returns once the HTTP server has started, because the server answers requests on its own
        // threads.
        SlackWebhook.main(new String[] {String.valueOf(port)});
        // Written relative to the working directory, where a plug-in named Permissions keeps its
        // data, so saveDefaultConfig finds a file and keeps this edited copy.
        Path config = Path.of("plugins/Permissions/config.yml");
        Files.createDirectories(config.getParent());
        // Each replace changes nothing if the bundled text differs, leaving Slack off or unset
        // without error.
        Files.writeString(config, new String(PermissionsTest.class.getResourceAsStream("/config.yml").readAllBytes(), UTF_8)
                .replace("slacktoggle: false", "slacktoggle: true")
                .replace("slackwebhook: ''", "slackwebhook: 'http://localhost:" + port + "/'"));
        // The receiver looks up System.out on each request, so its prints land in the buffer even
        // though it started before this line.
        System.setOut(new PrintStream(printed, true, UTF_8));
        // Sends sendToSlack's error line into the same buffer, which the failed-post test reads.
        System.setErr(System.out);
    }

    static String run(String lines) throws Exception {
        printed.reset();
        // Bukkit.main reads standard input until end of stream, so each call loads the plug-in
        // anew and runs exactly these lines.
        System.setIn(new ByteArrayInputStream(lines.getBytes(UTF_8)));
        Bukkit.main(new String[] {"Steve"});
        return printed.toString(UTF_8);
    }

    @ParameterizedTest
    @CsvSource(delimiter = '|', value = {
            "setrank Alex admin | lp user Alex parent set admin | Alex is now admin. | set Alex to admin",
            "addpermission Alex fly.use | lp user Alex permission set fly.use | Alex now has fly.use. | gave Alex fly.use",
            "removepermission Alex fly.use | lp user Alex permission unset fly.use | Alex no longer has fly.use. | took fly.use from Alex"})
    void consoleRunsCommandSenderIsToldSlackIsPosted(String command, String consoleLine, String message, String slackText) throws Exception {
        // For "Steve setrank Alex admin" the expected order is the dispatched console line, the
        // reply to Steve, then the JSON posted to Slack; the post is printed before run returns
        // because sendToSlack waits for the response, which the receiver sends only after
        // printing.
        assertEquals("console issued server command: /" + consoleLine + "\n[Steve] " + message
                + "\n{\"username\":\"Server\",\"text\":\"Steve " + slackText + "\"}\n", run("Steve " + command));
    }

    @ParameterizedTest
    @CsvSource({"setrank, /setrank <user> <rank>", "addpermission, /addpermission <player> <permission>",
            "removepermission, /removepermission <player> <permission>"})
    void refusesConsoleUnpermittedPlayerAndMissingArguments(String command, String usage) throws Exception {
        // The console is refused first, Bob is refused because only Steve is an op, and Steve with
        // only one argument gets the usage line.
        assertEquals("[console] This is a player only command!\n[Bob] You do not have permission.\n[Steve] " + usage + "\n",
                run("console " + command + " Alex x\nBob " + command + " Alex x\nSteve " + command + " Alex\n"));
    }

    @Test
    void failedSlackPostIsReportedNotThrown() {
        printed.reset();
        // An empty webhook URL fails before any connection is made.
        SlackManager.sendToSlack("set Alex to admin", "Steve", "", "Server");
        assertTrue(printed.toString(UTF_8).startsWith("Could not post to Slack"));
    }
}
