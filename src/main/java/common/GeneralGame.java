package common;

import graphen.DisplayGraph;
import graphen.Knoten;

import java.awt.geom.Point2D;
import java.util.Vector;

/**
 * Diese abstrakte Klasse enthält allgemeine Spielfunktionen. 
 * 
 * 
 */

public abstract class GeneralGame {

	/**
	 * Der Controller erreichbar machen
	 */
	protected Coordinator coordinator;
	
	/**
	 * Der behandelte Graph
	 */
	protected DisplayGraph graph;

	/**
	 * Der Thread, der die Lösung berechnet
	 */
	protected Thread computeThread;

	/**
	 * Lösung des Spiels
	 */
	protected Object[] solution;

	/**
	 * Der Wert der Lösung
	 */
	protected double solutionValue;

	/**
	 * Ist die Lösung schon berechnet?
	 */
	protected boolean solutionComputed;

	/**
	 * Die Nummer des Spiels
	 */
	protected int nr;
	
	/**
	 * Übernimmt den gesetzten Graph für das Spiel.
	 */
	protected abstract void useGraph();

	/**
	 * Berechnet eine Lösung, um sie überprüfen zu können.
	 */
	protected abstract void computeSolution();

	/**
	 * Erzeugt einen neuen Graph mit der gewählten Anzahl von Knoten.
	 *
	 * @param n
	 *                die Anzahl der Knoten
	 */
	protected abstract void createNewInstance(int n);

	/**
	 * Spielt mit dem gleichen Graph noch einmal.
	 */
	protected abstract void sameInstance();

	/**
	 * Ein Text, der meist als Infoanzeige dient.
	 * 
	 * @return ein Infotext
	 */
	protected abstract String getText();

	/**
	 * Erzeugt das Zeichenobjekt, das uber einen Klick gesetzt wird.
	 * 
	 * @param oldMark
	 *                die bisherige Markierung
	 * @param newMark
	 *                die neue Markierung
	 * @param point
	 *                der angeklickte Punkt
	 * @return das neu generierte Objekt
	 */ 
	protected abstract Vector clickOnGraph(Vector oldMark, Vector newMark, Point2D point);

	/**
	 * Bestimmt, ob der Button benutzt werden soll
	 *
	 * @return true, wenn der Button eingeschaltet ist.
	 */
	protected abstract boolean isButtonEnabled();

	/**
	 * Instanziiert Spiel und fügt den Controller hinzu
	 * 
	 * @param coordinator
	 *                der Controller
	 */

	public GeneralGame(Coordinator coordinator) {
		this.coordinator = coordinator;
	}

	/**
	 * Liefert die Nummer des Spiels.
	 * 
	 * @return die Spielnummer
	 */
	public int getNr() {
		return nr;
	}

	/**
	 * Liefert den Graph, der im Spiel benutzt wird.
	 * 
	 * @return der Graph
	 */
	public DisplayGraph getGraph() {
		return graph;
	}

	/**
	 * Findet das erste Element des Vektors und bestimmt, ob ausgehende Kanten
	 * ausgewählt werden sollen.
	 * 
	 * @param vector der Elementenvektor
	 * 
	 * @param showAdjacentEdges TRUE falls die zu diesem Element adjazenten Kanten
	 * 								angezeigt werden sollen
	 * 
	 * @return einen Vektor mit dem ersten Element und, falls gewünscht, dessen
	 * 			adjazenten Kanten
	 */
	public Vector firstElement(Vector vector, boolean showAdjacentEdges) {
		Vector result = new Vector();
		// Precondition: vector is not empty, because elementAt(0) throws
		// ArrayIndexOutOfBoundsException otherwise.
		Object object = vector.elementAt(0);

		if (!showAdjacentEdges) {
			result.add(object);
			return result;
		}
		// When adjacent edges are requested, the first element must be a Knoten.
		int v = ((Knoten) object).getNrImGraph();
		result = graph.getAdjazenteKanten(v);
		// The node goes to index 0, ahead of its edges.
		result.add(0, object);
		return result;
	}

	/**
	 * Erstellt einen neuen Graph mit n Knoten.
	 * 
	 * @param n
	 *                die Anzahl der Ecken
	 */
	public void newInstance(int n) {
		createNewInstance(n);
		// Cleared after the new graph exists and before computeSolution, so a solution for the old
		// graph is never taken for the new one.
		solutionComputed = false;
		solution = null;

		computeSolution();
	}

	/**
	 * Bekommt einen Graph von außen, der das Spielfeld darstellt. 
	 * 
	 * @param graph
	 *                das neue Spielfeld
	 */
	public void loadGraph(DisplayGraph graph) {
		this.graph = graph;
		solutionComputed = false;
		solution = null;

		// useGraph takes over the graph before the solution is computed for it.
		useGraph();
		computeSolution();
	}

	/**
	 * Erzeugt aus Koordinaten-Strings einen Graph. Je zwei aufeinanderfolgende
	 * Werte bilden die Koordinaten eines Knotens.
	 * 
	 * @param n
	 *                die Anzahl der Knoten
	 * @param instanzStrings
	 *                das Feld mit den Koordinatendaten
	 * @return der neue Graph
	 */
	public DisplayGraph instanceStringToGraph(int n, String[] instanzStrings) {
		// Punkte lesen
		Point2D[] punkte = new Point2D[n];
		// Jeder Knoten besteht aus zwei Werte - die Koordinaten
		for (int i = 0; i < punkte.length; i++)
			punkte[i] = new Point2D.Double(Double.parseDouble(instanzStrings[2 * i]),
					Double.parseDouble(instanzStrings[2 * i + 1]));

		// The points above take x from entry 2i and y from entry 2i+1, so instanzStrings needs at
		// least 2n entries. For example, n = 2 with {"1","2","3","4"} gives (1,2) and (3,4). A
		// non-numeric entry throws NumberFormatException.
		DisplayGraph graph = new DisplayGraph(false, false, true);
		graph.fuegeKnotenHinzu(punkte, 0);

		return graph;
	}

	/**
	 * Stoppt den Computing-Thread.
	 */
	public void close() {
		// interrupt only requests a stop; the thread has to check for it.
		if (computeThread != null)
			computeThread.interrupt();
	}

	/**
	 * Diese Funktion liefert, ob die Lösung berechnet wurde. 
	 * 
	 * @return TRUE, wenn die Lösung schon berechnet wurde
	 */
	public boolean isSolutionComputed() {
		return solutionComputed;
	}

	/**
	 * Übernimmt die übergebene Lösung für das Spiel.
	 * 
	 * @param solutionString 
	 *                der String, der die Lösung darstellt.
	 */
	public void useSolution(String solutionString) {
	}

	/**
	 * Übernimmt die übergebene Lösung für das Spiel.
	 * 
	 * @param solution
	 *                Lösung als Array
	 */
	public void useSolution(Object[] solution) {
		// Marks the solution as ready and interrupts any computation still running, since its
		// result is now in place.
		this.solution = solution;
		solutionComputed = true;

		if (computeThread != null)
			computeThread.interrupt();
	}

	/**
	 * Liefert die gespeicherte Lösung.
	 * 
	 * @return die Lösung oder null
	 */
	public Object[] getSolution() {
		return solution;
	}

	/**
	 * Die Lösung wird angezeigt (wenn eine gefunden wurde).
	 */
	public abstract void showSolution();

	/**
	 * Liefert den Schlüssel des Spiels, unter dem seine Texte abgelegt sind.
	 * 
	 * @return der Schlüssel
	 */
	public abstract String getKey();
	
	/**
	 * Liefert die Nummer der Aktion mit der Koordinator und Spiel arbeiten sollen.
	 * 
	 * @return die Nummer der nächsten Aktion
	 */

	public abstract int getAktion();

	/**
	 * Gibt an, ob bei Auswahl eines Knotens auch seine adjazenten Kanten
	 * gewählt werden sollen.
	 */
	protected boolean showAdjazenteKanten = true;
	
	/**
	 * Wechselt die Einstellung für Anzeigen der ausgehenden Kanten 
	 * bei der Auswahl von Knoten
	 * 
	 * @return der neue Wert der Einstellung
	 */
	public boolean toggleShowAdjazenteKanten() {
		showAdjazenteKanten = !showAdjazenteKanten;
		return showAdjazenteKanten;
	}
	
	/**
	 * Einstellung zu Anzeige ausgehender Kanten bei Knotenauswahl setzen
	 * 
	 * @param showAdjazenteKanten
	 *                der neue Wert
	 */
	public void setShowAdjazenteKanten(boolean showAdjazenteKanten) {
		this.showAdjazenteKanten = showAdjazenteKanten;
	}

}
