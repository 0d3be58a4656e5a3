/*
 * Runs two TSP animations to the end on small point sets and checks that each leaves a closed
 * round trip of the expected total length.
 */
package animationen;

import static common.SwingHilfe.graph;
import static org.junit.jupiter.api.Assertions.*;

import graphen.DisplayGraph;
import graphen.GraphWerkzeuge;

import java.awt.geom.Point2D;
import java.time.Duration;

import org.junit.jupiter.api.Test;

class TspAnimationenTest {

	/**
	 * Gives the animation ten seconds for all steps, then requires as many edges as vertices
	 * together with the connectivity and degree-two checks, which together describe one round
	 * trip.
	 */
	private static DisplayGraph tour(Animation animation, DisplayGraph graph) {
		animation.setGraph(graph);
		assertTimeoutPreemptively(Duration.ofSeconds(10), animation::allSteps);
		assertTrue(graph.getM() == graph.getN() && GraphWerkzeuge.isZusammenhaengend(graph)
				&& GraphWerkzeuge.alleKnotenGrad(graph, 2));
		return graph;
	}

	@Test
	void knotenAufEinerTourkanteKostetNichts() {
		// Knoten 4 liegt auf der Hüllenkante 3-2 und gehört dort hinein
		DisplayGraph quadrat = graph(0.25, 0.25, 0.75, 0.25, 0.75, 0.75, 0.25, 0.75, 0.5, 0.75);
		// The square tour is 4 × 0.5 = 2; vertex 4 at (0.5, 0.75) lies on the edge from (0.75,
		// 0.75) to (0.25, 0.75), so inserting it adds nothing.
		assertEquals(2, GraphWerkzeuge.getGesamtLaenge(tour(new tsp_cheap_hull(), quadrat)), 1e-9);
	}

	@Test
	void naechsterNachbarAuchWeitEntfernt() {
		// freie Knotenpositionen, wie sie eine Graphdatei halten kann, mehr als 10 auseinander
		DisplayGraph weit = new DisplayGraph();
		for (int i = 0; i < 4; i++)
			weit.fuegeKnotenHinzu(new Point2D.Double(20 * (i % 2), 20 * (i / 2)), 0);
		assertEquals(80, GraphWerkzeuge.getGesamtLaenge(tour(new tsp_nearest(), weit)), 1e-9);
	}
}
