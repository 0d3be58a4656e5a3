package animationen;

import graphen.DisplayGraph;
import graphen.Kante;
import graphen.KantenLaengeSortierer;

import java.util.Vector;

import telvafen.MinimalSpannenderBaumLoesung;

/**
 * Diese Klasse enthält eine Implementation des MST-Algorithmus für das
 * metrische TSP als Animation.
 * 
 */
public class tsp_mst extends Animation {

	// Anzahl der Kanten der bisherigen Tour
	private int tourKanten;

	// Index eines Knotens der Tour, von dem aus nach einem hinzuzufügenden
	// Knoten gesucht wird
	private int startKnotenIndex;

	// Index eines Knotens der Tour, der derzeit betrachtet wird
	private int aktuellerKnotenIndex;

	// Index Knoten, der bei der Tiefensuche besucht wird
	private int tiefenSucheIndex;

	// Tour, die der Algorithmus berechnet, nach der Reihenfolge ihrer Knoten
	// sortiert
	int[] tour;

	// MST, der verwendet wird, um die Tour zu erzeugen
	Kante[] mst;

	// Zeigt an, ob zum aktuellen Knoten derzeit nach einem passenden Knoten
	// gesucht wird
	private boolean kanteGesucht;

	// Zeigt an, ob der Algorithmus fertig ist
	private boolean fertig;

	// Farbe des MST
	private static final int MST_FARBE = 2;

	/**
	 * Führt einen Schritt des MST-Algorithmus für das metrische TSP durch.
	 */
	protected void animationStep() {

		// Wenn der Graph leer ist, Kanten des MST zum Graph hinzufügen
		if (graph.getM() == 0) {

			// The graph is empty only on the first step, because prepareGraph removed every edge.
			// The MST is drawn in MST_FARBE so it can be told apart from tour edges, which use
			// colour 0.
			for (int i = 0; i < mst.length; i++)
				graph.fuegeKanteHinzu(mst[i].getStartKnotenNr(), mst[i].getEndKnotenNr(), MST_FARBE);

			marked = null;

			// Wenn die Tour komplett ist, MST löschen
		} else if (tourKanten == graph.getN()) {

			// Alle Kanten durchgehen
			for (int i = graph.getM() - 1; i > -1; i--) {
				// Walks from the last index down, so deleting edge i leaves the indices still to
				// be checked unchanged. Only MST-coloured edges are removed and the N tour edges
				// stay.
				if (graph.getKante(i).getFarbNr() == MST_FARBE)
					graph.loescheKante(i);
			}

			fertig = true;

		} else {

			marked = new Vector<>();

			// Wenn aktueller Startknoten, auf den Nachbarn warten, der an die
			// Tour gehängt werden soll
			if (!kanteGesucht) {

				// Tourknotenindex des aktuellen Knotens merken
				startKnotenIndex = aktuellerKnotenIndex;

				// Nächster Knoten muss zum bei Tourknotenindex beginnenden Blatt
				// gehören
				kanteGesucht = true;

				// Ansonsten Durchsuchen des Blattes
			} else {

				// Nächsten Knoten der Tour bestimmen
				int endKnotenIndex = (startKnotenIndex + 1) % graph.getN();

				// Wenn der Nachfolger der erste Knoten ist, ab Index 1 weitersuchen
				if (endKnotenIndex == 0)
					aktuellerKnotenIndex = 1;

				// Wenn eine Kante zwischen Nachfolger und aktuellem Knoten existiert,
				// Tourkante einfügen
				if (graph.istKanteZwischen(tour[endKnotenIndex], tour[aktuellerKnotenIndex])) {
					// Reached once the walk back through the tour positions finds a node adjacent
					// to the successor. Until then each step moves one position back. When the
					// successor is tour[0], the walk starts at index 1. tour[0] is a leaf whose
					// only MST neighbour is tour[1], so that check succeeds at once.
					int v1 = tour[startKnotenIndex];
					int v2 = tour[endKnotenIndex];

					// An MST edge that already joins the two tour nodes is recoloured into a tour
					// edge instead of being added a second time.
					if (graph.istKanteZwischen(v1, v2)) {
						graph.getKanteZwischen(v1, v2).setFarbNr(0);
					} else
						graph.fuegeKanteHinzu(v1, v2, 0);

					// Neuen Wert fuer Tourkanten speichern
					tourKanten++;

					// Neuen Startknoten setzen
					aktuellerKnotenIndex = endKnotenIndex;

					// Nächster Knoten darf nur wieder Endknoten einer Tourkante sein
					kanteGesucht = false;

					marked.add(graph.getKanteZwischen(v1, v2));

					// Nächter Schritt im Blatt
				} else
					aktuellerKnotenIndex--;

				// Startknoten markieren
				marked.add(graph.getKnoten(tour[startKnotenIndex]));
			}

			marked.add(graph.getKnoten(tour[aktuellerKnotenIndex]));
		}
	}

	/**
	 * Führt die Vorbereitungen durch, die vor der Berechnung des MST notwendig
	 * sind.
	 * 
	 * @param graph
	 *                Graph, für den der MST berechnet werden soll 
	 */
	protected void prepareGraph(DisplayGraph graph) {
		graph.loescheKanten();
		// Grad aller Knoten im MST
		int[] grade = new int[graph.getN()];

		// Tour bauen
		tour = new int[graph.getN()];

		// MST ermitteln
		MinimalSpannenderBaumLoesung loeser = new MinimalSpannenderBaumLoesung();
		// A spanning tree on N nodes has N-1 edges, and each edge adds one to the degree of both
		// its ends.
		loeser.berechneMST(KantenLaengeSortierer.getSortierteKanten(graph), graph.getN());
		mst = loeser.getLoesung();
		for (int i = 0; i < mst.length; i++) {
			grade[mst[i].getStartKnotenNr()]++;
			grade[mst[i].getEndKnotenNr()]++;
		}

		// Erster Knoten mit Grad 1 im MST wird Anfangsknoten der Tour
		for (int i = 0; i < grade.length; i++) {
			// If no node has degree 1, as with a single node, tour[0] keeps 0.
			if (grade[i] == 1) {
				tour[0] = i;
				break;
			}
		}

		// Tiefensuche durchführen, um passende Reihenfolge für die Tourknoten zu
		// erhalten. Besuchten Knoten Indize zuteilen
		int[] besucht = new int[graph.getN() + 1];
		// One slot more than there are nodes. The value -1 marks a node the search has not reached
		// yet.
		for (int i = 0; i < besucht.length; i++) {
			besucht[i] = -1;
		}

		// Dem ersten Knten der Tiefensuche wird Index 0 zugeteilt
		tiefenSucheIndex = -1;
		// tiefenSucheIndex starts at -1, so the first node visited gets number 0.
		tiefenSuche(besucht, tour[0]);

		// Nach Nummerierung der Knoten sortieren
		for (int i = 0; i < tour.length; i++) {
			// Inverts the numbering: besucht holds each node's position and tour holds the node at
			// each position. For example, besucht = {2, 0, 1} gives tour = {1, 2, 0}.
			tour[besucht[i]] = i;
		}
	}

	/**
	 * Führt die Vorbereitungen durch, die vor der eigentlichen Animation
	 * notwendig sind.
	 */
	protected void prepareAnimation() {
		// tour and mst come from prepareGraph; only the walk state is reset here.
		tourKanten = 0;
		aktuellerKnotenIndex = 0;
		kanteGesucht = false;
		fertig = false;
	}

	/**
	 * Testet, ob der Algorithmus schon fertig ist.
	 * 
	 * @return TRUE, wenn der Algorithmus schon fertig ist, ansonsten FALSE
	 */
	protected boolean isDone() {
		return fertig;
	}

	/**
	 * Ermittelt alle Knoten, die zum MST gehören und vom derzeitigen Knoten aus
	 * erreichbar sind und nummeriert diese in der Reihenfolge, in der sie durch die
	 * Suche besucht werden.
	 * 
	 * @param besucht
	 *                Vektor, der allen Knoten zugeordnet ist. Knoten mit Indize
	 *                -1 wurden noch nicht besucht
	 * 
	 * @param knotenNr
	 *                Nummer des aktuellen Knotens
	 */
	private void tiefenSuche(int[] besucht, int knotenNr) {

		// Knotenindex
		tiefenSucheIndex++;
		// Preorder number, which is the order in which the tour visits the nodes.
		besucht[knotenNr] = tiefenSucheIndex;

		// Every call scans all MST edges for those touching knotenNr, so the search costs N times
		// the number of MST edges. The recursion depth is at most N.
		for (int i = 0; i < mst.length; i++) {
			int naechsterKnoten = -1;

			if (mst[i].getStartKnotenNr() == knotenNr)
				naechsterKnoten = mst[i].getEndKnotenNr();
			else if (mst[i].getEndKnotenNr() == knotenNr)
				naechsterKnoten = mst[i].getStartKnotenNr();

			// Wenn ein unbesuchter Knoten gefunden wurde, durchsuche diesen rekursiv
			if (naechsterKnoten > -1 && besucht[naechsterKnoten] < 0)
				tiefenSuche(besucht, naechsterKnoten);
		}
	}
}
