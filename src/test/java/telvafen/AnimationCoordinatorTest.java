/*
 * Drives the window that switches between the TSP, Steiner, MST, colouring and cycle games through
 * its type menu, the animations each game lists, and graph file save and load. Each test opens a
 * fresh window in oeffne and disposes it in schliesse. The helpers waehle, bewertung, animation
 * and knopf act through menu commands and button clicks on the Swing thread. Graphs are built from
 * coordinate pairs; results are read from the length label, the check message or the graph left in
 * the panel.
 */
package telvafen;

import static common.SwingHilfe.*;
import static org.junit.jupiter.api.Assertions.*;

import animationen.AnimationPanel;

import graphen.DisplayGraph;
import graphen.GraphPanel;
import graphen.GraphWerkzeuge;
import graphen.Kante;

import java.awt.geom.Point2D;
import java.io.File;
import java.nio.file.Files;
import java.util.function.Consumer;

import javax.swing.JButton;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AnimationCoordinatorTest {

	private AnimationCoordinator spiele;
	private GraphPanel panel;

	@BeforeEach
	void oeffne() {
		spiele = hole(AnimationCoordinator::new);
		panel = panel(spiele);
	}

	@AfterEach
	void schliesse() {
		edt(() -> fenster(spiele).dispose());
	}

	/** Wählt das Spiel im Typ-Menü und lädt den Graphen. */
	private void waehle(String typ, DisplayGraph graph) {
		kommando(spiele, typ + ".name");
		lade(spiele, graph);
	}

	/** Wartet auf den Prüfen-Knopf und liefert die Bewertung. */
	private String bewertung() {
		// The check button enables only once an answer is complete, so waiting on it also waits
		// for any background work.
		warte(() -> bedienung(spiele).getButtonCheck().isEnabled());
		kommando(spiele, "check");
		return meldung();
	}

	/** Ein Rad: Knoten 6 in der Mitte, mit den Knoten 0 bis 5 des Randkreises verbunden. */
	private static DisplayGraph rad() {
		// Nodes 0 to 5 lie roughly on a ring, node 6 near the centre at (0.52,0.48); the loop adds
		// six rim and six spoke edges, twelve in all.
		DisplayGraph rad = graph(0.15, 0.45, 0.30, 0.12, 0.70, 0.10, 0.88, 0.50, 0.68, 0.85, 0.28, 0.90, 0.52, 0.48);
		for (int i = 0; i < 6; i++) {
			rad.fuegeKanteHinzu(i, (i + 1) % 6, 0);
			rad.fuegeKanteHinzu(i, 6, 0);
		}
		return rad;
	}

	private static DisplayGraph quadrat() {
		return graph(0.2, 0.2, 0.8, 0.2, 0.8, 0.8, 0.2, 0.8);
	}

	@Test
	void fuenfSpieleUeberDasTypMenue() {
		// Before any type is chosen, clicking round the square 0-1-2-3-0 gives the shortest tour.
		lade(spiele, quadrat());
		klicke(panel, 0, 1, 2, 3, 0);
		assertEquals("optimal", bewertung());

		// hoehe is the height of an equilateral triangle with side 0.6; with no Steiner point the
		// tree uses two sides, 1.2, shown as 1200.
		double hoehe = 0.6 * Math.sqrt(3) / 2;
		waehle("steiner", graph(0.2, 0.7, 0.8, 0.7, 0.5, 0.7 - hoehe));
		assertEquals("Länge: 1200", bedienung(spiele).getLabelLength().getText());
		// The Fermat point of an equilateral triangle is its centroid, a third of the height above
		// the base; the three lines to the corners give 3 * 0.6/sqrt(3) = 1.0392, shown as 1039.
		Point2D fermat = new Point2D.Double(0.5, 0.7 - hoehe / 3);
		maus(panel, fermat);
		assertEquals("Länge: 1039", bedienung(spiele).getLabelLength().getText());
		// The click adds the Steiner point as node 3, at the clicked spot within 0.005.
		assertEquals(0, panel.getGraph().getKnoten(3).getPosition().distance(fermat), 0.005);

		waehle("mst", quadrat());
		klicke(panel, 1, 0, 2);
		// Two of the three tree edges are not a spanning tree yet, so the check button stays off.
		assertFalse(bedienung(spiele).getButtonCheck().isEnabled());
		// Edges 1-0, 0-2 and 0-3 total 0.6 + 0.849 + 0.6 = 2.049 against 1.8 for three sides,
		// 13.8% more; the pattern accepts either decimal separator.
		klicke(panel, 0, 3);
		// zwei Seiten und eine Diagonale statt drei Seiten
		assertTrue(bewertung().matches("13[.,]8% länger als optimal"));

		DisplayGraph kreis = quadrat();
		for (int i = 0; i < 4; i++)
			kreis.fuegeKanteHinzu(i, (i + 1) % 4, 0);
		waehle("coloring", kreis);
		klicke(panel, 0, 1, 2, 3);
		assertEquals("optimal", bewertung());

		// Knoten 0 allein, der längste Kreis 1-2-3-4 liegt in der anderen Komponente
		DisplayGraph zwei = graph(0.1, 0.1, 0.4, 0.4, 0.8, 0.4, 0.8, 0.8, 0.4, 0.8);
		// i % 4 + 1 maps 1, 2, 3, 4 to 2, 3, 4, 1, closing the cycle 1-2-3-4; edge 1-3 adds a
		// chord, and node 0 gets no edge.
		for (int i = 1; i < 5; i++)
			zwei.fuegeKanteHinzu(i, i % 4 + 1, 0);
		zwei.fuegeKanteHinzu(1, 3, 0);
		waehle("cycles", zwei);
		// zurück zu Knoten 1 über dieselbe Kante schließt keinen Kreis
		klicke(panel, 1, 2, 1, 3, 1);
		assertEquals("3 statt 4 Knoten", bewertung());
	}

	@Test
	void steinerLoesungVomSolverPruefenUndZeigen() {
		double hoehe = 0.6 * Math.sqrt(3) / 2;
		waehle("steiner", graph(0.2, 0.7, 0.8, 0.7, 0.5, 0.7 - hoehe));
		// With only the three terminals there is nothing to check yet.
		assertFalse(bedienung(spiele).getButtonCheck().isEnabled());
		// die Antwort des Solvers: der Mittelpunkt des gleichseitigen Dreiecks
		Point2D mitte = new Point2D.Double(0.5, 0.7 - hoehe / 3);
		int nr = spiel(spiele).getNr();
		// Hands over the point in the "x_y_" form as the solver's answer, together with the number
		// of the current game.
		edt(() -> spiele.uebernehmeLoesungVonOnline(mitte.getX() + "_" + mitte.getY() + "_", nr));
		// Placing a point at the solver's answer makes the player's tree equal the solution.
		maus(panel, mitte);
		assertEquals("optimal", bewertung());

		kommando(spiele, "extra.solution");
		// The solution view adds the solver's one point to the three terminals as node 3.
		assertEquals(4, panel.getGraph().getN());
		assertEquals(mitte, panel.getGraph().getKnoten(3).getPosition());
		assertEquals("Länge: 1039", bedienung(spiele).getLabelLength().getText());
	}

	@Test
	void kreiseLoesungZeigenUndEinzelnenKnotenBewerten() {
		// das Rad hat einen Kreis durch alle sieben Knoten
		waehle("cycles", rad());
		// The solution is computed in the background; the solution view waits for it.
		warte(() -> spiel(spiele).isSolutionComputed());
		kommando(spiele, "extra.solution");
		assertEquals("Länge: 7 Knoten", bedienung(spiele).getLabelLength().getText());
		assertEquals("optimal", bewertung());

		// ohne Kreis ist die Lösung Knoten 0 allein, ohne Kante
		lade(spiele, quadrat());
		warte(() -> spiel(spiele).isSolutionComputed());
		kommando(spiele, "extra.solution");
		assertEquals("Länge: 1 Knoten", bedienung(spiele).getLabelLength().getText());
		klicke(panel, 0, 2);
		assertEquals("optimal", bewertung());
	}

	/** Wählt die Animation und spult sie mit dem Knopf ans Ende. */
	private AnimationPanel animation(String name) {
		kommando(spiele, name + ".name");
		AnimationPanel animation = komponenten(fenster(spiele), AnimationPanel.class).get(0);
		// Button 4 runs the animation to its end, so the checks see its final graph.
		knopf(animation, 4);
		return animation;
	}

	/** Knopf 0 zurückspulen, 1 zurück, 2 abspielen, 3 vor, 4 vorspulen; davor steht der Schließen-Knopf. */
	private static void knopf(AnimationPanel animation, int nr) {
		// nr + 1 skips the close button, which comes first among the panel's buttons.
		edt(() -> komponenten(animation, JButton.class).get(nr + 1).doClick());
	}

	private void alle(String typ, Consumer<DisplayGraph> pruefung) {
		waehle(typ, rad());
		// Every animation of the chosen game is opened in turn and run to its end on the same
		// wheel graph.
		for (String name : ((AnimationGame) spiel(spiele)).getAnimationsStrings()) {
			animation(name);
			pruefung.accept(panel.getGraph());
		}
	}

	private static boolean istTour(DisplayGraph graph) {
		// A connected graph with every degree 2 and as many edges as nodes is a single cycle
		// through all nodes.
		return graph.getM() == graph.getN() && GraphWerkzeuge.isZusammenhaengend(graph)
				&& GraphWerkzeuge.alleKnotenGrad(graph, 2);
	}

	@Test
	void fuenfzehnAnimationenLaufenBisZumEnde() {
		alle("tsp", graph -> assertTrue(istTour(graph)));
		alle("mst", graph -> {
			assertTrue(GraphWerkzeuge.isBaum(graph));
			// Every MST animation must end with a tree of the wheel's minimal length 2.30099.
			assertEquals(2.30099, GraphWerkzeuge.getGesamtLaenge(graph), 1e-5);
		});
		alle("steiner", graph -> {
			assertTrue(GraphWerkzeuge.isBaum(graph));
			// Steiner animations keep centre node 6 in place, give added nodes colour number 2,
			// and must beat the MST length, so they add at least one point.
			assertEquals(rad().getKnoten(6).getPosition(), graph.getKnoten(6).getPosition());
			for (int i = 7; i < graph.getN(); i++)
				assertEquals(2, graph.getKnoten(i).getFarbNr());
			assertTrue(graph.getN() > 7 && GraphWerkzeuge.getGesamtLaenge(graph) < 2.30099);
		});
		alle("coloring", graph -> {
			for (int i = 0; i < graph.getM(); i++) {
				Kante kante = graph.getKante(i);
				int farbe = graph.getKnoten(kante.getStartKnotenNr()).getFarbNr();
				// Each edge must join two different colours, and no edge's start node may keep
				// colour number 18.
				assertTrue(farbe != 18 && farbe != graph.getKnoten(kante.getEndKnotenNr()).getFarbNr());
			}
		});
		alle("cycles", graph -> {
			// die Kanten der Farbe 1 bilden einen Kreis durch die Knoten der Farbe 1
			DisplayGraph kreis = (DisplayGraph) graph.clone();
			// Deleting from the highest index down keeps the indices not yet visited valid.
			for (int i = kreis.getM() - 1; i >= 0; i--)
				if (kreis.getKante(i).getFarbNr() != 1)
					kreis.loescheKante(i);
			for (int i = kreis.getN() - 1; i >= 0; i--)
				if (kreis.getKnoten(i).getFarbNr() != 1)
					kreis.loescheKnoten(i);
			// At least three nodes rules out a lone node or a back-and-forth edge.
			assertTrue(kreis.getN() >= 3 && istTour(kreis));
		});

		// Schritt zurück nimmt die letzte Kante des Kruskal wieder heraus, Zurückspulen alle
		waehle("mst", rad());
		AnimationPanel kruskal = animation("mst_kruskal");
		// A spanning tree of the seven wheel nodes has six edges.
		assertEquals(6, panel.getGraph().getM());
		knopf(kruskal, 1);
		assertEquals(5, panel.getGraph().getM());
		knopf(kruskal, 0);
		assertEquals(0, panel.getGraph().getM());
	}

	@Test
	void graphSpeichernLadenUndKaputteDateiAblehnen(@TempDir File ordner) throws Exception {
		waehle("coloring", rad());
		// One click recolours node 0, so the saved graph differs from a fresh game.
		klicke(panel, 0);
		DisplayGraph gespeichert = (DisplayGraph) spiele.getDisplayGraph().clone();
		kommando(spiele, "graph.save");
		// Saved under "netz" and loaded back as "netz.graph", so saving adds the extension.
		datei(new File(ordner, "netz"));

		kommando(spiele, "game.new");
		// game.new replaces the graph, so equality after loading shows the file restored it.
		assertNotEquals(gespeichert, spiele.getDisplayGraph());
		kommando(spiele, "graph.load");
		datei(new File(ordner, "netz.graph"));
		assertEquals(gespeichert, spiele.getDisplayGraph());

		File kaputt = new File(ordner, "kaputt.graph");
		// The coordinate "halb" is not a number, so loading fails with the error message and keeps
		// the previous graph.
		Files.writeString(kaputt.toPath(), "Graphdatei\ntyp=001\nn=1\nknoten=0;0.5;halb;\nm=0\n");
		kommando(spiele, "graph.load");
		datei(kaputt);
		assertEquals("Die angegebene Datei enthsslt Fehler.", meldung());
		assertEquals(gespeichert, spiele.getDisplayGraph());
	}
}
