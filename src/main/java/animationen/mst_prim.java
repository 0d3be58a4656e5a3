package animationen;

import common.Settings;

import graphen.DisplayGraph;
import graphen.Kante;
import graphen.KantenLaengeSortierer;

import java.util.Vector;

import javax.swing.JTextArea;

/**
 * <p>Animation für Prims MST-Algorithmus.</p>
 * 
 * <p>Algorithmus:</p>
 * <code>1. lasse alle Kanten weg
 * 2. Sortiere die Kanten nach ihrer Länge
 * 3. markiere alle Knoten außer dem ersten
 * 4. solange es markierte Knoten gibt
 * 5.   wähle die kürzeste Kante, die einen markierten mit einem 
 *        unmarkierten Knoten verbindet
 * 6.   entferne die Markierung und baue diese Kante ein.</code>
 */
public class mst_prim extends Animation {
  /**Alle Kanten des Graphen, sortiert nach ihrer Länge*/
  private Kante[] sortierteKanten = null;
  
  /**Der eine Knoten der Kante, die im naechsten Schritt angefügt wird*/
  int v1;
  
  /**Der andere Knoten der Kante, die im naechsten Schritt angefuegt wird*/
  int v2;
  
  /**Farbnummer für unbenutzte Knoten*/
  private static final int UNBENUTZT = 2;

  /**
   * The text is read from the settings properties under this key.
   */
  public void fillDescription(JTextArea textfeld) {
    textfeld.setText(Settings.props.getProperty("mst-prim-desc"));    
  }
    
  @Override
  protected void animationStep() {
    // Steps alternate: when a candidate edge is pending (v1 != -1), it is inserted; otherwise the
    // next candidate is searched and only marked.
    if (v1 != -1) {
      /*Naechsten Knoten anfügen*/
      graph.fuegeKanteHinzu(v1, v2, 0);
      // Colour 0 means the node is in the tree, and isDone waits for every node to have it.
      graph.getKnoten(v1).setFarbNr(0);
      graph.getKnoten(v2).setFarbNr(0);
      marked = graph.getKantenZwischen(v1, v2);
      // Resetting to -1 makes the next step a search step.
      v1 = -1;
      v2 = -1;
    } else {
      /*Nächste Kandidatenkante bestimmen*/
      for (int i=0; i < sortierteKanten.length; i++) {
        v1 = sortierteKanten[i].getStartKnotenNr();
        v2 = sortierteKanten[i].getEndKnotenNr();
        // Differing colours mean the edge leaves the tree. Because the array is sorted by length,
        // the first such edge is the shortest one.
        if (graph.getKnoten(v1).getFarbNr() != graph.getKnoten(v2).getFarbNr()) {
          marked = new Vector<>();
          // The marked node is the end that is not yet in the tree.
          if (graph.getKnoten(v1).getFarbNr() == UNBENUTZT) {
            marked.add(graph.getKnoten(v1));
          } else {
            marked.add(graph.getKnoten(v2));
          }
          return;
        }
      }
    }
  }

  @Override
  protected void prepareGraph(DisplayGraph graph) {
    /*Alle Kanten entfernen + Kanten sortieren*/
    graph.loescheKanten();
    sortierteKanten = KantenLaengeSortierer.getSortierteKanten(graph);
  }
 
  @Override
  protected void prepareAnimation() {
    /*Alle Knoten außer dem ersten markieren*/
    for (int i=1; i < graph.getN(); i++) {
      graph.getKnoten(i).setFarbNr(UNBENUTZT);
    }
    // No candidate is pending, so the first step searches.
    v1 = -1;
    v2 = -1;
  }
 
  @Override
  protected boolean isDone() {
    /*Fertig, wenn kein Knoten mehr markiert ist*/
    for (int i=0; i < graph.getN(); i++) {
      if (graph.getKnoten(i).getFarbNr() != 0) {
        return false;
      }
    }
    return true;
  }
}
