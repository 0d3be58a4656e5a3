/*
 * Runs a vertex-coloring game in which colors 0 to 17 are real and 18 means uncolored, so every
 * color array has 19 slots. Clicking a vertex cycles it through colors its neighbors don't use.
 * getText and isButtonEnabled count the colors in use, and getResponse compares that count with
 * the optimum. The optimum comes from a FaerbenLoesung thread that computeSolution starts and
 * useSolution receives. useGraph clears a loaded coloring that has a conflict.
 */
package telvafen;

import common.Coordinator;
import common.GeneralGame;
import common.Settings;

import graphen.BezierKante;
import graphen.GraphPanel;
import graphen.GraphWerkzeuge;
import graphen.Knoten;

import java.awt.geom.Point2D;
import java.text.MessageFormat;
import java.util.Vector;

public class Faerben extends GeneralGame implements AnimationGame {

	/**
	 * Set by getText and isButtonEnabled; getResponse reads whatever they last counted.
	 */
	private int farbAnzahl;				// aktuelle Anzahl verwendeter Farben
	private boolean repeatedClick=false;
	private static final String[] animationsStrings = {"coloring_greedy", "coloring_sorted", "coloring_johnson"};
 	
	public Faerben(Coordinator coordinator) {
		super(coordinator);
	}


	public String[] getAnimationsStrings() {
		return animationsStrings;
	}
	

	public String getKey() {
		return "coloring";
	}



	protected void createNewInstance(int n) {
		graph = GraphWerkzeuge.erstelleKnotenImKreis(n, 0.7, true);
		// The random edge count stays below the maximum n(n-1)/2; for n=6 it is truncated to a
		// value from 0 to 14.
		double m = Math.random()*n*(n-1)/2.0;
		GraphWerkzeuge.fuegeKantenEin(graph, (int)m);
		sameInstance();		
	}


	public void sameInstance() {
		// Farbe 18 steht für transparent (ungefärbt)
		for (int i=0; i<getGraph().getN(); i++)
			getGraph().getKnoten(i).setFarbNr(18);
	}

	
	public int getAktion() {
		return GraphPanel.SPIEL | GraphPanel.VERSCHIEBEN;
	}


	protected void computeSolution() {
		close();
		computeThread = new FaerbenLoesung(coordinator);
		computeThread.setPriority(Thread.MIN_PRIORITY);
		computeThread.start();
	}

	
	public void showSolution() {
		// Only colors 0 to 17 can be shown, so a solution that needs more than 18 leaves the
		// vertices unchanged.
		if (solutionValue > 18.0) {
			coordinator.showInfoMessage("Problem", "Der Graph ben\u00c3\u00b6tigt mehr Farben als vorhanden, n\u00c3\u00a4mlich "+solutionValue);
			return;
		}
		for (int i=0; i<getGraph().getN(); i++) {
			getGraph().getKnoten(i).setFarbNr(((Integer[])solution)[i].intValue());
		}
	}


	public String getResponse() {
		int opt = (int)Math.round(solutionValue);	// Rundung nötig, da solutionValue ein double ist
		// Equal counts give the optimal text; otherwise, for example, 5 used against an optimum of
		// 3 fills the rating with {0}=5 and {1}=3.
		if (farbAnzahl==opt)
			return Settings.props.getProperty("length.optimal", "optimal");
		Object[] params = {new Integer(farbAnzahl), new Integer(opt)};
		return MessageFormat.format(Settings.props.getProperty("coloring.rating", "{0} instead of {1}"), params);
	}


	public Vector clickOnGraph(Vector alteMarkierung, Vector neueMarkierung, Point2D punkt) {
		if (neueMarkierung != null && neueMarkierung.elementAt(0) instanceof Knoten) {
			int knotenNr = ((Knoten)neueMarkierung.elementAt(0)).getNrImGraph();
			
			// A second click on the same vertex lets a colored vertex change color; otherwise only
			// an uncolored vertex gets a color.
			repeatedClick = alteMarkierung != null && alteMarkierung.elementAt(0).equals(neueMarkierung.elementAt(0));
			if (getGraph().getKnoten(knotenNr).getFarbNr()==18 || repeatedClick) {
				boolean[] unmoeglicheFarbe = new boolean[19];
				// The neighbors' colors are forbidden. Allowed are the colors other vertices
				// already use, plus transparent and the lowest unused color added below.
				boolean[] moeglicheFarbe = new boolean[19];
				for (int i=0; i<getGraph().getN(); i++) {
					if (getGraph().istKanteZwischen(knotenNr, i))
						unmoeglicheFarbe[getGraph().getKnoten(i).getFarbNr()] = true;
					if (knotenNr != i)
						moeglicheFarbe[getGraph().getKnoten(i).getFarbNr()] = true;
				}
				// Transparent ist niemals verboten und immer möglich
				unmoeglicheFarbe[18] = false;
				moeglicheFarbe[18] = true;
				// Eine Farbe, die noch nicht verwendet wurde, ergänzen
				int i;
				for (i=0; i<moeglicheFarbe.length-1; i++)
					if (moeglicheFarbe[i]==false)
						break;
				// If colors 0 to 17 are all in use, the loop stops at 18, which is already
				// allowed.
				moeglicheFarbe[i] = true;
				
				// Und jetzt: Lasst uns die Farbe einstellen!
				int farbe = getGraph().getKnoten(knotenNr).getFarbNr();
				// Von transparent aus beginnt die Suche bei Farbe 0.
				if (farbe==18)
					farbe = -1;
				// Nächste erlaubte Farbe suchen, dabei nach der letzten Farbe wieder bei 0 beginnen
				do {
					// Transparent is always allowed, so the loop ends. Suppose other vertices use
					// 0 and 1 and a neighbor has 0, so {0,1,2,18} is allowed: an uncolored vertex
					// gets 1, then 2 on the next click, then 18 again.
					if (++farbe==19)
						farbe = 0;
				}
				while (unmoeglicheFarbe[farbe] || !moeglicheFarbe[farbe]);
				getGraph().getKnoten(knotenNr).setFarbNr(farbe);
			}
			return firstElement(neueMarkierung, false);			
		}
		return null;
	}


	public String getText() {
		// der Graph kann gerade null sein
		if (getGraph()==null)
			return null;
		boolean[] verwendeteFarben = new boolean[19];
		for (int i=0; i<getGraph().getN(); i++) {
			int farbe = getGraph().getKnoten(i).getFarbNr();
			verwendeteFarben[farbe] = true;
		}
		farbAnzahl = 0;
		for (int i=0; i<verwendeteFarben.length; i++)
			if (verwendeteFarben[i] && i != 18)
				farbAnzahl++;
		return "Verwendete Farben: "+farbAnzahl;
	}


	public boolean isButtonEnabled() {
		if (!solutionComputed)
			return false;
		// Test, ob alle Knoten gefärbt sind:
		boolean korrekteFaerbung = true;
		boolean verwendeteFarben[] = new boolean[19];
		for (int i=0; i<getGraph().getN(); i++) {
			int farbe = getGraph().getKnoten(i).getFarbNr();
			verwendeteFarben[farbe] = true;
			if (getGraph().getKnoten(i).getFarbNr()==18)
				korrekteFaerbung = false;
		}
		farbAnzahl = 0;
		for (int i=0; i<verwendeteFarben.length; i++)
			if (verwendeteFarben[i] && i != 18)
				farbAnzahl++;
		// Only a fully colored graph enables the button; conflicts are not checked here.
		return korrekteFaerbung;
	}


	public void useGraph() {
		// Test, ob die Färbung korrekt ist:
		boolean korrekteFaerbung = true;
		for (int i=0; i<getGraph().getM(); i++) {
			BezierKante kante = getGraph().getKante(i);
			// An uncolored start vertex is skipped, so only two endpoints sharing a real color
			// count as a conflict.
			if (getGraph().getKnoten(kante.getStartKnotenNr()).getFarbNr() != 18) {
				if (getGraph().getKnoten(kante.getStartKnotenNr()).getFarbNr() == getGraph().getKnoten(kante.getEndKnotenNr()).getFarbNr()) {
					korrekteFaerbung = false;
					break;
				}
			}
		}
		// Wenn falsche Farben da sind, schalten wir mal den ganzen Graphen auf Transparent
		if (!korrekteFaerbung) {
			for (int i=0; i<getGraph().getN(); i++)
				getGraph().getKnoten(i).setFarbNr(18);
		}
	}

	
	public void useSolution(Object[] solution) {
		this.solution = solution;
		solutionComputed = true;
		if (computeThread != null)
			computeThread.interrupt();
		// The optimum is the highest color index plus one, since colors start at 0; [0,1,0,2]
		// gives 3.
		solutionValue = 0.0;
		for (int i=0; i<solution.length; i++)
			if (solutionValue < ((Integer)solution[i]).intValue())
				solutionValue = ((Integer)solution[i]).intValue();
		solutionValue++;
	}

}
