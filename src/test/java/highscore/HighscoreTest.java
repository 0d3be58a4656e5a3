/*
 * Runs the TSP and Planarity games against a local highscore server, started as its own JVM
 * process before each test. The JVM's HTTP proxy properties are pointed at that server so that the
 * games' highscore requests reach it. Each test enters or posts an entry and polls until the list
 * shows it. It then clicks the entry to reload the stored instance and checks that the solution
 * shown afterwards belongs to it. After each test the process is destroyed and the proxy
 * properties are cleared, so no entries carry over between tests.
 */
package highscore;

import static common.SwingHilfe.*;
import static org.junit.jupiter.api.Assertions.*;

import components.ClickLabel;

import graphen.DisplayGraph;
import graphen.GraphPanel;

import java.awt.geom.Point2D;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.URL;

import javax.swing.JLabel;
import javax.swing.border.TitledBorder;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import planar.PlanarityCoordinator;
import tsp.TspCoordinator;

/**
 * Spielt gegen den Ersatz-Highscore-Server aus stubs/, den die Proxy-Einstellung der JVM erreicht.
 */
class HighscoreTest {

	private Process server;
	private int port;

	@BeforeEach
	void starteServer() throws Exception {
		// Binding port 0 lets the OS pick a free port; the socket is closed again so the server
		// process can bind that port.
		try (ServerSocket frei = new ServerSocket(0)) {
			port = frei.getLocalPort();
		}
		server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/HighscoreServer.java", "" + port)
				.redirectErrorStream(true).start();
		// Blocks until the server prints its first output line, so no game request is sent before
		// it listens.
		new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
		// Set only once the server is up; these properties route this JVM's plain HTTP requests to
		// that port.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + port);
	}

	@AfterEach
	void stoppeServer() {
		server.destroy();
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	private static String titel(HighscorePanel panel) {
		return ((TitledBorder) panel.getBorder()).getTitle();
	}

	/**
	 * Returns null while no visible label has exactly this text, so callers can poll with warte
	 * until an entry appears or disappears.
	 */
	private static ClickLabel eintrag(HighscorePanel panel, String name) {
		for (ClickLabel label : komponenten(panel, ClickLabel.class))
			if (label.isVisible() && label.getText().equals(name))
				return label;
		return null;
	}

	@Test
	void bestenlisteEintragenUndVersuchLaden() {
		TspCoordinator tsp = hole(TspCoordinator::new);
		try {
			HighscorePanel liste = ((HighscoreCoordinator) tsp).highscorePanel;
			// For a new TSP game the title carries the level's node count, 10; waiting on it means
			// the list has been fetched.
			warte(() -> titel(liste).equals("Highscores für 10 Knoten"));
			assertEquals("Noch keine Einträge", komponenten(liste, JLabel.class).stream()
					.filter(l -> l.isVisible() && !(l instanceof ClickLabel)).findFirst().get().getText());

			// die optimale Tour abfahren und prüfen
			warte(() -> spiel(tsp).isSolutionComputed());
			Object[] tour = spiel(tsp).getSolution();
			for (Object knoten : tour)
				klicke(panel(tsp), (Integer) knoten);
			klicke(panel(tsp), (Integer) tour[0]);
			kommando(tsp, "check");
			assertTrue(eingabe("Anna").startsWith("Optimal!"));
			// The entry appears only after the server has stored it and the list has been read
			// again.
			warte(() -> eintrag(liste, "Anna") != null);

			DisplayGraph gespielt = tsp.getDisplayGraph();
			kommando(tsp, "game.new");
			assertNotSame(gespielt, tsp.getDisplayGraph());
			// Clicking the name label loads the stored instance: the node positions equal those of
			// the played graph, although game.new built a new one.
			edt(() -> eintrag(liste, "Anna").mouseClicked(null));
			for (int i = 0; i < 10; i++)
				assertEquals(gespielt.getKnoten(i).getPosition(), tsp.getDisplayGraph().getKnoten(i).getPosition());
			kommando(tsp, "extra.solution");
			// The loaded entry carries its solution, so the solution view marks one edge per node
			// of the 10-node tour.
			assertEquals(10, panel(tsp).getMarkierung().size());
		} finally {
			edt(() -> fenster(tsp).dispose());
		}
	}

	@Test
	void planarityLoesungAusDerBestenliste() throws Exception {
		// Ein Eintrag mit 10 Knoten, der Kante 0-1 und der Lösung: alle Knoten auf der Diagonalen
		StringBuilder instanz = new StringBuilder(), loesung = new StringBuilder();
		for (int i = 0; i < 10; i++) {
			// Instance node i sits on the anti-diagonal at (0.05+0.09i, 0.95-0.09i), and its
			// solution position is on the main diagonal, so node 0 moves from (0.05,0.95) to
			// (0.05,0.05).
			instanz.append(0.05 + 0.09 * i).append('_').append(0.95 - 0.09 * i).append('_');
			loesung.append(0.05 + 0.09 * i).append('_').append(0.05 + 0.09 * i).append('_');
		}
		// The trailing "0_1_" after the coordinates adds the one edge 0-1; this request stores the
		// entry on the server before the game is even opened.
		new URL("http://127.0.0.1:" + port + "/highscore?game=planar&level=10&points=900&name=Bert&instance=" + instanz
				+ "0_1_&solution=" + loesung).getContent();

		PlanarityCoordinator planar = hole(PlanarityCoordinator::new);
		try {
			HighscorePanel liste = ((HighscoreCoordinator) planar).highscorePanel;
			warte(() -> eintrag(liste, "Bert") != null);
			// The points label of an entry loads the instance just as the name label does.
			edt(() -> eintrag(liste, "900").mouseClicked(null));
			GraphPanel panel = panel(planar);
			assertEquals(new Point2D.Double(0.05, 0.95), panel.getGraph().getKnoten(0).getPosition());
			assertEquals(1, panel.getGraph().getM());
			kommando(planar, "extra.solution");
			assertEquals(new Point2D.Double(0.05, 0.05), panel.getGraph().getKnoten(0).getPosition());

			// ohne Server: keine Verbindung
			server.destroy();
			// Waiting for the process to end ensures that the next list request finds no server.
			server.waitFor();
			kommando(planar, "game.new");
			// Without a server the title loses its node count and the earlier entry vanishes from
			// the list.
			warte(() -> titel(liste).equals("Highscores") && eintrag(liste, "Bert") == null);
			assertTrue(komponenten(liste, JLabel.class).stream()
					.anyMatch(l -> l.isVisible() && l.getText().equals("Keine Verbindung")));
		} finally {
			edt(() -> fenster(planar).dispose());
		}
	}
}
