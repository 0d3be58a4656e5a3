/*
 * Thread that reads and writes the highscore list of a server over HTTP. Each operation first
 * loads a properties file from a fixed URL and looks up the base URL under HIGHSCORE_NAME; if that
 * key is missing it quietly does nothing. run fetches the list for the game key and level n and
 * passes it to the panel. toHighscore submits a score with name, instance and solution.
 * fromHighscore loads a listed player's instance and solution into the coordinator. Errors in run
 * switch the coordinator to offline mode; the other two methods throw them to the caller.
 */
package highscore;

import common.GeneralGame;
import common.Settings;

import graphen.DisplayGraph;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.PrivilegedActionException;
import java.util.Properties;

/**
 * Liest, schreibt und holt Highscores aus dem Internet.
 * 
 */
public class Highscores extends Thread {
	// URL zum Highscore-Server
	public static final String URL_HIGHSCORE_PROPERTIES = "http://www.scores.example/service/highscore.txt";
	public static String HIGHSCORE_NAME = "general";
	
	// Protokoll-Konstanten
	private static final String AND = "&";
	private static final String ANZAHL = "level=";
	private static final String PUNKTE = "points=";
	private static final String PLATZ = "place=";
	private static final String LOESUNG = "solution=";
	private static final String NAME = "name=";
	private static final String ENCODING = "UTF-8";
	
	// Objekte, bzw. Beziehungen zu Objekten
	private final HighscoreGame highscoreGame;
	private final GeneralGame game;
	private final HighscorePanel panel;
	private final HighscoreCoordinator coordinator;
	
	// Daten
	private final int n;
	/**
	 * Filled by run; null until a list has been parsed.
	 */
	private int[] gueten;

	/**
	 * Erstellt ein Datenobjekt, das Zugriff auf den Highscore-Server hat.
	 */
	public Highscores(final GeneralGame g, final HighscoreCoordinator coordinator, final HighscorePanel panel, final int n) {
		// The game must be a HighscoreGame, otherwise construction fails with ClassCastException.
		this.highscoreGame = (HighscoreGame) g;
		this.game = g;
		this.coordinator = coordinator;
		this.panel = panel;
		this.n = n;
	}
	
	public void run() {
		try {
			// get servers highscore properties
			final Properties properties = new Properties();
			try (InputStream in = (InputStream) new URL(URL_HIGHSCORE_PROPERTIES).getContent()) {
				properties.load(in);
			}
			// Parameters are appended directly to this value, so it must already end where a query
			// parameter can follow.
			final String URL_HIGHSCORE = properties.getProperty(HIGHSCORE_NAME);
			if (URL_HIGHSCORE == null) return;
			
			final StringBuffer query = new StringBuffer(URL_HIGHSCORE);
			query.append("game=" + game.getKey() + AND);
			query.append(ANZAHL + n);

			final InputStream bis = (InputStream) new URL(query.toString()).getContent();
			String line;
			// The response alternates lines: a URL-encoded name, then its integer score.
			int highscoreAnzahl = 0;
			final String[] namen = new String[10];
			gueten = new int[10];
			// the reader closes bis too, also when a line cannot be read
			try (BufferedReader reader = new BufferedReader(new InputStreamReader(bis))) {
				while ((line = reader.readLine()) != null) {
					namen[highscoreAnzahl] = URLDecoder.decode(line, ENCODING);
					// A missing or non-numeric score line throws, which ends in offline mode.
					gueten[highscoreAnzahl] = Integer.parseInt(reader.readLine());
					highscoreAnzahl++;
					// Stops after ten entries so the fixed arrays never overflow.
					if (highscoreAnzahl > 9) {
						break;
					}
				}
			}
			// Called from this background thread, not from the Swing event thread.
			panel.showHighScore(n, highscoreAnzahl, namen, gueten);
		} catch (final Exception e) {
			// An interruption from showHighscores, also when wrapped in a
			// PrivilegedActionException, ends the thread without going offline.
			if (e instanceof InterruptedException)
				return;
			if (e instanceof PrivilegedActionException && ((PrivilegedActionException)e).getException() instanceof InterruptedException)
				return;
			coordinator.setOffline();
		}
	}

	/**
	 * Sendet ein Ergebnis an den Highscore-Server.
	 */
	public void toHighscore(final int guete, String name, final int n)
			throws Exception {
		// get servers highscore properties
		final Properties properties = new Properties();
		try (InputStream in = (InputStream) new URL(URL_HIGHSCORE_PROPERTIES).getContent()) {
			properties.load(in);
		}
		final String URL_HIGHSCORE = properties.getProperty(HIGHSCORE_NAME);
		if (URL_HIGHSCORE == null) return;
		
		final StringBuffer query = new StringBuffer(URL_HIGHSCORE);
		query.append("game=" + game.getKey() + AND);
		query.append(ANZAHL + n + AND);
		query.append(PUNKTE + guete + AND);

		// Prozentzeichen werden ersetzt
		name = name.replace('%', '_');
		query.append(NAME + URLEncoder.encode(name, ENCODING) + AND);

		query.append("instance=");
		// The game writes its own instance and solution encodings into the query.
		highscoreGame.appendInstanzString(query);
		query.append("&");
		query.append(LOESUNG);
		highscoreGame.appendLoesungString(query);

		// Opening and closing the stream sends the request; the response is ignored.
		new URL(query.toString()).openStream().close();
	}

	/**
	 * Ermöglicht dem Benutzer, einen anderen Versuch für eine Instanz zu laden.
	 */
	public void fromHighscore(final int platz) throws Exception {
		// get servers highscore properties
		final Properties properties = new Properties();
		try (InputStream in = (InputStream) new URL(URL_HIGHSCORE_PROPERTIES).getContent()) {
			properties.load(in);
		}
		final String URL_HIGHSCORE = properties.getProperty(HIGHSCORE_NAME);
		if (URL_HIGHSCORE == null) return;
		
		final StringBuffer query = new StringBuffer(URL_HIGHSCORE);
		query.append("game=" + game.getKey() + AND);
		query.append(ANZAHL + n + AND);
		query.append(PLATZ + platz);

		final InputStream bis = (InputStream) new URL(query.toString()).getContent();
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(bis))) {
			final String inst = reader.readLine();
			// The instance line is split on whitespace or underscores into tokens for the graph.
			final DisplayGraph data = game.instanceStringToGraph(n, inst
					.split("[\\s_]"));
			// Description from the zero-based place: place 0 gives "1. position" with the default
			// text.
			coordinator.loadGraphHighscore(data, platz + 1 + Settings.props.getProperty("highscore.position", ". position"));
			// The solution line is applied after the graph is loaded; loading via the coordinator
			// has already disabled a highscore entry.
			game.useSolution(reader.readLine());
		}
	}

	/**
	 * Liefert den kleinsten Wert, der noch in den Highscore passen würde.
	 */
	public int getKleinstenWert() {
		// Without a list no score can qualify. With fewer than ten entries gueten[9] stays 0, so
		// any positive score qualifies.
		if (gueten == null) {
			return Integer.MAX_VALUE;
		}
		return gueten[9];
	}
}
