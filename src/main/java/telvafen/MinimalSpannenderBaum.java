package telvafen;

import common.Coordinator;
import common.GeneralGame;
import common.Settings;

import graphen.GraphPanel;
import graphen.GraphWerkzeuge;
import graphen.Kante;
import graphen.KantenLaengeSortierer;
import graphen.Knoten;

import java.awt.geom.Point2D;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.Vector;

/**
 * In this game, the player has to compute a spanning tree
 * of minimum length for a given graph. The tree is built
 * one edge at a time using mouse clicks.
 *
 */

public class MinimalSpannenderBaum extends GeneralGame implements AnimationGame {

    private static final String[] animationsStrings = {
    						"mst_prim",
    						"mst_kruskal"
    						};
    
    /**
     * Constructs the game object.
     * @param coordinator The coordinator, which organizes the
     * control.
     */
    public MinimalSpannenderBaum(Coordinator coordinator) {
    	super(coordinator);
    }

    /**
     * @see common.GeneralGame#getKey()
     */
    public String getKey() {return "mst";}
    
    /**
     * @see telvafen.AnimationGame#getAnimationsStrings()
     */
    public String[] getAnimationsStrings() {
    	return animationsStrings;
    }
    
    /**
     * @see common.GeneralGame#getAktion()
     */
    public int getAktion() {return GraphPanel.SPIEL;}

    /**
     * Creates a random graph with n nodes.
     * 
     * @see common.GeneralGame#createNewInstance(int)
     */
    protected void createNewInstance(int n) {
    	// Only nodes are created; the player adds all edges.
    	graph = GraphWerkzeuge.erstelleKnotenZufaelligAbstand(n, 0.12);
    }

    /**
     * The player's solution is removed, but the graph
     * remains the same.
     * 
     * @see common.GeneralGame#sameInstance()
     */
    public void sameInstance() {
    	// Only the edges are removed, so the nodes remain and the player starts over.
    	getGraph().loescheKanten();
    }

    /**
     * Calls a method which computes a minimum spanning tree.
     */
    protected void computeSolution() {
		MinimalSpannenderBaumLoesung loeser =
		     new MinimalSpannenderBaumLoesung();
		loeser.berechneMST(
		KantenLaengeSortierer.getSortierteKanten(getGraph()), getGraph().getN());
		// The tree is computed at once in this thread; solutionValue is its total length.
		solutionValue = loeser.getLoesungsLaenge();
		solution = loeser.getLoesung();
        solutionComputed = true;
		coordinator.refresh();
    }

    /**
     * The player's solution is replaced by a minimum spanning tree.
     * 
     * @see common.GeneralGame#showSolution()
     */
    public void showSolution() {
        getGraph().loescheKanten();
        for (int i = 0; i < solution.length; i++)
        	getGraph().fuegeKanteHinzu(
                ((Kante[])solution)[i].getStartKnotenNr(),
                ((Kante[])solution)[i].getEndKnotenNr(),
                0);
    }

    /**
     * Compares the player's solution with the minimum length of
     * a spanning tree of the graph. Ratings are given in percent
     * above the minimum value.
     * 
     * @see common.GeneralGame#getResponse()
     */
    public String getResponse() {
        // The player's length as a percentage of the minimum: 1.05 against 1.0 gives 105.0,
        // reported as "5% more".
        double guete =
            100* GraphWerkzeuge.getGesamtLaenge(getGraph())/solutionValue;
        guete = Math.round(guete*1000)/1000.0;
        // Anything below 100.5 rounds to 100 and counts as optimal.
        if (Math.round(guete)==100)
        	return Settings.props.getProperty(
        			"length.optimal", 
        			"optimal");
        else {
        	NumberFormat nf = NumberFormat.getInstance();
        	nf.setMaximumFractionDigits(1);
	    	Object[] params = { nf.format(guete-100.0) };
        	return MessageFormat.format(Settings.props.getProperty("length.rating", "{0}% more"), params);
        	}
    }

    /**
     * When the player clicks on an edge, it is taken out of the graph.
     * When the player selects two nodes using subsequent clicks, the
     * edge between them is added to the graph.
     * 
     * @see common.GeneralGame#clickOnGraph(Vector, Vector, Point2D)
     */
    public Vector clickOnGraph(Vector alteMarkierung, Vector neueMarkierung, Point2D punkt) {
        // A null result clears the marking.
        if (neueMarkierung == null) return null;
        if (neueMarkierung.elementAt(0) instanceof Kante) {
        	getGraph().loescheKante((Kante) neueMarkierung.elementAt(0));
        }
        else
        	if (alteMarkierung == null) {
        		// A first clicked node stays marked and waits for the second end of the new edge.
        		if ((neueMarkierung != null) && (neueMarkierung.elementAt(0) instanceof Knoten)) return firstElement(neueMarkierung, false);
        	}
        	else {
        		if ( (alteMarkierung.elementAt(0) instanceof Knoten) && (neueMarkierung.elementAt(0) instanceof Knoten) ) {
        			int v1 = ((Knoten) alteMarkierung.elementAt(0)).getNrImGraph();
        			int v2 = ((Knoten) neueMarkierung.elementAt(0)).getNrImGraph();
        			// The edge joins the marked node and the clicked one; the clicked node stays
        			// marked, so the next click continues from it.
        			getGraph().fuegeKanteHinzu(v1, v2, 0);
        			return firstElement(neueMarkierung, false);
        		}
        	}
        // Any other click, such as one after deleting an edge, leaves nothing marked.
        return null;
    }

    /**
     * @see common.GeneralGame#getText()
     */
    public String getText() {
        // Shown as thousandths, truncated: a length of 0.8456 shows 845.
        int laenge = (int) (GraphWerkzeuge.getGesamtLaenge(getGraph())*1000);
        return Settings.props.getProperty("length", "Length")+": " + laenge;
    }

    /**
     * @see common.GeneralGame#isButtonEnabled()
     */
    public boolean isButtonEnabled() {
	// Rating is only possible once the player's edges form a tree.
	return ( GraphWerkzeuge.isBaum(getGraph()) && solutionComputed );
    }

    /**
     * @see common.GeneralGame#useGraph()
     */
    public void useGraph()
    {
    	// A tree on n nodes has n-1 edges, so a graph with n or more edges cannot be one and all
    	// edges are removed; fewer edges are kept as a start.
    	if (getGraph().getM() >= getGraph().getN()) getGraph().loescheKanten();
    }
}
