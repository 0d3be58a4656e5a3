package graphen;

/**
 * Ein Knoten.
 */
public class Node
{
  /**
   * Colour number whose meaning is defined by Graph.
   */
  private int farbNr;
  /** Der Index bei dem dieser Knoten im Graph.graph Vector hinterlegt ist. */
  private int nrImGraph;
  
  /**
   * Erstellt einen neuen Knoten.
   * @param farbNr Die Knotenfarbe.
   */
  public Node(int farbNr)
  {
    // nrImGraph stays 0 until setNrImGraph is called. The owner must keep it equal to the node's
    // actual index.
    this.farbNr = farbNr;
  }
  
	/**
   * Liefert die Farbnummer dieses Knotens (siehe Graph).
   * @return Die Farbnummer dieses Knotens (siehe Graph).
	 */
	public int getFarbNr()
	{
		return farbNr;
	}
	
	/**
   * Setzt die Farbnummer dieses Knotens.
   * @param farbNr Die gewünschte Farbe des Knotens (siehe Graph).
	 */
	public void setFarbNr(int farbNr)
	{
		this.farbNr = farbNr;
	}
	
	/**
	 * Liefert den Index bei dem dieser Knoten im Graph.graph Vector hinterlegt ist.
	 * @return Der Index bei dem dieser Knoten im Graph.graph Vector hinterlegt ist.
	 */
	public int getNrImGraph()
	{
		return nrImGraph;
	}

	/**
   * Setzt den Index bei dem dieser Knoten im Graph.graph Vector hinterlegt ist.
   * @param nrImGraph Der Index bei dem dieser Knoten im Graph.graph Vector 
   * hinterlegt ist.
	 */
	public void setNrImGraph(int nrImGraph)
	{
		this.nrImGraph = nrImGraph;
	}
}
