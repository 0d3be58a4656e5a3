package animationen;

import common.Settings;

import graphen.DisplayGraph;
import graphen.KnotenGradSortierer;

import javax.swing.JTextArea;

/**
 * Die Färbemethode ist hier einfach die Greedy, aber statt der aufsteigenden
 * Aufzählung der Knoten werden die Knoten nun nach Grad sortiert.
 */
public class coloring_sorted extends coloring_greedy {

  @Override
  public void fillDescription(JTextArea textfeld) {
    textfeld.setText(Settings.props.getProperty("color-sorted-desc"));
  }

  /**
   * Only the vertex order differs from greedy. The two-step animationStep is inherited unchanged.
   */
  @Override
  protected void prepareGraph(DisplayGraph graph) {
    for (int i = 0; i < graph.getN(); i++) {
      graph.getKnoten(i).setFarbNr(18);
    }
    reihenfolge = KnotenGradSortierer.getSortierteKnotenNummern(graph);
  }

}
