package animationen;

import javax.swing.JTextArea;

/**Algorithmus zum Lösen des TSP durch das Verfahren des am weitesten entfernten Einfügens
 * auf einer konvexen Hülle*/
public class tsp_farth_hull extends tsp_insertion {

  public void fillDescription(JTextArea textfeld) {
    fuelleBeschreibungstext(textfeld, false, true);
  }
  
  @Override
  protected void animationStep() {
    // The first step lays the convex hull as the start tour. After that, steps alternate between
    // choosing the farthest node and inserting it.
    if (ersterSchritt) {
      /*Konvexe Hülle einfügen*/
      fuegeKonvexeHuelleEin();
      ersterSchritt = false;
    } else {
      if (sucheKnoten) {
        bestimmeNaechstenKnoten(false);
      } else {
        fuegeKnotenInTour();
      }
      sucheKnoten = !sucheKnoten;
    }
  }
}
