/*
 * Builds a JSON body with the server name as "username" and "<player> <message>" as "text", and
 * POSTs it as UTF-8 to the given webhook URL. Any IOException, including a malformed or empty URL,
 * is printed to standard error instead of being thrown, so a caller's command still completes when
 * Slack is unreachable.
 */
package me.renrivex.manager.slack;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class SlackManager {

    //Posts "<player> <message>" to a Slack incoming webhook, under the server's name.
    public static void sendToSlack(String message, String playerName, String slackwebhook, String servername) {
        JsonObject payload = new JsonObject();
        payload.addProperty("username", servername);
        payload.addProperty("text", playerName + " " + message);
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(slackwebhook).openConnection();
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(payload.toString().getBytes(StandardCharsets.UTF_8));
            }
            // Reading the response is what makes HttpURLConnection send the buffered body and wait
            // for an answer, and an error status makes it throw IOException; without this line
            // nothing may be posted.
            connection.getInputStream().close();
        } catch (IOException e) {
            // new URL("") throws MalformedURLException, an IOException, so an unset webhook also
            // ends here.
            System.err.println("Could not post to Slack: " + e);
        }
    }
}
