/*
 * Shared base for both game variants. It creates random node instances and lets the player add and
 * remove edges by clicking. It runs the exact solver `TravellingSalesmanLoesung` on a background
 * thread. The solver's tour comes back through `useSolution`, which stores it and computes
 * `solutionValue`, the length the subclasses rate against. Subclasses decide through
 * `isTourFertig` when the tour counts as complete, which in turn controls the button.
 */
package tsp;

import common.Coordinator;
import common.GeneralGame;

import graphen.GraphPanel;
import graphen.GraphWerkzeuge;
import graphen.Kante;
import graphen.Knoten;

import java.awt.geom.Point2D;
import java.util.Vector;

/**
 * Stellt das viehische Travelling-Salesman-Problem dar.
 * 
 */
public abstract class TravellingSalesman extends GeneralGame {
	private Thread onlineThread;

	public int getAktion() {
		return GraphPanel.SPIEL;
	}

	public String getKey() {
		return "tsp";
	}

	protected void createNewInstance(int n) {
		graph = GraphWerkzeuge.erstelleKnotenZufaelligAbstand(n, 0.12);
	}

	protected void sameInstance() {
		graph.loescheKanten();
	}

	protected void useGraph() {
		// A graph with more edges than nodes cannot be one tour, so it is cleared; a graph with at
		// most n edges keeps them.
		if (graph.getM() > graph.getN())
			graph.loescheKanten();
	}

	public TravellingSalesman(Coordinator coordinator) {
		super(coordinator);
	}

	protected void computeSolution() {
		// Any running computation is interrupted first, so only the new thread delivers a result.
		// The new thread runs at the lowest thread priority.
		close();
		nr++;
		computeThread = new TravellingSalesmanLoesung(coordinator);
		computeThread.setPriority(Thread.MIN_PRIORITY);
		computeThread.start();
	}

	public void close() {
		super.close();
		if (onlineThread != null)
			onlineThread.interrupt();
	}

	protected boolean isButtonEnabled() {
		if (getGraph() == null)
			return false;
		return isTourFertig();
	}

	protected Vector clickOnGraph(Vector alteMarkierung, Vector neueMarkierung, Point2D punkt) {
		if (neueMarkierung == null)
			return null;

		// Clicking an edge deletes it. The first node clicked is kept as the selection, and
		// clicking a second node connects it to the first. The second node is then returned as the
		// new selection, so the player can draw a path node after node.
		if (neueMarkierung.elementAt(0) instanceof Kante) {
			graph.loescheKante((Kante) neueMarkierung.elementAt(0));
		} else if (alteMarkierung == null) {
			if (neueMarkierung != null && neueMarkierung.elementAt(0) instanceof Knoten)
				return firstElement(neueMarkierung, showAdjazenteKanten);
		} else if (alteMarkierung.elementAt(0) instanceof Knoten && neueMarkierung.elementAt(0) instanceof Knoten) {
			int v1 = ((Knoten) alteMarkierung.elementAt(0)).getNrImGraph();
			int v2 = ((Knoten) neueMarkierung.elementAt(0)).getNrImGraph();
			// Any existing edge between the two nodes is removed before adding, so repeated clicks
			// never leave two parallel edges.
			Kante kante = graph.getKanteZwischen(v1, v2);
			if (kante != null)
				graph.loescheKante(kante);
			graph.fuegeKanteHinzu(v1, v2, 0);
			return firstElement(neueMarkierung, showAdjazenteKanten);
		}
		return null;
	}

	protected abstract boolean isTourFertig();

	/**
	 * Stores the tour, marks it computed and stops both threads, then sums the closed tour from
	 * node positions. For a unit square visited in order, this gives 1+1+1+1=4. The cast requires
	 * the array to actually be an `Integer[]`.
	 */
	public void useSolution(Object[] solution) {
		this.solution = solution;
		solutionComputed = true;
		if (computeThread != null)
			computeThread.interrupt();
		if (onlineThread != null)
			onlineThread.interrupt();
		solutionValue = 0;
		Integer[] tour = (Integer[]) solution;
		for (int i = 0; i < graph.getN() - 1; i++)
			solutionValue += graph.getKnoten(tour[i]).getPosition()
					.distance(graph.getKnoten(tour[i + 1]).getPosition());
		solutionValue += graph.getKnoten(tour[0]).getPosition()
				.distance(graph.getKnoten(tour[graph.getN() - 1]).getPosition());
	}

	public void useSolution(String solutionString) {
		if (solutionString == null || solutionString.length() == 0)
			return;
		// Splits on whitespace or underscore, so "0_3_1_2_" becomes 0, 3, 1, 2; `split` drops the
		// trailing empty string. A non-numeric part throws `NumberFormatException`.
		String[] temp = solutionString.split("[\\s_]");
		solution = new Integer[temp.length];
		for (int i = 0; i < solution.length; i++)
			solution[i] = new Integer(temp[i]);
		useSolution(solution);
	}

}
