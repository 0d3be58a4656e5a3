/*
 * Checks that the TSP solver's tour on six fixed points is a permutation of nodes 0 to 5 and has
 * the optimal length 1.910712, shorter than the nearest-neighbour tour. The tour comes from
 * fuerDenTest on a solver built with null.
 */
package tsp;

import static common.SwingHilfe.graph;
import static org.junit.jupiter.api.Assertions.*;

import graphen.DisplayGraph;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class TravellingSalesmanLoesungTest {

	@Test
	void findetKuerzereTourAlsNaechsterNachbar() {
		// der nächste Nachbar ab Knoten 0 läuft 0-3-2-1-5-4 (Länge 2,296), die kürzeste Tour 0-3-4-2-1-5
		DisplayGraph g = graph(0.78, 0.72, 0.58, 0.18, 0.41, 0.22, 0.52, 0.56, 0.23, 0.28, 0.75, 0.08);
		Integer[] tour = new TravellingSalesmanLoesung(null).fuerDenTest(g);
		Integer[] sortiert = tour.clone();
		Arrays.sort(sortiert);
		assertArrayEquals(new Integer[] { 0, 1, 2, 3, 4, 5 }, sortiert);
		double laenge = 0;
		// The modulo adds the closing edge from the last node back to the first.
		for (int i = 0; i < 6; i++)
			laenge += g.getKnoten(tour[i]).getPosition().distance(g.getKnoten(tour[(i + 1) % 6]).getPosition());
		assertEquals(1.910712, laenge, 1e-6);
	}
}
