/*
 * Plays a Planarity round by mouse on a four-node cycle with one crossing. A drag that drops node
 * 3 onto node 1 is undone, and a drag to the left removes the crossing and ends the game. Zoom and
 * game.again are checked last. Results are read from the crossing label of the control panel and
 * from node positions in the loaded graph.
 */
package planar;

import static common.SwingHilfe.*;
import static org.junit.jupiter.api.Assertions.*;

import components.InteractionPanel;

import graphen.DisplayGraph;
import graphen.GraphPanel;

import java.awt.geom.Point2D;

import org.junit.jupiter.api.Test;

class PlanarityCoordinatorTest {

	@Test
	void knotenZiehenBisKeineKreuzungZoomUndNochmal() {
		PlanarityCoordinator planar = hole(PlanarityCoordinator::new);
		try {
			GraphPanel panel = panel(planar);
			InteractionPanel bedienung = bedienung(planar);
			// Kreis 0-1-2-3 im Quadrat, dessen Diagonalen 1-2 und 3-0 sich kreuzen
			DisplayGraph graph = graph(0.2, 0.2, 0.8, 0.2, 0.2, 0.8, 0.8, 0.8);
			for (int i = 0; i < 4; i++)
				graph.fuegeKanteHinzu(i, (i + 1) % 4, 0);
			lade(planar, graph);
			assertEquals("1 Kreuzung", bedienung.getLabelLength().getText());

			// auf Knoten 1 abgelegt, springt Knoten 3 an seinen Platz zurück
			maus(panel, new Point2D.Double(0.8, 0.8), new Point2D.Double(0.8, 0.5), new Point2D.Double(0.8, 0.21));
			assertEquals(new Point2D.Double(0.8, 0.8), graph.getKnoten(3).getPosition());
			assertEquals("1 Kreuzung", bedienung.getLabelLength().getText());

			// Knoten 3 wandert nach links zwischen 0 und 2
			maus(panel, new Point2D.Double(0.8, 0.8), new Point2D.Double(0.45, 0.65), new Point2D.Double(0.1, 0.5));
			// The undone drag does not count, so the message reports a single move.
			assertTrue(meldung().matches("\\d+ Sekunden, 1 Verschiebungen, \\d+ Punkte"));
			assertEquals("keine Kreuzung", bedienung.getLabelLength().getText());
			assertEquals(0.1, graph.getKnoten(3).getPosition().getX(), 0.005);

			kommando(planar, "zoom.in");
			// The values match scaling about 0.5: zoom.in by 1.2 (0.5 - 0.3*1.2 = 0.14), zoom.out
			// by 0.8 (0.5 - 0.36*0.8 = 0.212), so the two steps do not cancel.
			assertEquals(0.14, graph.getKnoten(0).getPosition().getX(), 1e-9);
			kommando(planar, "zoom.out");
			assertEquals(0.212, graph.getKnoten(0).getPosition().getX(), 1e-9);

			// game.again restores the loaded start positions, and with them the crossing.
			kommando(planar, "game.again");
			assertEquals(new Point2D.Double(0.8, 0.8), graph.getKnoten(3).getPosition());
			assertEquals("1 Kreuzung", bedienung.getLabelLength().getText());
		} finally {
			edt(() -> fenster(planar).dispose());
		}
	}
}
