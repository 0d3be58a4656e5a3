/*
 * Plays a TSP round on a regular hexagon: a non-optimal tour is clicked and rated, the solution is
 * shown as marked edges, and game.new is checked to clear a marked node. The observed outputs are
 * the check button, the length label and the graph panel's marking.
 */
package tsp;

import static common.SwingHilfe.*;
import static org.junit.jupiter.api.Assertions.*;

import components.InteractionPanel;

import graphen.GraphPanel;
import graphen.GraphWerkzeuge;
import graphen.Kante;
import graphen.Knoten;

import java.util.Vector;

import org.junit.jupiter.api.Test;

class TspCoordinatorTest {

	@Test
	void tourKlickenPruefenUndLoesungZeigen() {
		TspCoordinator tsp = hole(TspCoordinator::new);
		try {
			GraphPanel panel = panel(tsp);
			InteractionPanel bedienung = bedienung(tsp);
			// Sechseck mit Seitenlänge 0,375: die kürzeste Tour läuft außen herum, Länge 2,25
			lade(tsp, GraphWerkzeuge.erstelleKnotenImKreis(6, 0.75, false));
			warte(() -> spiel(tsp).isSolutionComputed());

			// The clicks draw the path 0-2-1-3-4-5; 0-2 and 1-3 are short diagonals, and five
			// edges leave the tour open.
			klicke(panel, 0, 2, 1, 3, 4, 5);
			assertEquals(5, panel.getGraph().getM());
			assertFalse(bedienung.getButtonCheck().isEnabled());
			klicke(panel, 0);
			// zwei Diagonalen (je 0,6495) und vier Seiten
			assertEquals("Länge: 2799", bedienung.getLabelLength().getText());
			assertTrue(bedienung.getButtonCheck().isEnabled());

			kommando(tsp, "check");
			assertTrue(meldung().matches("24[.,]4% länger als optimal, \\d+ Sekunden, \\d+ Punkte"));

			kommando(tsp, "extra.solution");
			Vector markierung = panel.getMarkierung();
			assertEquals(6, markierung.size());
			for (Object kante : markierung) {
				// Edges of the optimal tour join neighbouring numbers, a difference of 1, or 5 for
				// the edge 5-0.
				int abstand = Math.abs(((Kante) kante).getStartKnotenNr() - ((Kante) kante).getEndKnotenNr());
				assertTrue(abstand == 1 || abstand == 5);
			}

			// ein markierter Knoten gilt im neuen Spiel nicht mehr: der erste Klick zieht keine Kante
			klicke(panel, 1, 1);
			assertTrue(panel.getMarkierung().get(0) instanceof Knoten);
			kommando(tsp, "game.new");
			assertNull(panel.getMarkierung());
			klicke(panel, 2);
			assertEquals(0, panel.getGraph().getM());
		} finally {
			edt(() -> fenster(tsp).dispose());
		}
	}
}
