package animationen;

import common.Settings;

import graphen.DisplayGraph;
import graphen.GraphWerkzeuge;

import java.awt.geom.Point2D;
import java.util.Vector;

import javax.swing.JTextArea;

/**
 * Diese Klasse enthält eine Implementation des Nearest-Neighbour-Algorithmus für
 * das metrische TSP als Animation.
 * 
 */
public class tsp_nearest extends Animation {

	// Aktuell betrachteter Knoten
	private int aktuellerKnoten;

	// Zeigt an, ob zum aktuellen Knoten derzeit nach einem passenden Knoten
	// gesucht wird
	private boolean kanteGesucht;

	/**
	 * Erzeugt die Vorbeschreibung des Algorithmus.
	 */
	public void fillDescription(JTextArea textfeld) {
		textfeld.setText(Settings.props.getProperty("tsp-nearest-desc"));
	}

	/**
	 * Führt einen Schritt des Algorithmus durch.
	 */
	protected void animationStep() {
		// Steps alternate: one step marks the current node and the next adds its edge into the
		// same vector. marked is created only in the marking step, so that step must come first.
		if (kanteGesucht) {
			int endKnoten = 0;
			int[] grade = GraphWerkzeuge.getAlleGrade(graph);

			// Wenn nur noch die letzte Kante fehlt, einfach den Knoten mit Grad
			// 1 übernehmen
			if (graph.getM() == graph.getN() - 1) {
				// With N-1 edges the path covers every node. Its other end, the degree-1 node that
				// is not the current one, closes the tour.
				for (int i = 0; i < graph.getN(); i++) {
					if (grade[i] == 1 && i != aktuellerKnoten) {
						endKnoten = i;
					}
				}

			} else {
				// Noch nicht benutzte Knoten suchen und nach dem am nahesten gelegenen
				// Knoten suchen.

				// Ausgewählten Punkt
				double minAbstand = Double.MAX_VALUE;
				Point2D punkt = graph.getKnoten(aktuellerKnoten).getPosition();

				// Only nodes not yet in the tour (degree 0) qualify, however far they lie.
				for (int i = 0; i < graph.getN(); i++) {
					if (grade[i] <= 0 && i != aktuellerKnoten) {
						double abstand = punkt.distance(graph.getKnoten(i).getPosition());
						if (abstand < minAbstand) {
							endKnoten = i;
							minAbstand = abstand;
						}
					}
				}
			}

			// Endknoten zur Tour hinzufügen
			graph.fuegeKanteHinzu(aktuellerKnoten, endKnoten, 0);

			marked.add(graph.getKanteZwischen(aktuellerKnoten, endKnoten));

			// Endknoten zum neuen Startknoten machen
			aktuellerKnoten = endKnoten;

			// jetzt nach Startknoten suchen.
			kanteGesucht = false;
		} else {
			marked = new Vector<>();
			marked.add(graph.getKnoten(aktuellerKnoten));
			// Neue Schleife starten
			kanteGesucht = true;
		}
	}

	/**
	 * Führt die Vorbereitungen durch, die vor der Berechnung des Algorithmus
	 * notwendig sind.
	 * 
	 * @param graph
	 *                Graph, für den die Tour berechnet werden soll 
	 */
	protected void prepareGraph(DisplayGraph graph) {
		graph.loescheKanten();
	}

	/**
	 * Führt die Vorbereitungen durch, die vor der eigentlichen Animation
	 * notwendig sind.
	 */
	protected void prepareAnimation() {
		aktuellerKnoten = 0;
		kanteGesucht = false;
	}

	/**
	 * Testet, ob der Algorithmus schon fertig ist.
	 * 
	 * @return TRUE, wenn der Algorithmus schon fertig ist, ansonsten FALSE
	 */
	protected boolean isDone() {
		// N edges that connect all nodes mean the path has been closed into a cycle.
		return GraphWerkzeuge.isZusammenhaengend(graph) && graph.getN() == graph.getM();
	}
}
