/*
 * Starts the graph editor, draws a triangle with the mouse and then runs through marking,
 * colouring, moving, bending, deleting and zooming, checking the graph after each step. The first
 * combo box picks the mouse action by index, as the inline comments name it, and the second picks
 * a colour number.
 */
package creator;

import static common.SwingHilfe.*;
import static org.junit.jupiter.api.Assertions.*;

import graphen.DisplayGraph;
import graphen.GraphPanel;

import java.awt.Frame;
import java.awt.geom.Point2D;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

class CreatorTest {

	@Test
	void graphMitDerMausZeichnenUndZoomen() {
		Creator.main(null);
		// main opens the window without waiting for it, so the test polls until a showing Creator
		// frame exists.
		warte(() -> Arrays.stream(Frame.getFrames()).anyMatch(f -> f instanceof Creator && f.isShowing()));
		Creator creator = (Creator) Arrays.stream(Frame.getFrames()).filter(f -> f instanceof Creator).findFirst().get();
		try {
			assertEquals("Graphen erstellen", creator.getTitle());
			ErweiterteGraphAnsicht ansicht = creator.ega;
			GraphPanel panel = ansicht.getGraphAnsicht();
			DisplayGraph graph = panel.getGraph();
			List<IconComboBox> auswahl = komponenten(ansicht, IconComboBox.class);
			Point2D a = new Point2D.Double(0.2, 0.2), b = new Point2D.Double(0.8, 0.2), c = new Point2D.Double(0.5, 0.8);

			edt(() -> auswahl.get(0).setSelectedIndex(3)); // Knoten hinzufügen
			edt(() -> auswahl.get(1).setSelectedIndex(1)); // in Rot
			maus(panel, a);
			maus(panel, b);
			maus(panel, c);
			assertEquals(3, graph.getN());
			assertEquals(1, graph.getKnoten(2).getFarbNr());
			// The tolerance 0.005 allows for the mouse point being rounded to whole pixels.
			assertEquals(0, graph.getKnoten(2).getPosition().distance(c), 0.005);

			edt(() -> auswahl.get(0).setSelectedIndex(5)); // Kante hinzufügen
			// Clicks come in pairs: the first marks a vertex, the second adds the edge to it and
			// clears the marking, giving edges 0-1, 1-2 and 2-0.
			klicke(panel, 0, 1, 1, 2, 2, 0);
			assertEquals(3, graph.getM());

			edt(() -> auswahl.get(0).setSelectedIndex(0)); // markieren
			klicke(panel, 2);
			JLabel markierung = komponenten(ansicht, JLabel.class).stream().filter(l -> "markierungsLabel".equals(l.getName()))
					.findFirst().get();
			// Labels count vertices from Settings.FIRST_VERTEX, so index 2 shows as "Knoten 3";
			// (0.5, 0.2) lies on edge 0-1, shown as "Kante 1 - 2".
			assertEquals("Knoten 3", markierung.getText());
			Point2D mitte01 = new Point2D.Double(0.5, 0.2);
			maus(panel, mitte01);
			assertEquals("Kante 1 - 2", markierung.getText());

			edt(() -> auswahl.get(1).setSelectedIndex(2));
			edt(() -> auswahl.get(0).setSelectedIndex(2)); // färben
			maus(panel, a);
			maus(panel, mitte01);
			assertEquals(2, graph.getKnoten(0).getFarbNr());
			assertEquals(2, graph.getKante(0).getFarbNr());

			edt(() -> auswahl.get(0).setSelectedIndex(1)); // positionieren und biegen
			// Vertex 2 is dragged from c through (0.5, 0.7) and released at (0.5, 0.6); the next
			// drag pulls the middle of edge 0 up to y = 0.1.
			maus(panel, c, new Point2D.Double(0.5, 0.7), new Point2D.Double(0.5, 0.6));
			assertEquals(0, graph.getKnoten(2).getPosition().distance(new Point2D.Double(0.5, 0.6)), 0.005);
			maus(panel, mitte01, new Point2D.Double(0.5, 0.1));
			assertTrue(graph.getKante(0).berechnePunktAufKurve(0.5).distance(new Point2D.Double(0.5, 0.1)) < 0.01);

			edt(() -> auswahl.get(0).setSelectedIndex(6)); // Kante löschen
			// After bending, edge 0-1 passes through (0.5, 0.1), so deleting there removes it.
			maus(panel, new Point2D.Double(0.5, 0.1));
			assertEquals(2, graph.getM());
			edt(() -> auswahl.get(0).setSelectedIndex(4)); // Knoten löschen
			// Deleting vertex 0 also removes edge 2-0, leaving vertices 1 and 2 joined by one
			// edge.
			maus(panel, a);
			assertEquals(2, graph.getN());
			assertEquals(1, graph.getM());

			// Plus, Minus und Einpassen
			List<JButton> knoepfe = komponenten(ansicht, JButton.class);
			int eingepasst = panel.getGroesse();
			edt(() -> knoepfe.get(0).doClick());
			// Each zoom result is cut to an int, so minus after plus need not return to the start:
			// from 300, plus gives 330 and minus 297, while fitting gives 300 again.
			assertEquals((int) (eingepasst * 1.1), panel.getGroesse());
			edt(() -> knoepfe.get(1).doClick());
			assertEquals((int) ((int) (eingepasst * 1.1) * 0.9), panel.getGroesse());
			edt(() -> knoepfe.get(2).doClick());
			assertEquals(eingepasst, panel.getGroesse());
		} finally {
			edt(creator::dispose);
		}
	}
}
