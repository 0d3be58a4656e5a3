package animationen;

import common.Settings;

import graphen.DisplayGraph;
import graphen.GraphWerkzeuge;

import java.util.Vector;

import javax.swing.JTextArea;

/**
 * Diese Klasse enthält eine Implementation des 2-Opt-Algorithmus für das
 * metrische TSP als Animation.
 * 
 */
public class tsp_opt extends Animation {

	// Zeigt an, ob der Algorithmus fertig ist
	private boolean fertig;

	// Knoten, die getauscht werden müssen
	private final int[] tauschknoten = new int[4];

	// Bisher beste Lösung
	private double bestLaenge;

	// Gesamtlaenge des derzeitigen TSP-Schnittes
	private double aktuelleLaenge;

	// Index der zu tauschenden Kanten
	private int kante1;
	private int kante2;

	// Farbe der gesuchten Verbesserungen
	private static final int FARBE_VERBESSERUNG = 1;

	// Farbe einer veränderten Kante
	private static final int FARBE_GEAENDERT = 2;

	/**
	 * Erzeugt die Vorbeschreibung des Algorithmus.
	 */
	public void fillDescription(JTextArea textfeld) {
		textfeld.setText(Settings.props.getProperty("tsp-opt-desc"));
	}

	/**
	 * Führt einen Schritt des 2-Opt-Algorithmus für metrisches TSP durch.
	 */
	protected void animationStep() {


			// The scan over edge pairs resumes where the previous step stopped. kante2 is advanced
			// before returning, so the same pair is not reported again.
			while (kante1 < graph.getM()) {
				while (kante2 < graph.getM()) {

					// Wenn Verbesserung für TSP gefunden, Knoten zu Vektor hinzufügen,
					// erneut rufen, damit Verbesserung durchgeführt wird
					if (existiertVerbesserung(graph.getKante(kante1).getStartKnotenNr(), graph.getKante(kante1)
							.getEndKnotenNr(), graph.getKante(kante2).getStartKnotenNr(), graph.getKante(kante2)
							.getEndKnotenNr(), aktuelleLaenge)) {

						marked = new Vector<>();
						marked.add(graph.getKante(kante1));
						marked.add(graph.getKante(kante2));

						kante2++;

						return;
					}

					kante2++;
				}
				kante1++;
				kante2 = kante1 + 1;
			}

			// Wenn beide Iteratoren am Ende sind und keine Verbesserung gefunden
			// wurde, ist Algorithmus fertig, ansonsten Knoten tauschen
			if (kante1 == graph.getM()) {

				// Compares to four decimal places: the truncated difference is 0 when the lengths
				// differ by less than 0.0001. For example, 12.34561 and 12.34565 give -0.4, which
				// casts to 0. Equal lengths mean the finished pass found no swap beating the
				// current tour.
				if ((int) (bestLaenge * 10000 - aktuelleLaenge * 10000) == 0) {
					for (int i = 0; i < graph.getM(); i++)
						graph.getKante(i).setFarbNr(0);
					fertig = true;
				} else {

					// Applies the best swap of the finished pass. Edges (t0,t1) and (t2,t3) are
					// replaced by (t1,t2) and (t0,t3), which matches whichever reconnection
					// existiertVerbesserung stored.
					graph.loescheKante(graph.getKanteZwischen(tauschknoten[0], tauschknoten[1]));
					graph.loescheKante(graph.getKanteZwischen(tauschknoten[2], tauschknoten[3]));

					// Neue Kanten zwischen Tauschknoten setzen
					graph.fuegeKanteHinzu(tauschknoten[1], tauschknoten[2], 0);
					graph.fuegeKanteHinzu(tauschknoten[0], tauschknoten[3], 0);

					marked = new Vector<>();
					marked.add(graph.getKanteZwischen(tauschknoten[1], tauschknoten[2]));
					graph.getKanteZwischen(tauschknoten[1], tauschknoten[2]).setFarbNr(FARBE_GEAENDERT);
					marked.add(graph.getKanteZwischen(tauschknoten[0], tauschknoten[3]));
					graph.getKanteZwischen(tauschknoten[0], tauschknoten[3]).setFarbNr(FARBE_GEAENDERT);

					// Starts a new pass over all pairs against the rebuilt tour, with
					// aktuelleLaenge recomputed from the graph.
					kante1 = 0;
					kante2 = 1;

					aktuelleLaenge = GraphWerkzeuge.getGesamtLaenge(graph);
				}

			}
	}

	/**
	 * Führt die Vorbereitungen durch, die vor der Berechnung des Algorithmus
	 * notwendig sind.
	 * 
	 * @param graph
	 *                Graph, für den die Berechnung der Lösung durchgeführt
	 *                werden soll
	 */
	protected void prepareGraph(DisplayGraph graph) {

		// Wenn Graph bereits eine Tour ist, nicht ändern, ansonsten
		// neuen TSP-Schnitt setzen
		if (!(graph.getN() == graph.getM() && GraphWerkzeuge.alleKnotenGrad(graph, 2) && GraphWerkzeuge
				.isZusammenhaengend(graph))) {
			// Builds the tour 0-1-...-(n-1)-0; for four nodes that is edges 0-1, 1-2, 2-3 and 3-0.
			graph.loescheKanten();

			for (int i = 0; i < graph.getN() - 1; i++)
				graph.fuegeKanteHinzu(i, i + 1, 0);
			graph.fuegeKanteHinzu(graph.getN() - 1, 0, 0);
		}
	}

	/**
	 * Führt die Vorbereitungen durch, die vor der eigentlichen Animation
	 * notwendig sind.
	 */
	protected void prepareAnimation() {
		for (int i = 0; i < graph.getM(); i++)
			graph.getKante(i).setFarbNr(0);

		fertig = false;
		// bestLaenge starts at the current length, so only strictly shorter swaps are recorded.
		bestLaenge = GraphWerkzeuge.getGesamtLaenge(graph);
		aktuelleLaenge = bestLaenge;

		kante1 = 0;
		kante2 = 1;
	}

	/**
	 * Testet, ob der Algorithmus schon fertig ist.
	 * 
	 * @return TRUE, wenn der Algorithmus schon fertig ist
	 */
	protected boolean isDone() {
		return fertig;
	}

	/**
	 * Bestimmt, ob ein Tausch der beiden Kanten die Tour verkürzt, und merkt
	 * sich die beste Tauschmöglichkeit.
	 * 
	 * @param start1
	 *                Index des Anfangsknotens der ersten Kante
	 * @param end1
	 *                Index des Endknotens der ersten Kante
	 * @param start2
	 *                Index des Anfangsknotens der zweiten Kante
	 * @param end2
	 *                Index des Endknotens der zweiten Kante
	 * @param alteLaenge
	 *                Derzeitige Länge des TSP-Schnittes
	 * @return TRUE, wenn der Tausch eine kürzere Tour ergibt
	 */
	private boolean existiertVerbesserung(int start1, int end1, int start2, int end2, double alteLaenge) {

		// Both candidates are tried on copies; on the displayed graph only colours change.
		DisplayGraph graphKopie = (DisplayGraph) graph.clone();
		boolean verwendet = false;

		// Nur Kanten ohne gemeinsamen Knoten können getauscht werden
		if (start1 != start2 && end1 != end2 && start1 != end2 && start2 != end1) {

			// Starts above the current length, so the method returns false when neither candidate
			// is evaluated.
			double laenge = aktuelleLaenge + 1;

			// Tausch-Möglichkeit 1: Tausche zwischen Kante 1 und 2
			graphKopie.loescheKante(graphKopie.getKanteZwischen(start1, end1));
			graphKopie.loescheKante(graphKopie.getKanteZwischen(start2, end2));
			graphKopie.fuegeKanteHinzu(start1, start2, 0);
			graphKopie.fuegeKanteHinzu(end1, end2, 0);

			// A candidate counts only if the copy keeps the tour's edge count and stays connected.
			if (graphKopie.getM() == graph.getM()) {

				// Die neuen Kanten müssen wieder eine zusammenhängende Tour ergeben
				if (GraphWerkzeuge.isZusammenhaengend(graphKopie)) {

					laenge = GraphWerkzeuge.getGesamtLaenge(graphKopie);
					if (laenge < bestLaenge) {
						// Stored so that (end1, tauschknoten[2]) and (start1, tauschknoten[3])
						// become the new edges.
						tauschknoten[2] = end2;
						tauschknoten[3] = start2;
						verwendet = true;
					}
				}
			}

			// Tausch-Möglichkeit 2: Kanten über Kreuz verbinden
			graphKopie = (DisplayGraph) graph.clone();
			graphKopie.loescheKante(graphKopie.getKanteZwischen(start1, end1));
			graphKopie.loescheKante(graphKopie.getKanteZwischen(start2, end2));
			graphKopie.fuegeKanteHinzu(start1, end2, 0);
			graphKopie.fuegeKanteHinzu(end1, start2, 0);

			if (graphKopie.getM() == graph.getM()) {
				if (GraphWerkzeuge.isZusammenhaengend(graphKopie)) {

					laenge = GraphWerkzeuge.getGesamtLaenge(graphKopie);
					if (laenge < bestLaenge) {
						tauschknoten[2] = start2;
						tauschknoten[3] = end2;
						verwendet = true;
					}
				}
			}

			// Verbesserung mit Knoten speichern, wenn gefunden
			if (verwendet) {
				tauschknoten[0] = start1;
				tauschknoten[1] = end1;
				bestLaenge = laenge;

				for (int i = 0; i < graph.getM(); i++)
					graph.getKante(i).setFarbNr(0);

				graph.getKanteZwischen(tauschknoten[0], tauschknoten[1]).setFarbNr(FARBE_VERBESSERUNG);
				graph.getKanteZwischen(tauschknoten[2], tauschknoten[3]).setFarbNr(FARBE_VERBESSERUNG);
			}

			// Also reports a swap that is shorter than the current tour but not shorter than
			// bestLaenge. Only swaps beating bestLaenge are recorded and highlighted.
			return (laenge < aktuelleLaenge);
		}
		return false;
	}
}
