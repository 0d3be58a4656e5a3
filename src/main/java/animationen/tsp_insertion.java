package animationen;

import common.Settings;

import graphen.DisplayGraph;
import graphen.KnotenGradSortierer;

import java.awt.geom.Point2D;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JTextArea;

/**
 * Abstrakte Klasse für die TSP-Insertion-Algorithmen, als Basis-Klasse 
 * der tsp_*_*-Klassen.
 */
public abstract class tsp_insertion extends Animation {
  /**Gibt an, ob der nächste Animationsschritt der erste Schritt ist*/
  protected boolean ersterSchritt;
  
  /**Gibt an, ob im nächsten Schritt der nächste einzufügende Knoten gesucht wird
   * (sonst wird er eingefügt)*/
  protected boolean sucheKnoten;
  
  /**Der beste aktuelle Kandidat für den nächsten Knoten, der in die Tour eingefügt werden soll*/
  protected int naechsterKnoten;
  
  /**Die Kante der Tour, in die der nächste Knoten eingefügt werden soll*/
  protected int naechsteKante;
  
  /**Abstaende[i][j] ist der Abstand von Knoten i zu j*/
  private double[][] abstaende;
  
  /**
   * Setzt den Beschreibungstext in das übergebene Textfeld.
   * 
   * @param textfeld Das Textfeld, in das die Beschreibung geschrieben werden soll
   * @param billig Gibt an, ob sich die Beschreibung auf günstige Einfügekosten bezieht
   * @param huelle Gibt an, ob sich die Beschreibung auf konvexe Hüllen bezieht
   */
  public void fuelleBeschreibungstext(JTextArea textfeld, boolean billig, 
                                             boolean huelle) {
    // If the property is missing, text stays null and is set as is.
    String text = "";
    if (billig) {
      text = Settings.props.getProperty("tsp-cheap-desc");
    } else {
      text = Settings.props.getProperty("tsp-farth-desc");
    }
    String hullText = huelle ? Settings.props.getProperty("tsp-hull-desc") 
                             : Settings.props.getProperty("tsp-single-desc");
    String[] array = new String[1];
    array[0] = hullText;
    if (text != null) {
      // The hull or single-edge phrase fills placeholder {0} of the main text.
      text = MessageFormat.format(text, (Object[]) array);
    }
    textfeld.setText(text);
  }
  
  @Override
  protected void prepareGraph(DisplayGraph graph) {
    /*Kanten löschen*/
    graph.loescheKanten();
    
    /*Abstände cachen*/
    abstaende = new double[graph.getN()][graph.getN()];
    for (int i=0; i < graph.getN(); i++) {
      Point2D punkt = graph.getKnoten(i).getPosition();
      for (int j=0; j < i; j++) {
        double d = punkt.distance(graph.getKnoten(j).getPosition());
        abstaende[i][j] = d;
        abstaende[j][i] = d;
      }
    }
  }
  
  @Override
  protected void prepareAnimation() {
    ersterSchritt = true;
    sucheKnoten = true;
  }
  
  /**Animation endet, wenn die Tour so viele Kanten wie der Graph Knoten hat*/
  @Override
  protected boolean isDone() {
    // A closed tour over n nodes has exactly n edges; 5 nodes need 5 edges.
    return (graph.getM() == graph.getN());
  }
  
  /**
   * Gibt <code>true</code> zurück, wenn der Knoten mit der angegebenen Nummer 
   * oberhalb der Linie liegt, die durch die beiden übergebenen anderen 
   * Knoten gegeben ist (bezogen auf diese beiden Knoten).
   * 
   * @param knotenNr Index des zu prüfenden Knotens
   * @param links Index des linken Knotens für die Linie
   * @param rechts Index des rechten Knotens für die Linie
   * 
   * @return <code>true</code>, wenn der Knoten mit der angegebenen Nummer 
   * oberhalb der Linie liegt, sonst <code>false</code>.
   */
  private boolean istKnotenUeberLinie(int knotenNr, int links, int rechts) {
    /*Linke und rechte Koordinaten darstellen*/        
    Point2D punkt = graph.getKnoten(knotenNr).getPosition();
    Point2D punktLinks = graph.getKnoten(links).getPosition();
    Point2D punktRechts = graph.getKnoten(rechts).getPosition();
    
    // This is the sign of the cross product (L-P) x (R-P); collinear points give false. With L =
    // (0,0) and R = (2,0), P = (1,-1) gives -1 < 1, so true, while P = (1,1) gives 1 < -1, so
    // false.
    return (punktLinks.getX()-punkt.getX())
            *(punktRechts.getY()-punkt.getY())         
           < (punktLinks.getY()-punkt.getY())
             *(punktRechts.getX()-punkt.getX());
  }
  
  /**
   * Gibt ein Array aller Knotennummern zurück, sortiert
   * nach ihren Koordinaten.
   * 
   * @return Ein Array aller Knotennummern, sortiert nach 
   * ihren Koordinaten.
   */
  private int[] getSortierteKnotenReihenfolge() {
    int[] reihenfolge = new int[graph.getN()];
    Point2D punkt1, punkt2;
    
    for (int i=0; i < graph.getN(); i++) {
      reihenfolge[i] = i;
    }
    // Bubble sort by x, and by y when x is equal; it takes n-1 passes of O(n) each.
    for (int j=1; j < graph.getN(); j++) {
      for (int i=0; i < graph.getN()-j; i++) {
        punkt1 = graph.getKnoten(reihenfolge[i]).getPosition();
        punkt2 = graph.getKnoten(reihenfolge[i+1]).getPosition();
        /*i und i+1 vertauschen, wenn i+1 weiter links liegt
         * (bei gleicher x-Koordinate: kleinere y-Koordinate hat)*/
        if ((punkt1.getX() > punkt2.getX()) 
          || ((punkt1.getX() == punkt2.getX()) 
            && (punkt1.getY() > punkt2.getY()))) {
          int help = reihenfolge[i];
          reihenfolge[i] = reihenfolge[i+1];
          reihenfolge[i+1] = help;
        }
      }
    }
    return reihenfolge;
  }
  
  /**
   * Fügt die konvexe Hülle ein.
   */
  protected void fuegeKonvexeHuelleEin() {
    /*Nach x-Koordinate sortieren*/
    int[] sortierteKnoten = getSortierteKnotenReihenfolge();
    
    /*Konvexe Hülle einfügen*/
    int[] oben = new int[graph.getN()], unten = new int[graph.getN()]; 
    int indexOben = 0, indexUnten = 0;
    // At least two nodes are needed. The leftmost node starts both chains.
    oben[indexOben] = sortierteKnoten[0];
    unten[indexUnten] = sortierteKnoten[0];
    indexOben++;
    oben[indexOben] = sortierteKnoten[1];
    indexUnten++;
    unten[indexUnten] = sortierteKnoten[1];
    
    for (int i=2; i < graph.getN(); i++) {

      // The last point on the upper chain is dropped while the new point lies above the line
      // through the chain's last two points. Index 0 is never dropped.
      while ((indexOben > 0) && (istKnotenUeberLinie(sortierteKnoten[i], 
                                                     oben[indexOben - 1], 
                                                     oben[indexOben]))) {
        /*Innere Hülle entfernen*/
        indexOben--;
      }
      // The lower chain drops its last point unless the new point lies above the line, so
      // collinear points are dropped as well.
      while ((indexUnten > 0)  && !(istKnotenUeberLinie(sortierteKnoten[i], 
                                                        unten[indexUnten - 1], 
                                                        unten[indexUnten]))) {
        /*Innere Hülle entfernen*/
        indexUnten--;
      }
      // The rightmost node ends both chains, so the chains together form a closed cycle.
      indexOben++;
      oben[indexOben] = sortierteKnoten[i];
      indexUnten++;
      unten[indexUnten] = sortierteKnoten[i];
    }
    /*Kanten eintragen*/
    for (int i=0; i < indexUnten; i++) {
      graph.fuegeKanteHinzu(unten[i], unten[i+1], 0);
    }
    for (int i=0; i < indexOben; i++) {
      graph.fuegeKanteHinzu(oben[i], oben[i+1], 0);
    }
  }
  
  /**
   * Bestimmt den nächsten einzufügenden Knoten und 
   * trägt ihn in <code>naechsterKnoten</code> ein. 
   * 
   * @param billig <code>true</code>, wenn der Knoten mit den geringsten
   * Einfügekosten gewählt werden soll, sonst der mit den höchsten
   */
  protected void bestimmeNaechstenKnoten(boolean billig) {
    /*Kosten für jeden Knoten bestimmen*/
    int[] kante = new KnotenGradSortierer(graph).getGrade();
    double[] einbindungskosten = new double[graph.getN()];
    Arrays.fill(einbindungskosten, -1);
    for (int i=0; i < graph.getN(); i++) {
      if (kante[i] <= 0) {
        for (int j=0; j < graph.getM(); j++) {
          int start = graph.getKante(j).getStartKnotenNr();
          int ende = graph.getKante(j).getEndKnotenNr();
          // Inserting i into the edge s-e costs d(s,i) + d(i,e) - d(s,e). For s = (0,0), e =
          // (4,0), i = (2,1): 2.236 + 2.236 - 4 ≈ 0.47.
          double laenge = abstaende[start][i] + abstaende[i][ende] 
                      - abstaende[start][ende];
          // -1 means "not yet set": a real cost is never below 0, and a node lying on the edge
          // costs exactly 0. The search below therefore skips every entry equal to -1, which
          // includes all tour nodes.
          if ((einbindungskosten[i] == -1) 
            || (einbindungskosten[i] > laenge)) {
            einbindungskosten[i] = laenge;
            kante[i] = j;
          }
        }
      }
    }
    
    /*Kleinste oder größte Kosten bestimmen*/
    double besteLaenge = -1;
    for (int i=0; i < graph.getN(); i++) {
      // Among the per-node minimum costs, this picks the smallest (billig) or the largest; the
      // first candidate is always taken.
      if (((besteLaenge == -1)
           || (billig && (besteLaenge > einbindungskosten[i]))
           || (!billig && (besteLaenge < einbindungskosten[i])))
          && (einbindungskosten[i] != -1)) {
        naechsterKnoten = i;
        besteLaenge = einbindungskosten[i];
        naechsteKante = kante[i];
      }
    }
    
    /*Markieren*/
    marked = new Vector<>();
    marked.add(graph.getKnoten(naechsterKnoten));
    // Colour 1 highlights the tour edge that will be split.
    graph.getKante(naechsteKante).setFarbNr(1);
  }

  /**
   * Trägt den nächsten einzufügenden Knoten (<code>naechsterKnoten</code>) 
   * ein.
   */
  protected void fuegeKnotenInTour() {
    // The endpoints are read before the edge is deleted.
    int start = graph.getKante(naechsteKante).getStartKnotenNr();
    int ende = graph.getKante(naechsteKante).getEndKnotenNr();
    graph.loescheKante(naechsteKante);
    graph.fuegeKanteHinzu(start, naechsterKnoten, 0);
    graph.fuegeKanteHinzu(naechsterKnoten, ende, 0);
    
    /*Markieren*/
    marked = new Vector<>();
    marked.add(graph.getKnoten(naechsterKnoten));
    marked.add(graph.getKanteZwischen(start, naechsterKnoten));
    marked.add(graph.getKanteZwischen(naechsterKnoten, ende));
  }
}
