/*
 * Colors the vertices greedily in the order held in reihenfolge, which prepareGraph sets to 0 to
 * n-1 and subclasses may reorder. Color 18 marks an uncolored vertex, and prepareAnimation resets
 * every vertex to it. Each vertex takes two steps.
 */
package animationen;

import common.Settings;

import graphen.DisplayGraph;

import java.util.Vector;

import javax.swing.JTextArea;

public class coloring_greedy extends Animation {

  private int knotenNr;
  private boolean markieren;

  protected int[] reihenfolge;

  public void fillDescription(JTextArea textfeld) {
    textfeld.setText(Settings.props.getProperty("color-greedy-desc"));
  }

  @Override
  protected void animationStep() {
    marked = new Vector();
    marked.add(graph.getKnoten(reihenfolge[knotenNr]));
    
    // markieren starts true, so the first step only highlights the vertex. The second gives it the
    // smallest color used by no neighbor and advances knotenNr; e.g. neighbors colored 0, 2 and 18
    // give color 1.
    if (!markieren) {
      boolean verboteneFarbe[] = new boolean[19];
      for (int i = 0; i < graph.getN(); i++) {
        if (graph.istKanteZwischen(reihenfolge[knotenNr], i)) {
          verboteneFarbe[graph.getKnoten(i).getFarbNr()] = true;
        }
      }
      // Wir nehmen also die erste Farbe, die nicht verboten wurde heraus!
      int farbe = 0;
      while (verboteneFarbe[farbe])
        farbe++;
      graph.getKnoten(reihenfolge[knotenNr]).setFarbNr(farbe);
      knotenNr++; 
    }
    markieren = !markieren;
  }

  @Override
  protected void prepareGraph(DisplayGraph graph) {
    for (int i = 0; i < graph.getN(); i++) {
      graph.getKnoten(i).setFarbNr(18);
    }
    reihenfolge = new int[graph.getN()];
    for (int i = 0; i < graph.getN(); i++) {
      reihenfolge[i] = i;
    }
    
  }

  @Override
  protected void prepareAnimation() {
    for (int i = 0; i < graph.getN(); i++) {
      graph.getKnoten(i).setFarbNr(18);
    }
    this.knotenNr = 0;
    markieren = true;
  }

  @Override
  protected boolean isDone() {
    return knotenNr >= graph.getN();
  }
}
