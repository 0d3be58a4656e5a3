/*
 * Finds an optimal coloring of the coordinator's graph in a background thread and reports it. run
 * waits a second, then exakteLoesung tries NColoring with 1, 2, 3 and more colors until one
 * succeeds. The per-vertex colors go to solutionReady as Integer objects, unless the thread was
 * interrupted.
 */
package telvafen;

import common.Coordinator;

import graphen.DisplayGraph;

public class FaerbenLoesung extends Thread {

	private final Coordinator coordinator;
	/**
	 * Color index per vertex, set by exakteLoesung.
	 */
	private int[] loesung;			// hier stehen die Lösungsinformationen
	private int anzahl;				// gerade verwendete Anzahl
	private DisplayGraph graph;
	
	public FaerbenLoesung(Coordinator coordinator) {
		this.coordinator = coordinator;
	}


	private boolean isBipartite(int vertex, int color) {
		boolean result = true;
		loesung[vertex] = color;
		for (int i=0; i<graph.getN(); i++)
			if (i != vertex && graph.istKanteZwischen(i,vertex)) {
				if (loesung[i]==loesung[vertex])
					return false;
				if (loesung[i]==-1)
					result = result && isBipartite(i, 1-color);
			}
		return result;
	}
	
	
	private boolean istFaerbbar() {
		for (int i=0; i<graph.getN(); i++)
			loesung[i] = -1;
		loesung[0] = 0;
		loesung[1] = -1;
		int schritt = 0;
		int index = 1;
		do {
			schritt++;
			if (schritt%50==0 && isInterrupted())
				return false;
			boolean possible;
			do {
				possible = true;
				loesung[index]++;
				// Test, ob die gegenwärtige Farbe mit den schon gefärbten kollidiert:
				for (int i=0; i<index; i++)
					if (graph.istKanteZwischen(i,index))
						if (loesung[i]==loesung[index])
							possible = false;
			}
			while (!possible && loesung[index] < anzahl);
			if (loesung[index] >= anzahl) {
				loesung[index] = -1;
				index--;
			}
			else {
				if (index==graph.getN()-1)
					return true;
				index++;
			}
		}
		while (index > 0);
		return false;
	}	


	private void exakteLoesung() {
		graph = coordinator.getDisplayGraph();
		int colorCount = 1;
		// Counts rise from 1 to n, so the first count that NColoring does not reject ends the
		// search.
		while (colorCount <= graph.getN()) {
			try {
				loesung = new NColoring(graph, colorCount).getSolution();
				return;
			}
			catch (IsNotNColorableException notNColorable) {
				colorCount++;
			}
		}
	}

					
	public void run() {
		// Kurz warten, bevor die Berechnung startet
		try {
			// An interrupt during this pause ends the thread with no result.
			sleep(1000);
		}
		catch (InterruptedException ex) { return; }
		exakteLoesung();
		Integer[] objektLoesung = new Integer[loesung.length];
		for (int i=0; i<loesung.length; i++)
			objektLoesung[i] = new Integer(loesung[i]);
		// A result that arrives after an interrupt is dropped.
		if (!interrupted())
			coordinator.solutionReady(objektLoesung);
	}
	
}
