package animationen;

import common.Settings;

import graphen.DisplayGraph;
import graphen.KnotenGradSortierer;

import java.util.Vector;

import javax.swing.JTextArea;

/**
 * Builds one color class per pass. It walks the vertices in degree order and picks each uncolored
 * vertex not adjacent to one already picked. At the end of the pass all picked vertices get
 * farbNr.
 */
public class coloring_johnson extends Animation {

  
  private int reihenfolge[];     // vorgegebene Reihenfolge der Knoten
  private int index;             // aktueller Knoten der zu durchsuchenden Knoten
  
  private int farbNr;            // aktuelle Farb-Nr
  private boolean verboteneKnoten[];    // Array, um zu wissen, welche Knoten gerade verboten sind
  private boolean benutzteKnoten[];     // Array mit Einträgen für jeden Knoten, der mit der letzten
                                 // Farbe beim letzten Durchlauf gefärbt wurde.
  
  
  public void fillDescription(JTextArea textfeld) {
    textfeld.setText(Settings.props.getProperty("color-johnson-desc"));
  }

  @Override
  protected void animationStep() {
    // Skips vertices adjacent to an earlier pick and vertices that already have a color.
    while (index < graph.getN() && 
          (verboteneKnoten[reihenfolge[index]] 
            || graph.getKnoten(reihenfolge[index]).getFarbNr() != 18)) {
      index++;
    }
    if (index < graph.getN()) {
      benutzteKnoten[reihenfolge[index]] = true;
      // The marking collects the picks of the current pass. It is reset to null when the pass
      // ends.
      if (marked == null) {
        marked = new Vector();
      }
      marked.add(graph.getKnoten(reihenfolge[index]));
      for (int i = 0; i < graph.getN(); i++) {
        if (graph.istKanteZwischen(reihenfolge[index], i)) {
          // Neighbours of the pick may not join the same color class.
          verboteneKnoten[i] = true;
        }
      }
      index++;
    } else {
      // Alle Knoten durchlaufen: jetzt müssen wir alle Knoten, die in benutzteKnoten
      // stehen, mit der aktuellen Farbe färben.
      // Zum Schluss noch die Knoten rücksetzen und Farbe erhöhen
      for (int i = 0; i < graph.getN(); i++) {
        if (benutzteKnoten[i]) {
          graph.getKnoten(i).setFarbNr(farbNr);
        }
      }
      this.marked = null;             // nichts markieren: wir sind auf anderer Farbe!
      farbNr++;                       // eine neue Farbe
      index = 0;                      // wieder von vorne anfangen
      // Fresh arrays for the next color; without them the old blocks would remain.
      this.verboteneKnoten = new boolean[graph.getN()];
      this.benutzteKnoten = new boolean[graph.getN()];
    }

  }

  @Override
  protected void prepareGraph(DisplayGraph graph) {
    for (int i = 0; i < graph.getN(); i++) {
      graph.getKnoten(i).setFarbNr(18);
    }
    reihenfolge = KnotenGradSortierer.getSortierteKnotenNummern(graph);
  }

  @Override
  protected void prepareAnimation() {
    for (int i = 0; i < graph.getN(); i++) {
      graph.getKnoten(i).setFarbNr(18);
    }
    this.index = 0;
    this.farbNr = 0;
    this.verboteneKnoten = new boolean[graph.getN()];
    this.benutzteKnoten = new boolean[graph.getN()];
  }

  /**
   * Die Animation ist fertig, sobald kein Knoten mehr die Farbe 18 (ungefärbt)
   * besitzt.
   */
  @Override
  protected boolean isDone() {
    // This relies on 18 as the uncolored value set in prepareGraph and prepareAnimation.
    for (int i = 0; i < graph.getN(); i++) {
      if (graph.getKnoten(i).getFarbNr() == 18) {
        return false;
      }
    }
    return true;
  }

}
