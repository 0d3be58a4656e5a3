package graphen;

import java.util.Arrays;
import java.util.Comparator;

public class KnotenGradSortierer
implements Comparator
{
  /**
   * Indexed by node number and filled once in the constructor, so later graph changes are not
   * seen.
   */
  private final int[] grade;
  
  /**
   * Erstellt einen Knotengradsortierer für den gegebenen Graphen.
   * @param graph Der Graph dessen Knotengrade betrachtet werden sollen.
   */
  public KnotenGradSortierer(DisplayGraph graph)
  {
    grade = new int[graph.getN()];
    // Degree here counts nodes j for which getKantenZwischen finds a connection, not edges as in
    // getAlleGrade.
    for (int i = 0; i < graph.getN(); ++i)
      for (int j = 0; j < graph.getN(); ++j)
        if (graph.getKantenZwischen(i, j) != null) ++grade[i];

  }
  
  public int[] getGrade()
  {
    return grade;
  }
  
  public int compare(Object arg0, Object arg1)
  {
    if (arg0 instanceof Knoten && arg1 instanceof Knoten)
      return Integer.compare(grade[((Knoten)arg0).getNrImGraph()],
                             grade[((Knoten)arg1).getNrImGraph()]);
    return 0;
  }

  /**
   * Erstellt ein Array mit den Knoten des Graphen, aufsteigend nach Knotengrad
   * sortiert.
   * @param graph Der Graph dessen Knoten sortiert werden sollen.
   * @return Ein Array mit allen Knoten des Graphen. Sortierung: Knoten mit dem niedrigsten  
   * Grad hat den ersten Index (0) im Array.
   */
  public static Knoten[] getSortierteKnoten(DisplayGraph graph)
  {
  	Knoten[] knoten = new Knoten[graph.getN()];
  	for (int i = 0; i < graph.getN(); ++i)
  		knoten[i] = graph.getKnoten(i);
  	// Sorted ascending by degree. The stable sort keeps array order among equal degrees.
  	Arrays.sort(knoten, new KnotenGradSortierer(graph));
  	return knoten;
  }
  
  // Liefert die Knotennummern absteigend nach Knotengrad sortiert.
  public static int[] getSortierteKnotenNummern(DisplayGraph graph)
  {
  	Knoten[] knoten = getSortierteKnoten(graph);
  	int[] reihenfolge = new int[graph.getN()];
  	for (int i = 0; i < graph.getN(); ++i)
  		reihenfolge[i] = knoten[graph.getN()-1-i].getNrImGraph();
  	return reihenfolge;
  }

}
