package animationen;

import javax.swing.JTextArea;

/**Algorithmus zum Lösen des TSP durch das Verfahren des günstigsten Einfügens
 * auf einer konvexen Hülle*/
public class tsp_cheap_hull extends tsp_insertion {

  public void fillDescription(JTextArea textfeld) {
    fuelleBeschreibungstext(textfeld, true, true);
  }
  
  @Override
  protected void animationStep() {
    // The first step lays the convex hull as the start tour. After that, steps alternate between
    // choosing the cheapest node and inserting it.
    if (ersterSchritt) {
      /*Konvexe Hülle einfügen*/
      fuegeKonvexeHuelleEin();
      ersterSchritt = false;
    } else {
      if (sucheKnoten) {
        bestimmeNaechstenKnoten(true);
      } else {
        fuegeKnotenInTour();
      }
      sucheKnoten = !sucheKnoten;
    }
  }
}
