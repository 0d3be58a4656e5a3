package telvafen;

import common.Coordinator;
import common.GeneralGame;
import common.Settings;

import graphen.DisplayGraph;
import graphen.GraphPanel;
import graphen.GraphWerkzeuge;
import graphen.Knoten;
import graphen.KnotenGradSortierer;

import java.awt.geom.Point2D;
import java.text.MessageFormat;
import java.util.Vector;

/**
 * In this game, the player has to compute the longest cycle
 * in a given graph. The cycle is built, one node at a time,
 * using mouse clicks.
 *
 */

public class LaengsteKreise extends GeneralGame implements AnimationGame {

    /**
     * An array which stores the color information of the
     * graph nodes before the player started to select the
     * cycle. This is used to restore the color, if the
     * player decides to use a different graph. 
     */
    private int [] alteFarben;

    /**
     * The cycle, which the player is currently building.
     * The numbers in this array are numbers of nodes, stored
     * in the order in which they were added to the cycle.
     */
    private int [] kreis;

    /**
     * The current length of the cycle.
     */
    private int kreisIndex;

    /**
     * True, if the player has closed the cycle.
     */
    private boolean kreisFertig;

    /**
     * An array, containing the strings that specify the use of this
     * game in animation mode.
     */
    private static final String[] animationsStrings = {
    						"cycles_algo"
    					};
    
    /**
     * A color value, used to draw the cycle.
     */
    public static final int FARBE_BENUTZT = 1;

    /**
     * A color value, used to draw the graph nodes and edges, not
     * being part of the cycle.
     */
    public static final int FARBE_UNBENUTZT = 0;

    /**
     * Constructs the game object.
     * @param coordinator The coordinator, which organizes the
     * control.
     */
    public LaengsteKreise(Coordinator coordinator) {
        // The game starts without a graph; createNewInstance or useGraph provides one and sets up
        // the cycle arrays.
        super(coordinator);
    }

    /**
     * @see common.GeneralGame#getKey()
     */
    public String getKey() {return "cycles";}
    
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
     * Creates a random graph with n nodes placed on a circle
     * and a random number of edges.
     * 
     * @see common.GeneralGame#createNewInstance(int)
     */
    protected void createNewInstance(int n) {
    	// The nodes are laid out on a circle; the cycle arrays below are sized from the node count
    	// of this new graph.
    	graph = GraphWerkzeuge.erstelleKnotenImKreis(
    			n, GraphWerkzeuge.STANDARD_RADIUS, true);
        // The edge count is drawn uniformly below n(n-1)/2, the edge count of a complete graph;
        // for n = 6 that gives 0 to 14 after truncation.
        double m = Math.random()*n*(n-1)/2;
        GraphWerkzeuge.fuegeKantenEin(graph, (int)m);
        // One slot more than there are nodes, because a closed cycle stores its start node again
        // at the end: a triangle closed by the player is [0, 1, 2, 0] with kreisIndex 4.
        kreis = new int[getGraph().getN()+1];
        kreisIndex = 0;
        kreisFertig = false;
        alteFarben = new int[getGraph().getN()];
    }

    /**
     * Prepares the game for playing again with the same graph.
     * The colors of nodes and edges are set to their 
     * initial value. The cycle is reset to an empty one.
     * 
     * @see common.GeneralGame#sameInstance()
     */
    public void sameInstance() {
    	for (int i=0; i<getGraph().getM(); i++)
    		getGraph().getKante(i).setFarbNr(FARBE_UNBENUTZT);
        for (int i=0; i<getGraph().getN(); i++)
        	getGraph().getKnoten(i).setFarbNr(alteFarben[i]);
        kreis = new int[getGraph().getN()+1];
        kreisIndex = 0;
        kreisFertig = false;
    }

    /**
     * Starts the thread that computes the solution.
     * @see common.GeneralGame#computeSolution()
     */
    protected void computeSolution() {
    	close();
    	computeThread = new LaengsteKreiseLoesung(coordinator);
    	// The exhaustive search runs at lowest priority so that other threads are scheduled first.
    	computeThread.setPriority(Thread.MIN_PRIORITY);
    	computeThread.start();
    }

    /**
     * Marks the nodes and edges of the longest cycle, by setting
     * their color to <code>FARBE_BENUTZT</code>.
     * @see common.GeneralGame#showSolution()
     */
    public void showSolution() {
        	for (int i=0; i<getGraph().getM(); i++)
        		getGraph().getKante(i).setFarbNr(FARBE_UNBENUTZT);

        	for (int i=0; i<getGraph().getN(); i++)
        		getGraph().getKnoten(i).setFarbNr(alteFarben[i]);
        
		// The solution lists each cycle node once, without repeating the start node.
		for (int i=0; i<solutionValue; i++) {
	        kreis[i] = ((Integer[])solution)[i];
	        getGraph().getKnoten(kreis[i]).setFarbNr(FARBE_BENUTZT);
		}
		    

		// A cycle is kept closed as the player closes it, with its start node again at the end, so
		// the closing edge is marked too: for 3 nodes the edges are 0-1, 1-2 and 2-0. A single
		// node is shown alone, without an edge, like a single chosen node.
		kreisFertig = solutionValue > 1;
		kreisIndex = kreisFertig ? (int) solutionValue + 1 : 1;
		kreis[kreisIndex-1] = kreis[0];
		for (int i=0; i<kreisIndex-1; i++)
			getGraph().getKanteZwischen(
						kreis[i], 
						kreis[i+1]
						).setFarbNr(FARBE_BENUTZT);
    }

    /**
     * Compares the player's solution with the length of the longest cycle.
     * 
     * @see common.GeneralGame#getResponse()
     */
    public String getResponse() {
        int opt = (int) Math.round(solutionValue);
        // The nodes are counted as getText counts them, which is what solutionValue counts.
        if (getKreisLaenge() == opt)
        	return Settings.props.getProperty(
        			"cycles.optimal", 
        			"optimal");
        else {
        	Object[] params = 
    		{
        		new Integer(getKreisLaenge()), 
        		new Integer(opt),
        	};
 
        	return MessageFormat.format(
        			Settings.props.getProperty(
        					"cycles.rating",
        					"{0} instead of {1}"
        					), 
        			params
        			);
        	}
    }

    /**
     * A click on a node adds it to the cycle. A click on the
     * last node of the cycle takes it out again.
     * 
     * @see common.GeneralGame#clickOnGraph(Vector, Vector, Point2D)
     */
    public Vector clickOnGraph(Vector alteMarkierung, Vector neueMarkierung, Point2D punkt) {
        if (neueMarkierung == null) return alteMarkierung;
        if (!(neueMarkierung.elementAt(0) instanceof Knoten)) return alteMarkierung;
        int knotenNr = ((Knoten)neueMarkierung.elementAt(0)).getNrImGraph();

        // if the current node is the last cycle node, take it out
        if ( (kreisIndex>0) && (kreis[kreisIndex-1] == knotenNr)) 
    		return schrittRueckgaengig();
            
		// otherwise, if the player has finished, return
        if (kreisFertig) 
        	return alteMarkierung;
        
        else {
			// the node must not be used yet (unless it closes a cycle of at least three nodes)
        	// and must be adjacent to the last node on the cycle
            if ( (kreisIndex != 0) && ( (( getGraph().getKnoten(knotenNr).getFarbNr() == FARBE_BENUTZT ) && ((kreis[0] != knotenNr) || (kreisIndex < 3)) ) || (!getGraph().istKanteZwischen( knotenNr, kreis[kreisIndex-1] )) ) )
				// ignore click
                return alteMarkierung;
            else {
                // The first node is taken without any check; later ones only if they are unused
                // neighbours of the last node or the start node closing the cycle.
                kreis[kreisIndex] = knotenNr;
                // the cycle is finished, if the current node is
        		// the start node of the cycle
                if (kreisIndex>0 && kreis[0] == knotenNr) 
                	kreisFertig = true;
                
                // mark the edge from the last cycle node
                if (kreisIndex>0) 
                	getGraph().getKanteZwischen(knotenNr, kreis[kreisIndex-1]).setFarbNr(FARBE_BENUTZT);
                
                // and the current node
                kreisIndex++;
                getGraph().getKnoten(knotenNr).setFarbNr(FARBE_BENUTZT);
                // The clicked node stays marked as the current end of the cycle.
                return firstElement(neueMarkierung, false);
            }
        }
    }

    /**
     * @see common.GeneralGame#getText()
     */
    public String getText() {
        return "L\u00e4nge: " + getKreisLaenge() + " Knoten";
    }

    /**
     * The number of distinct nodes of the cycle: the repeated start node is not counted, so
     * [0, 1, 2, 0] has length 3 and a single chosen node length 1.
     */
    private int getKreisLaenge() {
        return (kreisFertig && (kreisIndex>1)) ? kreisIndex-1 : kreisIndex;
    }

    /**
     * @see common.GeneralGame#isButtonEnabled()
     */
    public boolean isButtonEnabled() {
        // Rating is possible for a closed cycle or a single chosen node, and only once the
        // solution has arrived.
        return ((kreisFertig || (kreisIndex==1)) && solutionComputed );
    }

    /**
     * 
     * @see common.GeneralGame#useGraph()
     */
    public void useGraph() {
	// store the current colors and copy the
    	// other graph
		alteFarben = new int[getGraph().getN()];
		for (int i=0; i<getGraph().getN(); i++) {
			// Cycle colors are cleared before being stored, so alteFarben never holds
			// FARBE_BENUTZT and undoing a step restores the plain color.
			if (getGraph().getKnoten(i).getFarbNr() == LaengsteKreise.FARBE_BENUTZT)
				getGraph().getKnoten(i).setFarbNr(LaengsteKreise.FARBE_UNBENUTZT);
			alteFarben[i] = getGraph().getKnoten(i).getFarbNr();
		}

        // If the marked edges of the new graph already form a cycle, enthaeltKreis has filled
        // kreis and the cycle is taken over as finished.
        if (enthaeltKreis()) {
            kreisFertig = true;
            for (int i=0; i<kreisIndex; i++)
                getGraph().getKnoten(kreis[i]).setFarbNr(FARBE_BENUTZT);
        }
        else {
	    	// Otherwise all marks are dropped and the player starts with an empty cycle.
	    	for (int i=0; i<getGraph().getM(); i++)
	    		getGraph().getKante(i).setFarbNr(FARBE_UNBENUTZT);
	        kreis = new int[getGraph().getN()+1];
	        kreisIndex = 0;
	        kreisFertig = false;
        }

    }

    /**
     * Checks, if the graph, which has become the current graph
     * because the player used a different graph, contains a cycle,
     * which consists only of nodes of degree 2.
     * @return
     * 			<code>true</code>, if there is a cycle of nodes of
     * 			degree 2, <code>false</code> otherwise.
     */
    private boolean enthaeltKreis() {
        // remove all edges that are not "used" from the graph
    	DisplayGraph kopie = (DisplayGraph)getGraph().clone();
        // Deleting from the end keeps the indices of the edges not yet visited unchanged.
        for (int i=kopie.getM()-1; i>=0; i--)
            if (kopie.getKante(i).getFarbNr() != LaengsteKreise.FARBE_BENUTZT)
                kopie.loescheKante(i);

        // remove all nodes, which are not adjacent to
    	// any edge
        int [] grade = new KnotenGradSortierer(kopie).getGrade();
        // grade was computed before any deletion, so grade[i] still refers to node i of the
        // unchanged graph; deleting from the end keeps that valid.
        for (int i=kopie.getN()-1; i>=0; i--)
            if (grade[i] == 0)
                kopie.loescheKnoten(i);

        // there is no cycle, if no nodes remain or
    	// the graph is not connected
        if ( (kopie.getN() == 0) || (!GraphWerkzeuge.isZusammenhaengend(kopie)) ) 
        	return false;
        // there is no cycle, if not all nodes have degree 2
        if (!GraphWerkzeuge.alleKnotenGrad(kopie, 2))
        	return false;
        // otherwise, construct the corresponding cycle.

        kreis = new int[getGraph().getN()+1];
        // Number of cycle nodes plus one for the repeated start node; 4 nodes give 5.
        kreisIndex = kopie.getN()+1;
            // the start of the cycle is node 0
        int alterKnoten = -1;
        kreis[0] = 0;
            // find the cycle nodes one after the other 
        for (int i=0; i<kreisIndex-1; i++) {
			for (int j=0; j<kopie.getM(); j++) {
				int start = kopie.getKante(j).getStartKnotenNr();
				int ende = kopie.getKante(j).getEndKnotenNr();
				// Every node has degree 2, so exactly one edge leads on to a node other than the
				// previous one; on the first step alterKnoten is -1 and the first edge found is
				// used. The last step arrives back at kreis[0].
				if ( ((start == kreis[i]) && (ende != alterKnoten)) || ((ende == kreis[i]) && (start != alterKnoten)) ) {
					alterKnoten = kreis[i];
					kreis[i+1] = (start == kreis[i]) ? ende : start;
					break;
				}
			}
		}

            // convert the cycle to the node numbers in the actual graph
            int [] originalKnotenNr = new int[getGraph().getN()];
            int index = 0;
            // The k-th node with nonzero degree in the original graph is node k in the copy, since
            // the copy keeps the remaining nodes in order.
            for (int i=0; i<grade.length; i++)
                if (grade[i] != 0) {
                    originalKnotenNr[index] = i;
                    index++;
                }
            for (int i=0; i<kreisIndex; i++)
                kreis[i] = originalKnotenNr[kreis[i]];   
            return true;
    	}

    /**
     * Removes the last added node from the cycle and
     * returns a vector that allows to mark the new last node.
     * 
     * @return
     * 			The Vector the new last node is the only element of,
     * 			or <code>null</code>, if the cycle has become empty.
     */
    private Vector schrittRueckgaengig() {
        Vector markierung = new Vector();
        kreisIndex--;
        int v = kreis[kreisIndex];
        // restore the color of the old node
		getGraph().getKnoten(v).setFarbNr(alteFarben[v]);
        if (kreisIndex > 0) {
            // The removed entry was the repeated start node: the closing edge is freed and the
            // node keeps the cycle color, because it is still the first node.
            if (kreisFertig) {
                kreisFertig = false;
                getGraph().getKanteZwischen(v, kreis[kreisIndex-1]).setFarbNr(FARBE_UNBENUTZT);
                getGraph().getKnoten(v).setFarbNr(FARBE_BENUTZT);
            }
            getGraph().getKanteZwischen(v, kreis[kreisIndex-1]).setFarbNr(FARBE_UNBENUTZT);
            // The new last node is returned so that it becomes the marked end of the cycle.
            markierung.add(getGraph().getKnoten(kreis[kreisIndex-1]));
            coordinator.refresh();
            return markierung;
        }
        // no node left to mark
        else {
            coordinator.refresh();
            // Nothing stays marked once the cycle is empty.
            return null;
        }
    }
    
    /**
     * @see common.GeneralGame#useSolution(Object[])
     */
    public void useSolution(Object[] solution) {
    	this.solution = solution;
        solutionComputed = true;
        // Interrupting the compute thread keeps it from reporting a result again, since run checks
        // interrupted() before calling solutionReady.
        if (computeThread != null) computeThread.interrupt();
		// The number of nodes in the cycle, start node counted once.
		solutionValue = solution.length;
    }

}
