package graphen;

import java.awt.geom.Point2D;

/**
 * Static helpers that test and fill DisplayGraph instances. Positions are in unit coordinates and
 * are scaled by the window size when drawn.
 */
public class GraphWerkzeuge
{
  /**
   * Fractions of the window width used as the circle diameter in erstelleKnotenImKreis. A value of
   * 0.75 keeps nodes 0.125 away from each border.
   */
  public final static double STANDARD_RADIUS = 0.75;
  public final static double GROSSER_RADIUS = 0.90;
  
  
  /**
   * Prüft ob der Graph zusammenhängend ist.
   * @param graph Der Graph.
   * @return True, wenn der Graph zusammenhängend ist.
   */
  public static boolean isZusammenhaengend(DisplayGraph graph)
  {
    int n = graph.getN();
    // A connected graph on n nodes needs at least n-1 edges, so fewer edges fail without running a
    // search.
    if (graph.getM() < n-1) return false;

    boolean[] besucht = new boolean[n];
    // The graph is connected exactly when a search from node 0 reaches every node.
    tiefenSuche(graph, besucht, 0);
    for (int i = 0; i < n; ++i) if (!besucht[i]) return false;
    return true;
  }
  
  /**
   * Prüft ob der Graph ein Baum ist.
   * @param graph Der Graph.
   * @return True, wenn der Graph ein Baum ist.
   */
  public static boolean isBaum(DisplayGraph graph)
  {
    // The edge count is checked first, so the search only runs when there are exactly n-1 edges.
    // Together with connectivity, that makes a tree.
    return (graph.getM() == graph.getN()-1) && isZusammenhaengend(graph);
  }
  
  /**
   * Recursive depth-first search. Each visit scans all n nodes, so the cost is O(n²) and the
   * recursion can go up to n levels deep.
   */
  private static void tiefenSuche(DisplayGraph graph, boolean[] besucht, int stelle)
  {
    besucht[stelle] = true;
    for (int i = 0; i < graph.getN(); ++i)
      if (!besucht[i] && graph.istKanteZwischen(stelle, i)) tiefenSuche(graph, besucht, i);
  }
  
  /**
   * Berechnet die gesamt Kantenlänge des Graphen.
   * @param graph Der Graph.
   * @return Die gesamt Kantenlänge des Graphen.
   */
  public static double getGesamtLaenge(DisplayGraph graph)
  {
  	double laenge = 0.0;
  	for (int i = 0; i < graph.getM(); ++i)
  		laenge += graph.getKante(i).getLaenge();
  	return laenge;
  }
  
  /**
   * Ermittelt ob alle Knoten dem eingegebenen Grad haben.
   * @param graph Der Graph.
   * @param d Der Knotengrad der überprüft werden soll.
   * @return True, wenn alle Knoten den Grad d haben.
   */
  public static boolean alleKnotenGrad(DisplayGraph graph, int d)
  {
    int[] grade = getAlleGrade(graph);
    for (int i = 0; i < graph.getN(); ++i)
      if (grade[i] != d) return false;
    return true;
  }
  
  /**
   * Ermittelt die Grade aller Knoten des Graphen.
   * @param graph Der Graph.
   * @return Ein Array mit allen Knotengraden (Index=Knotennummer).
   */
  public static int[] getAlleGrade(DisplayGraph graph)
  {
    int[] grade = new int[graph.getN()];
    for (int i = 0; i < graph.getM(); ++i)
    {
      Kante e = graph.getKante(i);
      // Each edge raises the degree of both endpoints, so an edge from a node to itself counts
      // twice.
      ++grade[e.getStartKnotenNr()];
      ++grade[e.getEndKnotenNr()];
    }
    return grade;
  }
  
  /**
   * Fügt dem Graphen einen zufälligen Baum hinzu. Der Graph muss kantenlos sein.	   
   * @param graph Der Graph in den ein Baum eingefügt werden soll.  
   */
  public static void fuegeBaumEin(DisplayGraph graph)
  {
  	int n = graph.getN();
  	// At step i, markiert[0..i-1] holds the nodes added so far. markiert[i] still holds node 0
  	// from array initialisation, so all i+1 tree nodes can be picked. Overwriting slot i passes
  	// node 0 on to slot i+1.
  	int[] markiert = new int[n];
  	markiert[0] = 0;
  	// unmarkiert[0..n-i-2] is the pool of nodes not yet in the tree. n must be at least 1.
  	int[] unmarkiert = new int[n-1];
  	for (int i = 1; i < n; ++i)	unmarkiert[i-1] = i;
  	for (int i = 0; i < n-1; ++i)
  	{
  		int markStelle = (int)(Math.random() * (i+1));
  		int unmarkStelle = (int)(Math.random() * (n-i-1));
  		graph.fuegeKanteHinzu(markiert[markStelle], unmarkiert[unmarkStelle], 0);
  		markiert[i] = unmarkiert[unmarkStelle];
  		// The last pool entry moves into the used slot, so the pool stays contiguous and shrinks
  		// by one.
  		unmarkiert[unmarkStelle] = unmarkiert[n-i-2];
  	}
  }
  
  /**
   * Fügt dem Graphen, wenn möglich, die gegebene Anzahl an zufälligen Kanten ein, 
   * wobei keine Kante doppelt eingefügt werden wird.
   * @param graph Der Graph in den Kanten eingefügt werden sollen.
   * @param m Die Anzahl an Kanten die dem Graph hinzugefügt werden sollen.
   */
  public static void fuegeKantenEin(DisplayGraph graph, int m)
  {  	
  	int n = graph.getN();
  	int v1, v2;
  	// A pair is redrawn while fuegeKanteHinzu rejects it. m must not exceed the number of free
  	// node pairs, or the loop never ends.
  	for (int i = 0; i < m; ++i)
  	{
  		do
  		{
  		  v1 = (int)(Math.random() * n);
  		  v2 = (int)(Math.random() * n);
  		}
  		while ((v1 == v2) || !graph.fuegeKanteHinzu(v1, v2, 0));
  	}
  }
  
  /**
   * Generiert einen DisplayGraph mit Knoten die im Kreis angeodnet sind.
   * @param n Die Anzahl der Knoten.
   * @param radius Der Radius des Kreises (bezogen auf die Fensterbreite). 
   * Standard Wert ist STANDARD_RADIUS.
   * @param knotenBeliebig Wenn true, dann kann der Nutzer Knoten per Drag&Drop 
   * verschieben.
   * @return Ein DisplayGraph mit im Kreis angeordneten Knoten.
   */
  public static DisplayGraph erstelleKnotenImKreis(int n, double radius, boolean knotenBeliebig)
  {
  	DisplayGraph graph = new DisplayGraph(false, false, knotenBeliebig);
    for (int i = 0; i < n; ++i)
    {
      // Berechne Position
      double angle = Math.toRadians(i * 360.0 / n);
      // Angle 0 gives (0.5, 0.5 + radius/2). For example, radius 0.75 with n = 4 places nodes at
      // (0.5,0.875), (0.875,0.5), (0.5,0.125) and (0.125,0.5).
      Point2D p = new Point2D.Double(0.5 + radius * Math.sin(angle) / 2.0, 
      	                             0.5 + radius * Math.cos(angle) / 2.0);
      graph.fuegeKnotenHinzu(p, 0);
    }
    return graph;
  }
  
  /**
   * Generiert einen DisplayGraph mit zufälligen Knotenpositionen ohne Überlappungen.
   * @param n Die Anzahl der Knoten.
   * @return Ein DisplayGraph mit zufälligen Knotenpositionen ohne Überlappungen.
   */
  public static DisplayGraph erstelleKnotenZufaellig(int n)
  {
  	DisplayGraph graph = new DisplayGraph(false, false, false);
    for (int i = 0; i < n; ++i)
    {
      double x, y;
      // Positions in [0,1) are drawn until fuegeKnotenHinzu accepts one.
      do
      {
      	x = Math.random();
        y = Math.random();
      }
      while(!graph.fuegeKnotenHinzu(new Point2D.Double(x, y), 0));
    }
    return graph;
  }
  
  // Hilfsmethode zu erstelleKnotenZufaelligAbstand(int, double)
  private static boolean zuNah(DisplayGraph graph, Point2D punkt, double abstand)
  {
  	for (int i = 0; i < graph.getN(); ++i)
  	{
  		// A distance exactly equal to abstand already counts as too close.
  		if (graph.getKnoten(i).getPosition().distance(punkt) <= abstand)
  			return true;
  	}
  	return false;
  }
  
  /**
   * Generiert einen DisplayGraph mit zufälligen Knotenpositionen, 
   * wobei die Knoten einen gewissen Minimalabstand haben.
   * @param n Die Anzahl der Knoten.
   * @param minAbstand Der Minimalabstand zwischen den Knoten. Ein guter Standardwert
   * ist Knoten.getRADIUS() * 2.
   * @return Ein DisplayGraph mit zufälligen Knotenpositionen, wobei die Knoten einen 
   * gewissen Minimalabstand haben.
   */
  public static DisplayGraph erstelleKnotenZufaelligAbstand(int n, double minAbstand)
  {
  	DisplayGraph graph = new DisplayGraph(false, false, false);
    for (int i = 0; i < n; ++i)
    {
      double x, y;
      Point2D punkt;
      // If n or minAbstand is too large, no free spot remains and this loop does not end.
      do
      {
      	x = Math.random();
        y = Math.random();
        punkt = new Point2D.Double(x, y);
      }
      while(zuNah(graph, punkt, minAbstand));
      graph.fuegeKnotenHinzu(new Point2D.Double(x, y), 0);
    }
    return graph;
  }

}
