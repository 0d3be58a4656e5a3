package animationen;

import common.Settings;

import graphen.DisplayGraph;
import graphen.Knoten;

import java.awt.geom.Point2D;
import java.util.Vector;

import javax.swing.JTextArea;

import telvafen.SteinerBaum;

/**Animation für den Edge-Exchange-Algorithmus für minimale Steiner-Bäume*/
public class steiner_edge extends Animation {
  /**Die ausgewählten Kantennummern, die durch den Toricelli-Punkt ersetzt werden sollen*/
  private int[] kantenNrn;
  
  /**true, wenn dieser Animationsschritt ein Markierungsschritt ist, 
   * ansonsten false (Einbindungsschritt)*/
  private boolean markieren;
  
  /**Wird auf true gesetzt, wenn der Algorithmus fertig ist*/
  private boolean fertig;
  
  /**Der Toricelli-Punkt, der im nächsten Schritt eingefügt werden soll*/
  private Point2D toricelliPunkt;
  
  public void fillDescription(JTextArea textfeld) {
    textfeld.setText(Settings.props.getProperty("steiner-edge-desc"));
  }
  
  /**
   * Berechnet die Einsparung bei gegebener 3er-Kombination und gegebenem Fermat-Punkt
   * 
   * @param a Der erste Punkt
   * @param b Der zweite Punkt
   * @param c Der dritte Punkt
   * @param fermatPunkt Der Fermat-Punkt
   * 
   * @return Die Einsparung durch Einfügen des Fermat-Punktes.
   */
  private double berechneEinsparung(Point2D a, Point2D b, Point2D c, Point2D fermatPunkt) {
    // A missing Fermat point gives zero saving, so it can never beat maxEinsparung, which starts
    // at 0.
    if (fermatPunkt == null) {
      return 0;
    }
    // The two edges a-b and b-c share b and are replaced by three edges to the Fermat point. For
    // an equilateral triangle with side 1: alt = 2, neu ≈ 3 * 0.577 = 1.732, so the saving is
    // about 0.268.
    double alt = a.distance(b) + b.distance(c);
    double neu = fermatPunkt.distance(a) + fermatPunkt.distance(b) + fermatPunkt.distance(c);
    return alt - neu;
  }
  
  @Override
  protected void animationStep() {
    marked = new Vector<>();
    // Steps alternate between marking the best edge pair and inserting its point; markieren is
    // flipped at the end of every step.
    if (!markieren) {
      int t, knoten1, knoten2, knoten3, knoten4;
      
      /*Farbnummer 2 kennzeichnet Steiner-Knoten*/
      graph.fuegeKnotenHinzu(toricelliPunkt, SteinerBaum.FARBE_NICHTTERMINAL);
      // The new Steiner node is appended, so it has the last index.
      t = graph.getN()-1;
      marked.add(graph.getKnoten(t));
      
      /*Den Knoten der zweiten Kante holen, der nicht in der ersten Kante enthalten ist*/
      knoten1 = graph.getKante(kantenNrn[0]).getEndKnotenNr();
      knoten2 = graph.getKante(kantenNrn[0]).getStartKnotenNr();
      // knoten1 and knoten2 are both ends of the first edge. knoten3 is the end of the second edge
      // that is not shared with the first, so the new node joins three distinct nodes.
      if ((graph.getKante(kantenNrn[1]).getStartKnotenNr() != knoten1) && (graph.getKante(kantenNrn[1]).getStartKnotenNr() != knoten2)) {
        knoten3 = graph.getKante(kantenNrn[1]).getStartKnotenNr();
        knoten4 = graph.getKante(kantenNrn[1]).getEndKnotenNr();
      } else {
        knoten3 = graph.getKante(kantenNrn[1]).getEndKnotenNr();
        knoten4 = graph.getKante(kantenNrn[1]).getStartKnotenNr();
      }
      /*Kanten zum Toricellipunkt inserieren*/
      graph.loescheKante(graph.getKanteZwischen(knoten1, knoten2));
      graph.loescheKante(graph.getKanteZwischen(knoten3, knoten4));
      graph.fuegeKanteHinzu(t, knoten1, 0);
      graph.fuegeKanteHinzu(t, knoten2, 0);
      graph.fuegeKanteHinzu(t, knoten3, 0);
    } else {
      double einsparung, maxEinsparung;
      Point2D a, b, c, toricelli;
      
      /*Nächstbesten Fermat-Punkt ermitteln*/
      maxEinsparung = 0;
      // It stays null if no triple gives a positive saving, and that ends the animation.
      toricelliPunkt = null;

      for (int i=0; i < graph.getN(); i++) {
        for (int j=0; j < graph.getN(); j++) {
          for (int k=0; k < graph.getN(); k++) {
            // i-j-k must be a path of two edges through j with three distinct nodes. Each path is
            // visited in both directions, which yields the same saving.
            if (((graph.getKantenZwischen(i, j) != null) 
                && (graph.getKantenZwischen(j, k) != null))
                && ((i != k) && (i != j) && (j != k))) {
              /*Einsparung ermitteln*/
              a           = graph.getKnoten(i).getPosition();
              b           = graph.getKnoten(j).getPosition();
              c           = graph.getKnoten(k).getPosition();
              
              toricelli   = SteinerBaum.berechneFermatPunkt(a, b, c);
              
              /*Prüfen, ob der Fermat-Punkt eingebunden werden darf; d.h., dass
               * sich an dem Punkt keine Steiner-Knoten befinden*/
              Vector v = graph.getKnotenAn(toricelli);
              // Only Steiner nodes (colour 2) at the point block it; ordinary nodes there do not.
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

              einsparung  = berechneEinsparung(a, b, c, toricelli);
              
              // The strict comparison keeps the first triple found among equal savings.
              if (einsparung > maxEinsparung) {
                maxEinsparung = einsparung;
                toricelliPunkt = toricelli;
                kantenNrn = new int[2];
                kantenNrn[0] = graph.getKanteZwischen(i, j).getNrImGraph();
                kantenNrn[1] = graph.getKanteZwischen(j, k).getNrImGraph();
              }
            }
          }
        }
      }
      if (toricelliPunkt != null) {
        marked.add(graph.getKante(kantenNrn[0]));
        marked.add(graph.getKante(kantenNrn[1]));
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
    
    // The first step is always a marking step.
    markieren = true;
    fertig = false;
  }
 
  @Override
  protected boolean isDone() {
    return fertig;
  }
}
