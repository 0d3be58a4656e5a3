/*
 * Animates a heuristic for a long cycle. A cycle grows from a start triangle by replacing one
 * cycle edge u–w with a detour u–v–w through an unused vertex v that is adjacent to both ends.
 * Cycle membership is kept in colors: FARBE_BENUTZT on the vertices and edges of the cycle,
 * FARBE_UNBENUTZT elsewhere. prepareGraph fixes the start triangle and the vertex order once per
 * graph, and prepareAnimation only resets colors, so undo replays reuse them. After the first
 * step, steps alternate between a search that highlights v and the edge to be replaced, and the
 * detour itself.
 */
package animationen;

import common.Settings;

import graphen.BezierKante;
import graphen.DisplayGraph;
import graphen.KnotenGradSortierer;

import java.util.Vector;

import javax.swing.JTextArea;

import telvafen.LaengsteKreise;

public class cycles_algo extends Animation {

  private int[] startDreieck;
  private int[] verlaengerung;
  private int[] sortierteKnoten;
  private boolean sucheVerlaengerung;
  private boolean ersterSchritt;

  public void fillDescription(JTextArea textfeld) {
    textfeld.setText(Settings.props.getProperty("cycles-algo-desc"));
  }

  @Override
  protected void animationStep() {
    // When no triangle exists, only vertex 0 is colored, and isDone becomes true right after this
    // step.
    if (ersterSchritt) {
      marked = new Vector();
      if (startDreieck == null) {   // kein Dreieck: der Algorithmus ist danach fertig
        graph.getKnoten(0).setFarbNr(LaengsteKreise.FARBE_BENUTZT);
        marked.add(graph.getKnoten(0));
      } else {
        for (int i = 0; i < 3; i++) {
          graph.getKnoten(startDreieck[i]).setFarbNr(LaengsteKreise.FARBE_BENUTZT);
          graph.getKanteZwischen(startDreieck[i], startDreieck[(i+1)%3]).setFarbNr(LaengsteKreise.FARBE_BENUTZT);
          marked.add(graph.getKnoten(startDreieck[i]));
        }        
      }
      sucheVerlaengerung = true;
      ersterSchritt = false;
    } else if (sucheVerlaengerung) {
      // suche Verlängerung
      if (existiertVerlaengerung()) {
        // die der Verlaengerungs-Kanten gegenueberliegende ist einzufaerben
        marked = new Vector();
        // The highlight shows the vertex v and the cycle edge u–w that the next step will replace.
        marked.add(graph.getKnoten(verlaengerung[1]));
        marked.add(graph.getKanteZwischen(verlaengerung[0],verlaengerung[2]));
      } else {
        marked = null;
      }
      // A failed search leaves verlaengerung null, which makes isDone true.
      sucheVerlaengerung = false;
    } else { // Verlaengerung machen
      marked = new Vector();
      
      graph.getKnoten(verlaengerung[1]).setFarbNr(LaengsteKreise.FARBE_BENUTZT);
      graph.getKanteZwischen(verlaengerung[0], verlaengerung[1]).setFarbNr(LaengsteKreise.FARBE_BENUTZT);
      graph.getKanteZwischen(verlaengerung[1], verlaengerung[2]).setFarbNr(LaengsteKreise.FARBE_BENUTZT);
      
      // The replaced edge drops out of the cycle, so the cycle gains exactly one vertex and stays
      // one closed cycle.
      graph.getKanteZwischen(verlaengerung[0], verlaengerung[2]).setFarbNr(LaengsteKreise.FARBE_UNBENUTZT);
      marked.add(graph.getKantenZwischen(verlaengerung[0],verlaengerung[1]));
      marked.add(graph.getKantenZwischen(verlaengerung[1],verlaengerung[2]));
      sucheVerlaengerung = true;
    }
  }

  @Override
  protected void prepareGraph(DisplayGraph graph) {
    this.sortierteKnoten = KnotenGradSortierer.getSortierteKnotenNummern(graph);
    startDreieck = null;
    // startDreieck finden von den Grade her
    int[] grade = new KnotenGradSortierer(graph).getGrade();
    int gesamtGrad = -1;
    for (int i = 0; i < graph.getN(); i++) {
      for (int j = i; j < graph.getN(); j++) {
        for (int k = j; k < graph.getN(); k++) {
          if (graph.istKanteZwischen(i, j) && graph.istKanteZwischen(j, k) && graph.istKanteZwischen(i, k)) {
            // ein Dreieck ist gefunden
            if ((grade[i]-2)*(grade[j]-2)+(grade[i]-2)*(grade[k]-2)+(grade[j]-2)*(grade[k]-2) > gesamtGrad) {
              startDreieck = new int[3];
              startDreieck[0] = i; startDreieck[1] = j; startDreieck[2] = k;
              gesamtGrad = (grade[i]-2)*(grade[j]-2)+(grade[i]-2)*(grade[k]-2)+(grade[j]-2)*(grade[k]-2);
            }
          }
        }
      }
    }
    
  }

  @Override
  protected void prepareAnimation() {
    // Resets every vertex and edge to FARBE_UNBENUTZT, so each replay after a rewind or undo
    // starts from an uncolored graph.
    for (int i = 0; i < this.graph.getN(); i++) {
      graph.getKnoten(i).setFarbNr(LaengsteKreise.FARBE_UNBENUTZT);
    }
    for (int i = 0; i < graph.getM(); i++) {
      graph.getKante(i).setFarbNr(LaengsteKreise.FARBE_UNBENUTZT);
    }
    this.sucheVerlaengerung = true;
    ersterSchritt = true;
    verlaengerung = null;
  }

  @Override
  protected boolean isDone() {
    // The animation is finished either after the first step when no triangle exists, or after a
    // search step that found no extension.
    return (startDreieck == null && !ersterSchritt)
            || (!sucheVerlaengerung && verlaengerung == null);
  }

  /**
   * Existiert eine Verlaengerung, so steht in verlaengerung das Muster:
   * 0: Startknoten, 1: Mittelknoten, 2: Endknoten
   * 
   * @return Existenz einer Verlaengerung
   */
  private boolean existiertVerlaengerung() {
    // Vertices are tried in KnotenGradSortierer order. The first unused vertex adjacent to both
    // ends of some cycle edge wins and is stored as edge start, vertex, edge end.
    for (int i = 0; i < sortierteKnoten.length; i++) {
      if (graph.getKnoten(sortierteKnoten[i]).getFarbNr() == LaengsteKreise.FARBE_BENUTZT) {
        // schon eingefaerbt
        continue;
      }
      for (int j = 0; j < graph.getM(); j++) {
        BezierKante kante = graph.getKante(j);
        // Any edge not colored FARBE_UNBENUTZT counts as a cycle edge here.
        if (kante.getFarbNr() != LaengsteKreise.FARBE_UNBENUTZT
                && graph.istKanteZwischen(kante.getStartKnotenNr(), sortierteKnoten[i])
                && graph.istKanteZwischen(kante.getEndKnotenNr(), sortierteKnoten[i])) {
          // Verlängerung gefunden
          verlaengerung = new int[3];
          verlaengerung[0] = kante.getStartKnotenNr();
          verlaengerung[1] = sortierteKnoten[i];
          verlaengerung[2] = kante.getEndKnotenNr();
          return true;
        }
      }
    }
    verlaengerung = null;
    return false;

  }

}
