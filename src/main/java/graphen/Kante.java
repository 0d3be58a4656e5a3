/*
 * Stores an undirected edge as two node indices plus a length; the two-argument constructor leaves
 * the length at 0.0 until setLaenge is called, and enthaeltKnoten matches either end, so start and
 * end order does not matter there.
 */
package graphen;

/**
 * Eine ungerichtete Kante.
 */
public class Kante
{
  protected int startKnotenNr, endKnotenNr;
  protected double laenge;
  
  public Kante(int startKnotenNr, int endKnotenNr)
  {
    this.startKnotenNr = startKnotenNr;
    this.endKnotenNr = endKnotenNr;
  }
  
  public Kante(int startKnotenNr, int endKnotenNr, double laenge)
  {
    this.startKnotenNr = startKnotenNr;
    this.endKnotenNr = endKnotenNr;
    this.laenge = laenge;
  }
  
  public int getEndKnotenNr()
  {
    return endKnotenNr;
  }
  
  public int getStartKnotenNr()
  {
    return startKnotenNr;
  }
  
  public double getLaenge()
  {
  	return laenge;
  }
  
  public void setLaenge(double laenge)
  {
  	this.laenge = laenge;
  }
  
  public boolean enthaeltKnoten(int knotenNr)
  {
    return (knotenNr == startKnotenNr) || (knotenNr == endKnotenNr);
  }
}
