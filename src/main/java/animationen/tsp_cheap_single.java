package animationen;

import graphen.Kante;
import graphen.KantenLaengeSortierer;

import java.util.Vector;

import javax.swing.JTextArea;

/**Algorithmus zum Lösen des TSP durch das Verfahren des günstigsten Einfügens
 * auf einer einzelnen Kante*/
public class tsp_cheap_single extends tsp_insertion {

  public void fillDescription(JTextArea textfeld) {
    fuelleBeschreibungstext(textfeld, true, false);
  }
  
  @Override
  protected void animationStep() {
    if (ersterSchritt) {
      /*Die kürzeste Kante einfügen*/
      Kante kante = KantenLaengeSortierer.getSortierteKanten(graph)[0];
      graph.fuegeKanteHinzu(kante.getStartKnotenNr(), kante.getEndKnotenNr(), 0);
      marked = new Vector<>();
      // prepareGraph removed all edges, so the edge just added has index 0.
      marked.add(graph.getKante(0));
      ersterSchritt = false;
    } else {
      if (sucheKnoten) {
        bestimmeNaechstenKnoten(true);
      } else {
        fuegeKnotenInTour();
      }
      /*Besteht die Tour aus genau zwei Kanten, 
       * wird sie durch eine dritte Kante geschlossen*/
      if (graph.getM() == 2) {
        int v1 = graph.getKante(0).getStartKnotenNr();
        int v2 = graph.getKante(0).getEndKnotenNr();
        if (v1 == graph.getKante(1).getStartKnotenNr()) {
          v1 = graph.getKante(1).getEndKnotenNr();
        } else if (v1 == graph.getKante(1).getEndKnotenNr()) {
          v1 = graph.getKante(1).getStartKnotenNr();
        } else if (v2 == graph.getKante(1).getStartKnotenNr()) {
          v2 = graph.getKante(1).getEndKnotenNr();
        } else if (v2 == graph.getKante(1).getEndKnotenNr()) {
          v2 = graph.getKante(1).getStartKnotenNr();
        }
        graph.fuegeKanteHinzu(v1, v2, 0);
        // The closing edge is the third edge, index 2.
        marked.add(graph.getKante(2));
      }
      sucheKnoten = !sucheKnoten;
    }
  }
}
