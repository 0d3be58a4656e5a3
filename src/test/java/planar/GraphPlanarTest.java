/*
 * Pins down which edge pairs GraphPlanar counts as crossing: a proper crossing and a node lying on
 * another edge count, while parallel edges and edges sharing a node do not, giving four crossings
 * for this graph.
 */
package planar;

import static common.SwingHilfe.graph;
import static org.junit.jupiter.api.Assertions.*;

import graphen.DisplayGraph;

import org.junit.jupiter.api.Test;

class GraphPlanarTest {

	@Test
	void wasAlsKreuzungZaehlt() {
		// 0-1 und 2-3 über Kreuz, 4-5 parallel zu 0-1, 6 berührt 0-1 in der Mitte
		DisplayGraph g = graph(0.1, 0.1, 0.5, 0.5, 0.1, 0.5, 0.5, 0.1, 0.2, 0.1, 0.6, 0.5, 0.3, 0.3);
		g.fuegeKanteHinzu(0, 1, 0);
		g.fuegeKanteHinzu(2, 3, 0);
		g.fuegeKanteHinzu(4, 5, 0);
		g.fuegeKanteHinzu(1, 2, 0);
		g.fuegeKanteHinzu(6, 5, 0);
		// Edge numbers follow insertion order: 0 is 0-1, 1 is 2-3, 2 is 4-5, 3 is 1-2 and 4 is
		// 6-5.
		assertTrue(GraphPlanar.kantenKreuzenSich(g, 0, 1));
		assertFalse(GraphPlanar.kantenKreuzenSich(g, 0, 2), "parallel");
		assertFalse(GraphPlanar.kantenKreuzenSich(g, 0, 3), "gemeinsamer Knoten");
		assertTrue(GraphPlanar.kantenKreuzenSich(g, 0, 4), "Berührung");
		assertEquals(4, GraphPlanar.getAnzahlKreuzungen(g));
	}
}
