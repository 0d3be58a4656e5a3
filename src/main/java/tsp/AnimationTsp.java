/*
 * Game variant for animation mode, where the player's edges are the only edges in the graph. The
 * tour length is shown as text and rated against `solutionValue`, which the base class computes
 * once the optimal tour arrives. `showSolution` replaces the player's edges with the optimal
 * cycle, and `isTourFertig` enables the button only once the optimum is known.
 */
package tsp;

import common.Coordinator;
import common.Settings;

import graphen.GraphWerkzeuge;

import java.text.MessageFormat;
import java.text.NumberFormat;

import telvafen.AnimationGame;

/**
 * Stellt das viehische Travelling-Salesman-Problem dar.
 * 
 */
public class AnimationTsp extends TravellingSalesman implements AnimationGame {
	private static final String[] animationsStrings = { "tsp_nearest", "tsp_mst", "tsp_cheap_single", "tsp_farth_single",
			"tsp_cheap_hull", "tsp_farth_hull", "tsp_opt" };

	public AnimationTsp(Coordinator coordinator) {
		super(coordinator);
	}

	protected String getText() {
		if (getGraph() == null)
			return null;
		// The total length is scaled by 1000 and truncated, so a length of 0.8345 is shown as 834.
		int laenge = (int) (GraphWerkzeuge.getGesamtLaenge(graph) * 1000);
		return Settings.props.getProperty("length", "Length") + ": " + laenge;
	}

	public String[] getAnimationsStrings() {
		return animationsStrings;
	}

	public String getResponse() {
		// The tour length as a percentage of the optimum: a tour of 1.1 against an optimum of 1.0
		// gives 110, reported as "10% more". Any value that rounds to 100 (under 100.5) counts as
		// optimal.
		double guete = 100 * GraphWerkzeuge.getGesamtLaenge(graph) / solutionValue;
		if (Math.round(guete) == 100)
			return Settings.props.getProperty("length.optimal", "optimal");

		NumberFormat nf = NumberFormat.getInstance();
		nf.setMaximumFractionDigits(1);
		Object[] params = { nf.format(guete - 100) };
		return MessageFormat.format(Settings.props.getProperty("length.rating", "{0}% more"), params);
	}

	public void showSolution() {
		// Clears the player's edges and links each tour entry to the next, then closes the cycle
		// from the last entry back to the first. This needs `solution` to hold `getN()` node
		// numbers.
		graph.loescheKanten();
		for (int i = 0; i < graph.getN() - 1; i++) {
			graph.fuegeKanteHinzu((Integer) solution[i], (Integer) solution[i + 1], 0);
		}
		graph.fuegeKanteHinzu((Integer) solution[0], (Integer) solution[graph.getN() - 1], 0);
	}

	/**
	 * A single cycle through all nodes needs exactly n edges, a connected graph and degree 2 at
	 * every node. It can be rated only once the optimum is computed.
	 */
	protected boolean isTourFertig() {
		return solutionComputed && graph.getM() == graph.getN() && GraphWerkzeuge.isZusammenhaengend(graph)
				&& GraphWerkzeuge.alleKnotenGrad(graph, 2);
	}

}
