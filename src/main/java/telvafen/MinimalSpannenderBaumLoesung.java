package telvafen;

import graphen.Kante;

/**
 * Berechnet einen minimalen Spannbaum nach Kruskal.
 */
public class MinimalSpannenderBaumLoesung {

	private Kante[] loesung;
	private double loesungsLaenge;

	/**
	 * @param sortierteKanten die Kanten, aufsteigend nach Länge sortiert
	 * @param n die Anzahl der Knoten, numeriert von 0 bis n-1
	 */
	public void berechneMST(Kante[] sortierteKanten, int n) {
		// Jeder Knoten beginnt in seiner eigenen Komponente
		int[] komponente = new int[n];
		for (int i=0; i<n; i++)
			komponente[i] = i;
		loesung = new Kante[n-1];
		loesungsLaenge = 0;
		int anzahl = 0;
		for (int i=0; i<sortierteKanten.length && anzahl<n-1; i++) {
			int alt = komponente[sortierteKanten[i].getEndKnotenNr()];
			int neu = komponente[sortierteKanten[i].getStartKnotenNr()];
			// Eine Kante innerhalb einer Komponente würde einen Kreis schließen
			if (alt == neu)
				continue;
			loesung[anzahl++] = sortierteKanten[i];
			loesungsLaenge += sortierteKanten[i].getLaenge();
			for (int j=0; j<n; j++)
				if (komponente[j] == alt)
					komponente[j] = neu;
		}
	}

	/**
	 * @return die n-1 Kanten des Baumes
	 */
	public Kante[] getLoesung() {
		return loesung;
	}

	/**
	 * @return die Gesamtlänge des Baumes
	 */
	public double getLoesungsLaenge() {
		return loesungsLaenge;
	}
}
