/*
 * Game variant for highscore mode, where the optimal tour is drawn next to the player's edges in
 * colour `SOLUTION_COLOR`. Length, scoring and the completeness check all skip edges of that
 * colour, so only the player's tour is measured. `checkResponseWithTime` turns solving time and
 * tour quality into points and passes them to the `HighscoreCoordinator`. The two append methods
 * serialise the node coordinates and the tour as underscore-separated text.
 */
package tsp;

import common.Coordinator;
import common.Settings;

import graphen.DisplayGraph;
import graphen.GraphWerkzeuge;

import highscore.HighscoreCoordinator;
import highscore.HighscoreGame;

import java.awt.geom.Point2D;
import java.text.MessageFormat;
import java.text.NumberFormat;

/**
 * Stellt das viehische Travelling-Salesman-Problem dar.
 * 
 */
public class HighscoreTsp extends TravellingSalesman implements HighscoreGame {
	/**
	 * Colour number that marks solution edges; every length sum and the completeness check tell
	 * player edges apart by this value.
	 */
	private static final int SOLUTION_COLOR = 18;

	public HighscoreTsp(Coordinator coordinator) {
		super(coordinator);
	}

	protected String getText() {
		if (getGraph() == null)
			return null;
		double laenge = 0;
		for (int i = 0; i < graph.getM(); i++) {
			if (graph.getKante(i).getFarbNr() != SOLUTION_COLOR)
				laenge += graph.getKante(i).getLaenge();
		}
		int units = (int) (laenge * 1000);
		return Settings.props.getProperty("length", "Length") + ": " + units;
	}

	public void appendInstanzString(StringBuffer query) {
		for (int i = 0; i < graph.getN(); i++) {
			Point2D punkt = graph.getKnoten(i).getPosition();
			// Each node adds "x_y_", so two nodes give "x0_y0_x1_y1_" with a trailing separator.
			query.append(punkt.getX() + "_" + punkt.getY() + "_");
		}
	}

	public void appendLoesungString(StringBuffer query) {
		for (int i = 0; i < solution.length; i++) {
			// Node numbers are joined by underscores, a format that `useSolution(String)` splits
			// again on whitespace or underscore.
			query.append(solution[i] + "_");
		}
	}

	public void checkResponseWithTime(long sec) {
		// Until the optimum is known, the player only gets an info message and no score is
		// recorded.
		if (!isSolutionComputed()) {
			coordinator.showInfoMessage(Settings.props.getProperty("solution", "Solution"),
					Settings.props.getProperty("solution_not_ready", "Not Ready"));
			return;
		}

		double punkteZeit = 0;
		// Time points are a full 500 up to n seconds, then fall linearly to 0 at 5n seconds. For
		// n=10, 30 seconds gives a slope of 12.5 and 500-12.5*20=250 points. At 50 seconds or more
		// the score stays 0.
		double t_0 = graph.getN() * 5;
		double t_500 = graph.getN();
		if (sec <= t_500)
			punkteZeit = 500;
		else if (sec < t_0) {
			double anstieg = 500 / (t_0 - t_500);
			punkteZeit = 500 - anstieg * (sec - t_500);
		}

		// As in getText, solution edges are not counted, so the player's tour alone is rated.
		double laenge = 0;
		for (int i = 0; i < graph.getM(); i++)
			if (graph.getKante(i).getFarbNr() != SOLUTION_COLOR)
				laenge += graph.getKante(i).getLaenge();
		double guete = 100 * laenge / solutionValue;
		// Quality adds 5 points per percent below 200, so a tour at 110% earns 450, plus the time
		// points. A tour of twice the optimum or longer earns nothing for quality.
		int punkte = (int) Math.round(Math.max(200 - guete, 0) * 5 + punkteZeit);
		String message;
		if (Math.round(guete) == 100) {
			Object[] params = { "" + sec, "" + punkte };
			message = MessageFormat.format(Settings.props.getProperty("tsp.optimal", "{0} seconds, {1} points"), params);
		} else {
			NumberFormat nf = NumberFormat.getInstance();
			nf.setMaximumFractionDigits(1);
			Object[] params = { nf.format(guete - 100), "" + sec, "" + punkte };
			message = MessageFormat.format(Settings.props.getProperty("tsp.rating", "{0}% more, {1} seconds, {2} points"),
					params);
		}
		((HighscoreCoordinator) coordinator).highscoreEintrag(punkte, message);
	}

	public void showSolution() {
		// Solution edges are added next to the player's edges rather than replacing them, which
		// keeps the player's tour on screen for comparison.
		for (int i = 0; i < graph.getN() - 1; i++) {
			graph.fuegeKanteHinzu((Integer) solution[i], (Integer) solution[i + 1], SOLUTION_COLOR);
		}
		graph.fuegeKanteHinzu((Integer) solution[0], (Integer) solution[graph.getN() - 1], SOLUTION_COLOR);
	}

	protected boolean isTourFertig() {
		// Quick reject: with fewer edges than nodes, even counting solution edges, no full cycle
		// can exist yet.
		if (graph.getM() < graph.getN())
			return false;
		DisplayGraph copyGraph = (DisplayGraph) graph.clone();
		// The loop runs backwards so that deleting an edge by index leaves the still-unvisited
		// lower indices in place. What remains for the cycle test is only the player's edges.
		for (int i = copyGraph.getM() - 1; i >= 0; i--) {
			if (copyGraph.getKante(i).getFarbNr() == SOLUTION_COLOR)
				copyGraph.loescheKante(i);
		}
		return copyGraph.getM() == copyGraph.getN() && GraphWerkzeuge.isZusammenhaengend(copyGraph)
				&& GraphWerkzeuge.alleKnotenGrad(copyGraph, 2);
	}
}
