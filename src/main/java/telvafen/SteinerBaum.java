package telvafen;

import common.Coordinator;
import common.GeneralGame;
import common.Settings;
import common.SolutionThread;

import graphen.DisplayGraph;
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
 * In this game, the player has to construct a tree with fixed
 * and free nodes, using mouse clicks, such that the tree becomes
 * as short as possible, i.e., all nodes are
 * connected and the (Euclidean) length of
 * the lines is minimized. In the tree, all fixed nodes have
 * to be present, and free
 * nodes may be used, if this makes the tree shorter. This
 * problem is called the Euclidean Steiner tree problem.
 */
public class SteinerBaum extends GeneralGame implements AnimationGame {
	
	/**
	 * Color number of player-inserted and solution points; terminal nodes have color 0.
	 */
	public static final int FARBE_NICHTTERMINAL = 2;

	private static final String[] animationsStrings = {
														"steiner_edge",
														"steiner_vertex"
    					};
    
     /**
      * Sine and cosine of 60 degrees, used to rotate vectors by that angle.
      */
     static final double sin60 = 0.5*Math.sqrt(3.0);
     static final double cos60 = 0.5; 

    /**
     * Constructs the game object.
     * @param coordinator The coordinator, which organizes the
     * control.
     */
    public SteinerBaum(Coordinator coordinator) {
    	super(coordinator);
    }

    /**
     * @see common.GeneralGame#getKey()
     */
    public String getKey() {return "steiner";}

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
     * Creates a random graph with n nodes. Furthermore, the graph
     * is declared as containing free nodes.
     * 
     * @see common.GeneralGame#createNewInstance(int)
     */
    protected void createNewInstance(int n) {
    	graph = GraphWerkzeuge.erstelleKnotenZufaelligAbstand(n, 0.12);
    	// The graph is marked as one that can contain free nodes.
    	graph.setGraphenTyp(false, false, true);
    }

    /**
     * After deleting the intermediate nodes created by
     * the player at the end of the node list, the graph
     * remains the same.
     * 
     * @see common.GeneralGame#sameInstance()
     */
    public void sameInstance() {
    	// Non-terminal nodes are deleted from the end of the list until the first terminal; nodes
    	// 0 and 1 are never deleted.
    	for (int i=getGraph().getN()-1; i>1 && getGraph().getKnoten(i).getFarbNr()==FARBE_NICHTTERMINAL; i--)
    		getGraph().loescheKnoten(i);
    }

    /**
     * Starts the client of the online solver; its answer arrives through
     * useSolution(String), but only while nr is still the number of this game.
     */
    protected void computeSolution() {
    	close();
    	nr++;
    	computeThread = new SolutionThread(coordinator, this, nr);
    	computeThread.start();
    }

    /**
     * Nodes of the player's solution are removed. The minimum
     * solution is added as non-terminal nodes to the graph.
     * 
     * @see common.GeneralGame#showSolution()
     */
    public void showSolution() {
        getGraph().loescheKanten();
    	for (int i=getGraph().getN()-1; i>1 && getGraph().getKnoten(i).getFarbNr()==FARBE_NICHTTERMINAL; i--)
    		getGraph().loescheKnoten(i);
        // Only nodes are added; getText inserts the edges of the spanning tree.
        getGraph().fuegeKnotenHinzu(((Point2D [])solution), FARBE_NICHTTERMINAL);
    }
    /**
     * Stores the solution and computes the length of the
     * tree through the non-terminal nodes of the solution.
     * 
     * @see common.GeneralGame#useSolution(Object[])
     */
    public void useSolution(Object[] solution) {
    	super.useSolution(solution);
		// solutionValue is the length of a minimum spanning tree over the terminals and the
		// solution points.
		solutionValue = getLaenge(getGraph(), (Point2D[])solution);
    }

    /**
     * Reads the Steiner points of the online solver, as "x_y_" pairs split on
     * whitespace or '_'. An empty answer is a solution without Steiner points.
     * 
     * @see common.GeneralGame#useSolution(String)
     */
    public void useSolution(String solutionString) {
    	String[] temp = solutionString.split("[\\s_]");
    	Point2D[] punkte = new Point2D[temp.length/2];
    	for (int i=0; i<punkte.length; i++)
    		punkte[i] = new Point2D.Double(Double.parseDouble(temp[2*i]), Double.parseDouble(temp[2*i+1]));
    	useSolution(punkte);
    }

    /**
     * If the player clicks on a non-terminal node, this node is deleted.
     * Otherwise, a new non-terminal node is inserted at the position
     * of the click.
     * 
     * @see common.GeneralGame#clickOnGraph(Vector, Vector, Point2D)
     */
    public Vector clickOnGraph(Vector alteMarkierung, Vector neueMarkierung, Point2D punkt) {
        // A click on an existing non-terminal node removes it; any other click, also on a terminal
        // node, inserts a new one at the click position.
        if ( (neueMarkierung!= null) && (neueMarkierung.elementAt(0) instanceof Knoten) && (((Knoten)neueMarkierung.elementAt(0)).getFarbNr() == FARBE_NICHTTERMINAL) ) {
        	getGraph().loescheKnoten((Knoten) neueMarkierung.elementAt(0));
        }
        else {
        	getGraph().fuegeKnotenHinzu(punkt, FARBE_NICHTTERMINAL);
        }
        return null;
	}

	/**
	 * @see common.GeneralGame#getText()
	 */
	public String getText() {
		// All edges are replaced on every call, so the shown tree is always the minimum spanning
		// tree of the current nodes.
		fuegeMSTein(getGraph());
		int laenge = (int) (GraphWerkzeuge.getGesamtLaenge(getGraph())*1000);
		return Settings.props.getProperty("length", "Length")+": " + laenge;
	}

    /**
     * @see common.GeneralGame#isButtonEnabled()
     */
    public boolean isButtonEnabled() {
		return solutionComputed;
	}

	public void useGraph() {
	
		// mark all nodes as terminal nodes
		getGraph().setGraphenTyp(false, false, true);
		for (int i=0; i<getGraph().getN(); i++) {
			// Color 0 for every node, so no node counts as non-terminal and sameInstance or
			// showSolution deletes none of them.
			getGraph().getKnoten(i).setFarbNr(0);
		}
	}

	/**
	 * Constructs the Fermat point in a triangle with nodes a,b,c
	 * @param a		first node
	 * @param b		second node
	 * @param c		third node
	 * @return		the point at which the Steiner node with terminal
	 * 				nodes a, b, and c should be located to reduce the
	 * 				sum of connection lengths maximally
	 */
	public static Point2D berechneFermatPunkt(Point2D a, Point2D b, Point2D c) {
		// If the cross product is positive, b and c are swapped to give the triangle one fixed
		// orientation; the rotations below then place d and e outside it.
		if ( (b.getX()-a.getX())*(c.getY()-a.getY()) > (b.getY()-a.getY())*(c.getX()-a.getX()) ) {
			Point2D help = b;
			b = c;
			c = help;
		}
		// d is b rotated by 60 degrees about a, the apex of the equilateral triangle on ab; e
		// likewise on bc.
		Point2D d = new Point2D.Double(a.getX()+(b.getX()-a.getX())*cos60-(b.getY()-a.getY())*sin60, 
			a.getY()+(b.getX()-a.getX())*sin60+(b.getY()-a.getY())*cos60); 
		Point2D e = new Point2D.Double(b.getX()+(c.getX()-b.getX())*cos60-(c.getY()-b.getY())*sin60, 
			b.getY()+(c.getX()-b.getX())*sin60+(c.getY()-b.getY())*cos60); 

		Point2D verbindungCD = new Point2D.Double(d.getX()-c.getX(), d.getY()-c.getY());
		Point2D verbindungAE = new Point2D.Double(e.getX()-a.getX(), e.getY()-a.getY());

		// Zero when lines c-d and a-e are parallel; then null is returned.
		double nenner = verbindungAE.getY()*verbindungCD.getX()-verbindungAE.getX()*verbindungCD.getY();

		if (nenner==0)
			return null;
		else {
			// The intersection lies at c + faktor*(d - c) on line c-d.
			double faktor = (e.getX()*verbindungAE.getY() - e.getY()*verbindungAE.getX() +
					verbindungAE.getX()*c.getY() - verbindungAE.getY()*c.getX()) / nenner;
			return new Point2D.Double(c.getX()+faktor*verbindungCD.getX(), c.getY()+faktor*verbindungCD.getY());
		}
	}

	/**
	 * Inserts the edges of a minimum spanning tree in the graph.
	 * @param graph		working graph
	 */
	public static void fuegeMSTein(DisplayGraph graph) {
		// Old edges go first, so the tree edges are the only ones left.
		graph.loescheKanten();
		MinimalSpannenderBaumLoesung loeser =
				new MinimalSpannenderBaumLoesung();
				// determine solution
		loeser.berechneMST(
				KantenLaengeSortierer.getSortierteKanten(graph), graph.getN());

		// add edges according to solution
		Kante [] mst = loeser.getLoesung();
		for (int i=0; i<mst.length; i++) {
			graph.fuegeKanteHinzu(mst[i].getStartKnotenNr(), mst[i].getEndKnotenNr(), 0);
		}
	}
	
	/**
	 * Returns the length of a minimum spanning tree for the nodes and nonterminal points of the graph.
	 * @param graph
	 * @param nichtTerminale	the non-terminal points
	 * @return the length of the mst.
	 */
	public static double getLaenge(DisplayGraph graph, Point2D[] nichtTerminale) {
		MinimalSpannenderBaumLoesung loeser =
				new MinimalSpannenderBaumLoesung();
				// determine solution
		loeser.berechneMST(KantenLaengeSortierer.getSortierteKanten(graph, nichtTerminale), graph.getN()+nichtTerminale.length);
		return loeser.getLoesungsLaenge();
	}
	
	/**
	 * Compares the player's solution with the minimum
	 * Steiner tree in percent above the minimum value.
	 * 
	 * @see common.GeneralGame#getResponse()
	 */
	public String getResponse() {
		double guete =
		    100* GraphWerkzeuge.getGesamtLaenge(getGraph())/solutionValue;
		// Rounded to three decimals; below 100.5 counts as optimal, otherwise the excess
		// percentage is reported.
		guete = Math.round(guete*1000)/1000.0;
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
}
