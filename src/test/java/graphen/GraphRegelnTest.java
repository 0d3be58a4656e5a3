/*
 * Checks the graph rules for adding, deleting and moving vertices and edges, and that the graph
 * loader accepts a well-formed file but returns null or throws on damaged ones.
 */
package graphen;

import static common.SwingHilfe.graph;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.geom.Point2D;
import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GraphRegelnTest {

	@Test
	void kantenKnotenUndVerschieben() {
		// Three vertices in a row at y = 0.1 and a fourth below the middle one.
		DisplayGraph g = graph(0.1, 0.1, 0.5, 0.1, 0.9, 0.1, 0.5, 0.9);
		assertTrue(g.fuegeKanteHinzu(0, 1, 0));
		assertFalse(g.fuegeKanteHinzu(1, 0, 0), "ungerichtet: dieselbe Kante");
		assertFalse(g.fuegeKanteHinzu(2, 2, 0), "Schlinge");
		assertFalse(g.fuegeKanteHinzu(2, 4, 0), "kein Knoten 4");
		g.fuegeKanteHinzu(1, 2, 0);
		g.fuegeKanteHinzu(2, 3, 0);

		// Knoten 1 mit seinen Kanten fort, die Kante 2-3 heißt danach 1-2
		g.loescheKnoten(1);
		// Deleting vertex 1 drops edges 0-1 and 1-2 and moves higher numbers down by one, so old
		// vertex 3 becomes 2.
		assertEquals(3, g.getN());
		assertEquals(1, g.getM());
		assertEquals(1, g.getKante(0).getStartKnotenNr());
		assertEquals(2, g.getKante(0).getEndKnotenNr());
		assertEquals(2, g.getKnoten(2).getNrImGraph());

		// ohne freie Knotenpositionen darf ein Knoten nicht auf einem anderen landen
		assertFalse(g.verschiebeKnoten(2, new Point2D.Double(0.91, 0.12), false));
		assertEquals(new Point2D.Double(0.5, 0.9), g.getKnoten(2).getPosition());
		// A target outside the unit square is clamped per coordinate, 1.4 to 1 and -0.3 to 0, and
		// point 3 of the edge follows the vertex.
		assertTrue(g.verschiebeKnoten(2, new Point2D.Double(1.4, -0.3), false));
		assertEquals(new Point2D.Double(1, 0), g.getKnoten(2).getPosition());
		assertEquals(new Point2D.Double(1, 0), g.getKante(0).getRelativePunkte()[3]);

		// ein Graph mit Multikanten übernimmt einen ohne
		DisplayGraph multi = new DisplayGraph(false, true, true);
		// changeGraphTo takes the type over as well, so multi ends up equal to g and without
		// multi-edges.
		multi.changeGraphTo(g);
		assertEquals(g, multi);
		assertFalse(multi.isTypMultiKanten());
	}

	@Test
	void kaputteDateienWerdenAbgelehnt(@TempDir File ordner) throws Exception {
		// The valid file has a header, a type, two vertex lines and one edge with four point pairs
		// and a trailing value.
		String gut = "Graphdatei\ntyp=001\nn=2\nknoten=0;0.2;0.2;\nknoten=1;0.8;0.8;\nm=1\n"
				+ "kante=0;1;0;0.2;0.2;0.4;0.4;0.6;0.6;0.8;0.8;0.85;\n";
		assertEquals(2, lade(ordner, gut).getN());
		// A wrong header, an empty file, a missing vertex line, renamed keys, a second edge that
		// reverses the first, and a changed type with the second vertex moved next to the first
		// all load as null.
		assertNull(lade(ordner, gut.replace("Graphdatei", "Graph")));
		assertNull(lade(ordner, ""));
		assertNull(lade(ordner, gut.substring(0, gut.indexOf("knoten=1"))));
		assertNull(lade(ordner, gut.replace("n=2", "anzahl=2")));
		assertNull(lade(ordner, gut.replace("knoten=1", "punkt=1")));
		assertNull(lade(ordner, gut.replace("m=1", "m=2") + "kante=1;0;0;0.8;0.8;0.6;0.6;0.4;0.4;0.2;0.2;0.85;\n"));
		assertNull(lade(ordner, gut.replace("typ=001", "typ=000").replace("0.8;0.8;\nm", "0.21;0.2;\nm")));
		// Other damage is not caught but throws: a non-numeric coordinate, a too-short type field
		// and a missing final semicolon.
		assertThrows(NumberFormatException.class, () -> lade(ordner, gut.replace("0.8;0.8;\nm", "0.8;acht;\nm")));
		assertThrows(IndexOutOfBoundsException.class, () -> lade(ordner, gut.replace("typ=001", "typ=0")));
		assertThrows(IndexOutOfBoundsException.class, () -> lade(ordner, gut.replace("0.85;", "0.85")));
	}

	/**
	 * Each call overwrites the same file in the temporary folder before loading it.
	 */
	private static DisplayGraph lade(File ordner, String inhalt) throws Exception {
		File datei = new File(ordner, "g.graph");
		Files.writeString(datei.toPath(), inhalt);
		return new GraphLoader().ladeGraph(datei);
	}
}
