package animationen;

import graphen.Kante;
import graphen.KantenLaengeSortierer;

import java.util.Vector;

import javax.swing.JTextArea;

/**Algorithmus zum Lösen des TSP durch das Verfahren des am weitesten entfernten
 * Einfügens auf einer einzelnen Kante*/
public class tsp_farth_single extends tsp_insertion {

  public void fillDescription(JTextArea textfeld) {
    fuelleBeschreibungstext(textfeld, false, false);
  }
  
  @Override
  protected void animationStep() {
    if (ersterSchritt) {
      /*Längste Kante einfügen*/
      int laengsterKantenIndex = (graph.getN()*(graph.getN()-1))/2;
      Kante kante = KantenLaengeSortierer.getSortierteKanten(graph)[laengsterKantenIndex-1];
      graph.fuegeKanteHinzu(kante.getStartKnotenNr(), kante.getEndKnotenNr(), 0);
      marked = new Vector<>();
      marked.add(graph.getKante(0));
      ersterSchritt = false;
    } else {
      if (sucheKnoten) {
        bestimmeNaechstenKnoten(false);
      } else {
        fuegeKnotenInTour();
      }
      /*Besteht die Tour aus genau zwei Kanten, 
       * wird sie durch eine dritte Kante geschlossen*/
      if (graph.getM() == 2) {
        int v1 = graph.getKante(0).getStartKnotenNr();
        int v2 = graph.getKante(0).getEndKnotenNr();
        // The first insertion leaves a path of two edges. The shared end is swapped for the far
        // end of edge 1, so v1-v2 joins both ends of the path and closes the triangle.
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
