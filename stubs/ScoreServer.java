// Stand-in for the game's online score server, which is not rebuilt: a small HTTP server on
// 127.0.0.1 that keeps the submitted scores in memory while it runs and answers the game's two calls.
//   GET /wapsite/SubmitScore.asp?game=G&name=N&score=S&series=30  records name N with score S for game G
//   GET /wapsite/ShowScore.asp?game=G&series=30&top=T             at most T of G's entries, best first,
//                                                                 as name~~score~~name~~score
// Start: java -cp target/classes ScoreServer [port]  (8030 by default, as the .jad's Score-Server says)

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScoreServer {

    private final HttpServer server;
    private final Map<String, List<Object[]>> games = new HashMap<String, List<Object[]>>();

    ScoreServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/wapsite/SubmitScore.asp", this::submit);
        server.createContext("/wapsite/ShowScore.asp", this::show);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        ScoreServer s = new ScoreServer(args.length > 0 ? Integer.parseInt(args[0]) : 8030);
        System.out.println("score server on http://127.0.0.1:" + s.server.getAddress().getPort());
    }

    void stop() {
        server.stop(0);
    }

    synchronized void add(String game, String name, int score) {
        List<Object[]> list = games.get(game);
        if (list == null) {
            list = new ArrayList<Object[]>();
            games.put(game, list);
        }
        int i = 0;
        while (i < list.size() && (Integer) list.get(i)[1] >= score) {
            i++;
        }
        list.add(i, new Object[] {name, score});
    }

    synchronized String top(String game, int top) {
        StringBuffer sb = new StringBuffer();
        List<Object[]> list = games.get(game);
        for (int i = 0; list != null && i < list.size() && i < top; i++) {
            sb.append(i == 0 ? "" : "~~").append(list.get(i)[0]).append("~~").append(list.get(i)[1]);
        }
        return sb.toString();
    }

    private void submit(HttpExchange ex) throws IOException {
        Map<String, String> q = query(ex);
        add(q.get("game"), q.get("name"), Integer.parseInt(q.get("score")));
        answer(ex, "OK");
    }

    private void show(HttpExchange ex) throws IOException {
        Map<String, String> q = query(ex);
        answer(ex, top(q.get("game"), Integer.parseInt(q.get("top"))));
    }

    private static Map<String, String> query(HttpExchange ex) throws IOException {
        Map<String, String> q = new HashMap<String, String>();
        String raw = ex.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "ISO-8859-1"));
            }
        }
        return q;
    }

    // the game reads the body byte by byte as single-byte text
    private static void answer(HttpExchange ex, String body) throws IOException {
        byte[] b = body.getBytes("ISO-8859-1");
        ex.sendResponseHeaders(200, b.length == 0 ? -1 : b.length);
        OutputStream out = ex.getResponseBody();
        out.write(b);
        out.close();
    }
}
