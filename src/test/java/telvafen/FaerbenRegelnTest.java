/*
 * Tests NColoring on small graphs. getSolution throws IsNotNColorableException when n colours are
 * too few. Otherwise it returns one colour per node in 0..n-1, with no edge joining equal colours.
 * A 5-cycle needs three colours, K4 needs four, and a lone node gets colour 0.
 */
package telvafen;

import static common.SwingHilfe.graph;
import static org.junit.jupiter.api.Assertions.*;

import graphen.DisplayGraph;

import org.junit.jupiter.api.Test;

class FaerbenRegelnTest {

	/**
	 * farben is indexed by node number; both ends of every edge must differ, and each colour must
	 * lie in [0, anzahl).
	 */
	private static void pruefeFaerbung(DisplayGraph g, int[] farben, int anzahl) {
		for (int i = 0; i < g.getM(); i++)
			assertNotEquals(farben[g.getKante(i).getStartKnotenNr()], farben[g.getKante(i).getEndKnotenNr()]);
		for (int farbe : farben)
			assertTrue(farbe >= 0 && farbe < anzahl);
	}

	@Test
	void ungeraderKreisBrauchtDreiFarbenVollstaendigerGraphVier() throws Exception {
		DisplayGraph fuenfeck = graph(0.5, 0.1, 0.9, 0.4, 0.75, 0.9, 0.25, 0.9, 0.1, 0.4);
		for (int i = 0; i < 5; i++)
			fuenfeck.fuegeKanteHinzu(i, (i + 1) % 5, 0);
		assertThrows(IsNotNColorableException.class, () -> new NColoring(fuenfeck, 2).getSolution());
		pruefeFaerbung(fuenfeck, new NColoring(fuenfeck, 3).getSolution(), 3);

		DisplayGraph k4 = graph(0.1, 0.1, 0.9, 0.1, 0.9, 0.9, 0.1, 0.9);
		// j < i adds each of the six node pairs of K4 exactly once.
		for (int i = 0; i < 4; i++)
			for (int j = 0; j < i; j++)
				k4.fuegeKanteHinzu(i, j, 0);
		assertThrows(IsNotNColorableException.class, () -> new NColoring(k4, 3).getSolution());
		pruefeFaerbung(k4, new NColoring(k4, 4).getSolution(), 4);

		assertArrayEquals(new int[] { 0 }, new NColoring(graph(0.5, 0.5), 1).getSolution());
	}
}
