package animationen;

import common.Settings;

import graphen.DisplayGraph;
import graphen.GraphWerkzeuge;
import graphen.Kante;
import graphen.KantenLaengeSortierer;

import java.util.Vector;

import javax.swing.JTextArea;

/**
 * Beim Kruskal beginnen wir mit einem Graphen ohne Kanten. Dann wird Kante
 * für Kante untersucht, ob sie in den spannenden Baum aufgenommen wird.
 * Daher ist ein Durchlauf die Untersuchung einer einzigen Kante.
 */
public class mst_kruskal extends Animation {

  // 	Ermittelten wir beim Kruskal die Sortierten Kanten zuerst einmal und modifizieren dann nur
  //  den Graph, indem Kanten hinzugefügt werden.
  private Kante[] sortierteKanten = null;
  int kantenNr = 0;
  boolean kanteVerwenden = false;  // um zwischen aktuell zu verwendener Kante und nächstem Knoten zu unterscheiden

  /**
   * Als erstes müssen wir die Sortierte Kantenliste bereitstellen. Im selben
   * Schritt wird direkt die komplette Lösung berechnet.
   */
  @Override
  protected void prepareGraph(DisplayGraph graph) {
    graph.loescheKanten();
    sortierteKanten = KantenLaengeSortierer.getSortierteKanten(graph);
    // The solution is computed in advance. Starting from vertex 0, each of the n-1 rounds takes
    // the first edge in sorted order with exactly one end already reached.
    loesung = new boolean[sortierteKanten.length];
    boolean[] benutzt = new boolean[graph.getN()];
    // This needs at least one vertex.
    benutzt[0] = true;
    for (int i = 0; i < graph.getN()-1; i++) {
      for (int j=0; j < sortierteKanten.length; j++) {
        if (benutzt[sortierteKanten[j].getStartKnotenNr()]
                != benutzt[sortierteKanten[j].getEndKnotenNr()]) {
          // Eine Kante in die Lösung aufnehmen, da sie günstiger war!
          loesung[j] = true;
          // der zuvor ungenutzte Knoten wird nun auch benutzt
          benutzt[sortierteKanten[j].getStartKnotenNr()] = true;
          benutzt[sortierteKanten[j].getEndKnotenNr()] = true;
          break;
        }
      }
    }
  }

  @Override
  protected void prepareAnimation() {
    // -1 makes the first step only clear the marking.
    kantenNr = -1;
    kanteVerwenden = false;
  }

  boolean loesung[]; // markiert die Kanten, die zur Lösung gehören

  @Override
  protected void animationStep() {
    // Each edge takes one step to mark its ends, plus one more step to add it if it belongs to the
    // solution.
    if (kantenNr < 0) {
      kantenNr++;
      this.marked = null;
    } else if (kanteVerwenden) {
      // das Hinzufügen der Kante erfolgt beim Animationsschritt
      int v1 = sortierteKanten[kantenNr].getStartKnotenNr();
      int v2 = sortierteKanten[kantenNr].getEndKnotenNr();
      graph.fuegeKanteHinzu(v1, v2, 0);
      this.marked = graph.getKantenZwischen(v1,v2);
      this.kanteVerwenden = false;
      this.kantenNr++;
    } else {
      marked = new Vector();
      marked.add(graph.getKnoten(sortierteKanten[kantenNr].getStartKnotenNr()));
      marked.add(graph.getKnoten(sortierteKanten[kantenNr].getEndKnotenNr()));
      // Edges outside the solution are skipped right after being marked.
      if (loesung[kantenNr]) {
        // die Kante zum nächsten Schritt verwenden
        kanteVerwenden = true;
      } else {
        kantenNr++;
      }
    }
  }

  public void fillDescription(JTextArea textfeld) {
    textfeld.setText(Settings.props.getProperty("mst-kruskal-desc"));
  }

  @Override
  protected boolean isDone() {
    // der Graph ist schon zusammenhängend, also ein Baum
    return GraphWerkzeuge.isZusammenhaengend(graph) 
           && graph.getN()-1 == graph.getM();
  }

}
