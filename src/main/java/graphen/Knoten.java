/*
 * Holds a node's position in window-relative units (0 to 1), its colour number and its index in
 * the graph, and draws it as a picture with an optional number label. RADIUS is static and shared
 * by all nodes, so setRADIUS must be used to change it, since it also resizes the pictures in
 * Bilder.
 */
package graphen;

import common.Settings;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.geom.Point2D;

public class Knoten
{
  private static double RADIUS = 0.03;
  private Point2D position;
  private int farbNr;
  /** Der Index bei dem dieser Knoten im DisplayGraph.graph Vector hinterlegt ist. */
  private int nrImGraph;
  /** Wird beim Hinzufügen eines Knotens in einen Graphen erhöht. */
  private int veraendert;
  
  public Knoten(Point2D position, int farbNr)
  {
    this.position = position;
    this.farbNr = farbNr;
  }
  
  /**
   * The copy gets its own position object, and its veraendert count starts again at 0.
   */
  public Object clone()
  {
  	Knoten kopie = new Knoten((Point2D) position.clone(), farbNr);
  	kopie.setNrImGraph(nrImGraph);
  	return kopie;
  }
  
  /**
   * Colour, position and index must all match; veraendert is not compared.
   */
  public boolean equals(Object v)
  {
  	if (!(v instanceof Knoten)) return false;
  	Knoten knoten = (Knoten) v;
  	return (farbNr == knoten.getFarbNr()) && position.equals(knoten.getPosition()) &&
  	       (nrImGraph == knoten.getNrImGraph());
  }
  
  public static double getRADIUS()
  {
  	return RADIUS;
  }
  
  public static void setRADIUS(double radius, int fensterBreite)
  {
  	RADIUS = radius;
  	// The diameter is in pixels, for example radius 0.03 and width 500 give (int)30.0 = 30.
  	Bilder.setDurchmesser((int)(2 * RADIUS * fensterBreite));
  }

	public int getVeraendert()
	{
		return veraendert;
	}

	public void setVeraendert(int veraendert)
	{
		this.veraendert = veraendert;
	}

	public int getFarbNr()
	{
		return farbNr;
	}

	public void setFarbNr(int farbNr)
	{
		this.farbNr = farbNr;
	}

	public int getNrImGraph()
	{
		return nrImGraph;
	}

	public void setNrImGraph(int nrImGraph)
	{
		this.nrImGraph = nrImGraph;
	}
	
	public Point2D getPosition()
	{
		return position;
	}
	
	public void setPosition(Point2D position)
	{
		this.position = position;
	}
  
  public boolean istPunktAufKnoten(Point2D punkt)
  {
    // The point must be in the same relative units as position.
    return punkt.distance(position) <= RADIUS;
  }
  
  public void maleKnoten(Graphics graphics, int groesse, FontMetrics fm)
  {
    // Knoten malen
  	graphics.drawImage(Bilder.getKnotenBild(farbNr), (int)(position.getX() * groesse),  
	                     (int)(position.getY() * groesse), null);

  	if (!Settings.SHOW_VERTEX_NR) return;
    // The label shows the index plus Settings.FIRST_VERTEX and is centred at position + RADIUS,
    // because the picture's top-left corner lies at position.
    String s = "" + (nrImGraph + Settings.FIRST_VERTEX);
    // N mittig auf Knoten hinschreiben
    graphics.drawString(s,  (int)((position.getX() + RADIUS) * groesse - fm.stringWidth(s) / 2) - 2, 
	                          (int)((position.getY() + RADIUS) * groesse + fm.getAscent() / 2) - 2);
  }
  
  public void maleKnotenMarkierungPositioniert(Graphics graphics, int size)
  {
  	// The marker picture is moved up and left by this many pixels, for example by 4 pixels for a
  	// factor of 4.
  	int factor = Bilder.getMarkVergroesserung();
  	graphics.drawImage(Bilder.getMarkierungsBild(), (int)(position.getX() * size) - factor, 
  	  		                                            (int)(position.getY() * size) - factor, null);
  }
}
