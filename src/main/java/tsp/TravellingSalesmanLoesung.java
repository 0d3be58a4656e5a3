package tsp;

import common.Coordinator;

import graphen.DisplayGraph;

import java.awt.geom.Point2D;

/**
 * Berechnet die optimale Lösung des Travelling-Salesman- bzw. Hamilton-Cycle-Problems.
 * 
 */
public class TravellingSalesmanLoesung extends Thread {
	/**
	 * Distances are scaled by 10^6 and rounded, so the search compares longs. For example,
	 * 0.1234567 becomes 123457.
	 */
	private static final long laengenFaktor = 1000000;
	private int n; // Anzahl der Knoten
	private long[][] abstaende;
	private long minLaenge;
	/**
	 * False when edge (a,b) and edge (c,d) cross or share a node. Memory grows as n^4; n = 10
	 * needs 10,000 entries.
	 */
	private boolean[/* * Knoten 1 */][/* * Knoten 2 */][/* * Knoten 3 */][/* * Knoten 4 */] kanteErlaubt;
	private DisplayGraph graph;
	private Integer[] loesung;
	private final Coordinator coordinator;

	public TravellingSalesmanLoesung(Coordinator coordinator) {
		this.coordinator = coordinator;
		if (coordinator != null)
			graph = coordinator.getDisplayGraph();
	}

	private void vorarbeiten() {
		n = graph.getN();
		abstaende = new long[n][n];
		for (int i = 0; i < n; i++) {
			Point2D punkt = graph.getKnoten(i).getPosition();
			for (int j = 0; j < i; j++) {
				long d = Math.round(punkt.distance(graph.getKnoten(j).getPosition()) * laengenFaktor);
				abstaende[i][j] = d;
				abstaende[j][i] = d;
			}
		}

		// Bestimme schon mal, ob zwei gegenüberliegende Kanten sich ueberschneiden
		// koennen und trage in boolean-Array ein
		kanteErlaubt = new boolean[n][n][n][n];
		// Only j < i and l < k are computed; the four assignments below fill in the other
		// orientations.
		for (int i = 0; i < n; i++)
			for (int j = 0; j < i; j++)
				for (int k = 0; k < n; k++)
					for (int l = 0; l < k; l++) {
						boolean erlaubt;
						if (i == j || k == l || i == k || i == l || j == k || j == l)
							erlaubt = false;
						else {
							// Erstelle lineares Gleichungssystem zum Bestimmen des Schnittpunktes
							Point2D p1 = graph.getKnoten(i).getPosition();
							Point2D p2 = graph.getKnoten(j).getPosition();
							Point2D q1 = graph.getKnoten(k).getPosition();
							Point2D q2 = graph.getKnoten(l).getPosition();
							// Zero means parallel or collinear segments, which are treated as not
							// crossing.
							double nenner = (p1.getX() - p2.getX()) * (q1.getY() - q2.getY())
									+ (p1.getY() - p2.getY()) * (q2.getX() - q1.getX());
							if (nenner == 0)
								// parallele Kanten
								erlaubt = true;
							else {
								// nicht-parallele Kanten
								double zaehler1 = p1.getX() * (q1.getY() - q2.getY())
										+ p1.getY() * (q2.getX() - q1.getX()) + q1.getX() * q2.getY() - q1.getY()
										* q2.getX();
								double zaehler2 = p1.getX() * (q1.getY() - p2.getY())
										+ p1.getY() * (p2.getX() - q1.getX()) + q1.getX() * p2.getY() - q1.getY()
										* p2.getX();
								// The numerators divided by nenner are the intersection
								// parameters. Both lying strictly between 0 and 1 means an
								// interior crossing. The sign test avoids the division.
								if (nenner > 0)
									erlaubt = !(zaehler1 > 0 && zaehler2 > 0 && zaehler1 < nenner && zaehler2 < nenner);
								else
									erlaubt = !(zaehler1 < 0 && zaehler2 < 0 && zaehler1 > nenner && zaehler2 > nenner);
							}
						}

						kanteErlaubt[i][j][k][l] = erlaubt;
						kanteErlaubt[j][i][k][l] = erlaubt;
						kanteErlaubt[i][j][l][k] = erlaubt;
						kanteErlaubt[j][i][l][k] = erlaubt;
					}

		// Trage ein, dass die Kanten (i,j),(j,k) erlaubt sind, wenn i,j und k
		// verschiedene Nummern
		for (int i = 0; i < n; i++)
			for (int j = 0; j < n; j++)
				for (int k = 0; k < n; k++)
					if (i != j && i != k && j != k)
						kanteErlaubt[i][j][j][k] = true;

		// Trage in loesung eine gute Annaeherung ein
		nearestNeighbour();
	}

	/**
	 * Depth-first enumeration of the tours that start at node 0. Value 0 at a later position means
	 * "nothing tried yet", because node 0 is never revisited. A branch is cut when its partial
	 * length exceeds minLaenge or its last edge is not allowed.
	 */
	private void exakteLoesung() {
		int tour[] = new int[n];
		tour[0] = 0;
		int index = 1;
		int schrittAnzahl = 0;
		long laenge = 0;
		// Berechne alle möglichen Hamilton-Cycles, die an Knoten 0 starten.
		// Ist der Teilweg bis tour[index] zu lang oder ungünstig, wird tour[index]
		// um eins erhöht, bis alle Knoten durchprobiert sind
		do {
			tour[index]++;
			schrittAnzahl++;
			// Interruption is checked every 50 steps; on interrupt, loesung keeps the best tour
			// found so far.
			if (schrittAnzahl % 50 == 0 && isInterrupted())
				return;
			// All candidates at this position are used up: step back and remove the edge that led
			// into the previous position.
			if (tour[index] == n) {
				tour[index] = 0;
				index--;
				if (index > 0)
					laenge -= abstaende[tour[index - 1]][tour[index]];
			} else if ((laenge + abstaende[tour[index - 1]][tour[index]]) > minLaenge
					|| letzterKnotenUnguenstig(tour, index)) {
				/* nichts, diesen Fall gar nicht betrachten */
			} else {
				laenge += abstaende[tour[index - 1]][tour[index]];
				index++;
				if (index == n) {
					/* Hamilton-Cycle gefunden */
					long tourLaenge = laenge + abstaende[tour[0]][tour[n - 1]];
					// Only a strictly shorter tour replaces the current one, so ties keep the
					// earlier tour.
					if (tourLaenge < minLaenge) {
						for (int j = 0; j < n; j++)
							loesung[j] = new Integer(tour[j]);
						minLaenge = tourLaenge;
					}
					// Only one unused node fits the last position, so the search steps back two
					// positions at once. Reading tour[n-3] requires n >= 3.
					laenge = laenge - abstaende[tour[n - 2]][tour[n - 1]] - abstaende[tour[n - 3]][tour[n - 2]];
					index -= 2;
					tour[n - 1] = 0;
				}
			}
		} while (index > 0);
	}

	public void run() {
		try {
			sleep(1000);
		} catch (InterruptedException e) {
			return;
		}

		vorarbeiten();
		exakteLoesung();
		// The solution is delivered only if the search was not interrupted.
		if (!interrupted())
			coordinator.solutionReady(loesung);
	}

	/**
	 * Runs synchronously on the given graph, without the delay and without the coordinator
	 * callback.
	 */
	public Integer[] fuerDenTest(DisplayGraph graph) {
		this.graph = graph;
		vorarbeiten();
		exakteLoesung();
		return loesung;
	}

	/**
	 * Teste, ob die letzte Kante (tour[index-1], tour[index]) mit einer früheren Kante der Tour
	 * nicht erlaubt ist, d.h. sie schneidet oder einen schon benutzten Knoten erneut verwendet.
	 */
	private boolean letzterKnotenUnguenstig(int[] tour, int index) {
		// Checks the new edge against every earlier tour edge; index - 1 excludes the new edge
		// itself.
		for (int i = 0; i < index - 1; i++)
			if (!kanteErlaubt[tour[i]][tour[i + 1]][tour[index - 1]][tour[index]])
				return true;
		return false;
	}

	/**
	 * Berechnet nearest-neighbour-Loesung.
	 */
	private void nearestNeighbour() {
		// Greedy tour: from the current node, go to the nearest unused node; ties go to the lower
		// index. Its closed length is the first pruning bound.
		boolean[] benutzt = new boolean[n];
		benutzt[0] = true;
		loesung = new Integer[n];
		loesung[0] = new Integer(0);
		minLaenge = 0;
		for (int i = 0; i < n - 1; i++) {
			long min = -1;
			int naechster = -1;
			for (int j = 0; j < n; j++) {
				if (!benutzt[j] && (min == -1 || min > abstaende[loesung[i].intValue()][j])) {
					min = abstaende[loesung[i].intValue()][j];
					naechster = j;
				}
			}
			benutzt[naechster] = true;
			loesung[i + 1] = new Integer(naechster);
			minLaenge = minLaenge + min;
		}
		minLaenge = minLaenge + abstaende[loesung[0].intValue()][loesung[n - 1].intValue()];
	}
}
