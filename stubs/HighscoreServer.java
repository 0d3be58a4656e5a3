/*
 * Stand-in (Ersatz) fuer den Highscore-Server aus highscore.Highscores, der hier nicht zu haben ist.
 * Er haelt die Highscores im Speicher und hoert nur auf 127.0.0.1. Start mit
 *   java stubs/HighscoreServer.java PORT
 * und die Spiele mit -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT, damit ihre Anfrage nach
 * highscore.txt hier ankommt; die Antwort darauf leitet alle weiteren Anfragen hierher.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HighscoreServer {

	/** Ein gespeicherter Eintrag, der Name so, wie er gesendet wurde (URL-kodiert) */
	record Eintrag(String name, int punkte, String instanz, String loesung) {}

	/** Die Einträge je Spiel und Knotenzahl, die besten zuerst */
	private static final Map<String, List<Eintrag>> LISTEN = new HashMap<>();

	public static void main(String[] args) throws IOException {
		int port = Integer.parseInt(args[0]);
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", austausch -> antworte(austausch, port));
		server.start();
		System.out.println("HighscoreServer listening on 127.0.0.1:" + port);
	}

	private static synchronized void antworte(HttpExchange austausch, int port) throws IOException {
		if (austausch.getRequestURI().getPath().endsWith("highscore.txt")) {
			sende(austausch, 200, "general=http://127.0.0.1:" + port + "/highscore?\n");
			return;
		}
		Map<String, String> parameter = new HashMap<>();
		String query = austausch.getRequestURI().getRawQuery();
		for (String paar : query == null ? new String[0] : query.split("&")) {
			int gleich = paar.indexOf('=');
			if (gleich > 0)
				parameter.put(paar.substring(0, gleich), paar.substring(gleich + 1));
		}
		List<Eintrag> liste = LISTEN.computeIfAbsent(parameter.get("game") + "/" + Integer.parseInt(parameter.get("level")),
				k -> new ArrayList<>());
		StringBuilder antwort = new StringBuilder();
		if (parameter.containsKey("points")) {
			Eintrag neu = new Eintrag(parameter.get("name"), Integer.parseInt(parameter.get("points")),
					parameter.get("instance"), parameter.get("solution"));
			int stelle = 0;
			while (stelle < liste.size() && liste.get(stelle).punkte() >= neu.punkte())
				stelle++;
			liste.add(stelle, neu);
		} else if (parameter.containsKey("place")) {
			int platz = Integer.parseInt(parameter.get("place"));
			if (platz < 0 || platz >= liste.size()) {
				sende(austausch, 404, "");
				return;
			}
			antwort.append(liste.get(platz).instanz()).append('\n').append(liste.get(platz).loesung()).append('\n');
		} else {
			for (int i = 0; i < liste.size() && i < 10; i++)
				antwort.append(liste.get(i).name()).append('\n').append(liste.get(i).punkte()).append('\n');
		}
		sende(austausch, 200, antwort.toString());
	}

	private static void sende(HttpExchange austausch, int status, String text) throws IOException {
		byte[] daten = text.getBytes(StandardCharsets.UTF_8);
		austausch.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
		austausch.sendResponseHeaders(status, daten.length == 0 ? -1 : daten.length);
		try (OutputStream aus = austausch.getResponseBody()) {
			aus.write(daten);
		}
	}
}
