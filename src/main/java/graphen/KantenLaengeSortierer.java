package graphen;

import java.awt.geom.Point2D;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Raw Comparator that orders edges by ascending length. Any pair that is not two Kante objects
 * compares as equal.
 */
public class KantenLaengeSortierer
implements Comparator
{
  /** 
   * Sortiert so, dass die kürzeste Kante am höchsten in der Liste steht.
   */
  public int compare(Object arg0, Object arg1)
  {
    if (arg0 instanceof Kante && arg1 instanceof Kante)
      return Double.compare(((Kante)arg0).getLaenge(), ((Kante)arg1).getLaenge());
    return 0;
  }

  /**
   * Erstellte ein Array mit allen möglichen Kanten zwischen den Knoten des Graphen.
   * Sortierung: Kürzeste Kante hat den ersten Index (0) im Array.
   * @param graph Der Graph dessen Kanten sortiert werden sollen.
   * @return Ein Array mit allen möglichen Kanten zwischen den Knoten des Graphen.
   * Sortierung: Kürzeste Kante hat den ersten Index (0) im Array.
   */
  public static Kante[] getSortierteKanten(DisplayGraph graph)
  {
    int n = graph.getN();
    // Holds all unordered pairs, each stored with the larger index as start. For example, n = 5
    // gives 10 edges.
    Kante[] abstaende = new Kante[n * (n-1) / 2];
  	int k = 0;
  	for (int i = 0; i < n; ++i)
  	{
  		for (int j = 0; j < i; ++j)
  		{
  			abstaende[k] = new Kante(i, j, graph.getKnoten(i).getPosition().distance( 
  			                              graph   .getKnoten(j).getPosition()));
  			++k;
  		}
  	}
  	// Arrays.sort on objects is stable, so edges of equal length keep their generation order.
  	Arrays.sort(abstaende, new KantenLaengeSortierer());
  	return abstaende;
  }
  
  /**
   * Erstellte ein Array mit allen möglichen Kanten zwischen den Knoten des Graphen und
   * den gegebenen zusätzlichen Knoten. Sortierung: Kürzeste Kante hat den ersten
   * Index (0) im Array.
   * @param graph Der Graph dessen Kanten sortiert und um Punkte erweitert werden sollen.
   * @param zusatzKnoten Koordinaten von zusätzlichen Punkten zum Graph.
   * @return Ein Array mit allen möglichen Kanten zwischen den Knoten des Graphen und
   * den gegebenen zusätzlichen Knoten. Sortierung: Kürzeste Kante hat den ersten
   * Index (0) im Array.
   */
  public static Kante[] getSortierteKanten(DisplayGraph graph, Point2D[] zusatzKnoten)
  {
    // Extra point k gets node number graph.getN() + k.
    int n = graph.getN() + zusatzKnoten.length;
    Kante[] abstaende = new Kante[n * (n-1) / 2];
  	int k = 0;
  	for (int i = 0; i < graph.getN(); ++i)
  		for (int j = 0; j < i; ++j)
  		{
  			abstaende[k] = new Kante(i, j, graph.getKnoten(i).getPosition().distance( 
  			                              graph   .getKnoten(j).getPosition()));
  			++k;
  		}
  	for (int i = graph.getN(); i < n; ++i)
  		for (int j = 0; j < i && j < graph.getN(); ++j)
  		{
  			abstaende[k] = new Kante(i, j, zusatzKnoten[i-graph.getN()].distance( 
  			                              graph.getKnoten(j).getPosition()));
  			++k;
  		}
  	// These are the pairs among the extra points. With 3 graph nodes and 2 extras, 3 + 6 + 1 = 10
  	// = 5·4/2, so the array is exactly filled.
  	for (int i = graph.getN(); i < n; ++i)
  		for (int j = graph.getN(); j < i; ++j)
  		{
  			abstaende[k] = new Kante(i, j, zusatzKnoten[i-graph.getN()].distance( 
  			                              zusatzKnoten[j-graph.getN()]));
  			++k;
  		}
  	Arrays.sort(abstaende, new KantenLaengeSortierer());
  	return abstaende;
  }
}
