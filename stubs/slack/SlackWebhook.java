// Stand-in for Slack (not reachable here): a webhook receiver on localhost that prints each POST's body.
// Run: java stubs/slack/SlackWebhook.java 8090
package slack;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

public class SlackWebhook {

    public static void main(String[] args) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(args[0])), 0);
        server.createContext("/", exchange -> {
            System.out.println(new String(exchange.getRequestBody().readAllBytes()));
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
    }
}
