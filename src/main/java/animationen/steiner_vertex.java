package animationen;

import common.Settings;

import graphen.DisplayGraph;
import graphen.GraphWerkzeuge;
import graphen.Knoten;

import java.awt.geom.Point2D;
import java.util.Vector;

import javax.swing.JTextArea;

import telvafen.SteinerBaum;

/**Animation für den Vertex-Exchange-Algorithmus für minimale Steiner-Bäume*/
public class steiner_vertex extends Animation {
  /**Die ausgewählten Knotennummern, deren Fermat-Punkt eingefügt werden soll*/
  private int[] knotenNrn;
  
  /**true, wenn dieser Animationsschritt ein Markierungsschritt ist, 
   * ansonsten false (Einbindungsschritt)*/
  private boolean markieren;
  
  /**Wird auf true gesetzt, wenn der Algorithmus fertig ist*/
  private boolean fertig;
  
  /**Der Toricelli-Punkt, der im nächsten Schritt eingefügt werden soll*/
  private Point2D toricelliPunkt;
  
  public void fillDescription(JTextArea textfeld) {
    textfeld.setText(Settings.props.getProperty("steiner-vertex-desc"));
  }
  
  /**
   * Berechnet die Kosten des Minimum-Spannbaumes bei gegebenem Fermat-Punkt.
   * 
   * @param g Der Graph, dessen Kosten berechnet werden sollen; darf den Fermat-Punkt noch nicht enthalten
   * @param toricelli Der Fermat-Punkt, dessen Kostenberechnung aktuell durchgeführt werden soll
   * 
   * @return Die Kosten des Minimum-Spannbaumes bei gegebenem Fermat-Punkt.
   */
  private double berechneKosten(DisplayGraph g, Point2D toricelli) {
    // A missing Fermat point never undercuts a real cost.
    if (toricelli == null) {
      return Double.MAX_VALUE;
    }
    /*Farbnummer 2 kennzeichnet Steiner-Knoten*/
    g.fuegeKnotenHinzu(toricelli, SteinerBaum.FARBE_NICHTTERMINAL);
    SteinerBaum.fuegeMSTein(g);
    double kosten = GraphWerkzeuge.getGesamtLaenge(g);
    g.loescheKnoten(g.getN()-1);
    return kosten;
  }
  
  @Override
  protected void animationStep() {
    marked = new Vector<>();
    if (!markieren) {
      // Insertion step: add the chosen point as a Steiner node, then rebuild the spanning tree
      // over all nodes.
      graph.fuegeKnotenHinzu(toricelliPunkt, SteinerBaum.FARBE_NICHTTERMINAL);
      int t = graph.getN()-1;
      marked.add(graph.getKnoten(t));
      SteinerBaum.fuegeMSTein(graph);
    } else {
      DisplayGraph g;
      double kosten, minKosten;
      Point2D toricelli;
      
      // Trials run on a clone, so the displayed graph is not changed. The current tree length is
      // the baseline a point must strictly undercut.
      g = (DisplayGraph) graph.clone();
      SteinerBaum.fuegeMSTein(g);
      minKosten = GraphWerkzeuge.getGesamtLaenge(g);    
      
      /*Besten Fermat-Punkt ermitteln*/
      toricelliPunkt = null;
      // With i < j < k, each unordered triple is tried once; existing Steiner nodes take part too.
      for (int i=0; i < graph.getN(); i++) {
        for (int j=i+1; j < graph.getN(); j++) {
          for (int k=j+1; k < graph.getN(); k++) {
            /*Fermat-Punkt berechnen*/
            toricelli   = SteinerBaum.berechneFermatPunkt(graph.getKnoten(i).getPosition(),
                                                          graph.getKnoten(j).getPosition(), 
                                                          graph.getKnoten(k).getPosition());
            
            /*Prüfen, ob der Fermat-Punkt eingebunden werden darf; d.h., dass
             * sich an dem Punkt keine Steiner-Knoten befinden*/
            Vector v = graph.getKnotenAn(toricelli);
            // A point already holding a Steiner node is skipped.
            if (v != null) {
              boolean erlaubt = true;
              for (int l=0; l < v.size(); l++) {
                Knoten knoten = ((Knoten) v.get(l));
                if (knoten.getFarbNr() == SteinerBaum.FARBE_NICHTTERMINAL) {
                  erlaubt = false;
                }
              }
              if (!erlaubt) {
                continue;
              }
            }
            kosten  = berechneKosten(g, toricelli);
            if (kosten < minKosten) {
              minKosten = kosten;
              toricelliPunkt = toricelli;
              knotenNrn = new int[3];
              knotenNrn[0] = i;
              knotenNrn[1] = j;
              knotenNrn[2] = k;
            }
          }
        }
      }
      // Without an improving point the animation is finished; otherwise the three chosen nodes are
      // shown.
      if (toricelliPunkt != null) {
        marked.add(graph.getKnoten(knotenNrn[0]));
        marked.add(graph.getKnoten(knotenNrn[1]));
        marked.add(graph.getKnoten(knotenNrn[2]));
      } else {
        fertig = true;
      }
    }
    markieren = !markieren;
  }
  
  @Override
  protected void prepareGraph(DisplayGraph graph) {
  }
 
  @Override
  protected void prepareAnimation() {
    /*Steiner-Knoten beseitigen*/
    for (int i=graph.getN()-1; ((i > 1) 
        && (graph.getKnoten(i).getFarbNr() == SteinerBaum.FARBE_NICHTTERMINAL)); i--) {
      graph.loescheKnoten(i);
    }
    
    /*Minimalen Spannbaum einfügen*/
    SteinerBaum.fuegeMSTein(graph);
    
    markieren = true;
    fertig = false;
  }
 
  @Override
  protected boolean isDone() {
    return fertig;
  }
}
