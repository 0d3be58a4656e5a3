package graphen;

/**
 * Eine Kante repräsentiert die mathematische Bedeutung einer (gerichteteten oder ungerichteten) Kante in einem Graph  
 */
public class Edge {
	/**
	 * The node numbers are protected so Graph and DisplayGraph in this package can shift them in
	 * place when a node is deleted.
	 */
	protected int startKnotenNr;		//Startknoten der Kante
	protected int endKnotenNr; 			//Endknoten der Kante
	protected double laenge;
		
	//#############
	//Konstruktoren
	//#############	
	public Edge(int startKnotenNr, int endKnotenNr) {
		// This constructor leaves laenge at 0.0.
		this.startKnotenNr = startKnotenNr;
		this.endKnotenNr = endKnotenNr;
	}
	public Edge(int startKnotenNr, int endKnotenNr, double laenge) {
		this.startKnotenNr = startKnotenNr;
		this.endKnotenNr = endKnotenNr;
		this.laenge = laenge;
	}
	
	
	//###########
	//Information Bez. der Knoten
	//###########
	
	/**
	 * @return Nummer des Knotens in den hineingelaufen wird
	 */
	public int getEndKnotenNr() {
		return endKnotenNr;
	}
	
	/**
	 * @return Nummer des Knotens aus dem herausgelaufen wird
	 */
	public int getStartKnotenNr() {
		return startKnotenNr;
	}
	

	//###########
	//Information Bez. der Laenge
	//###########
	
	/**
	 * @return Laenge der Kante
	 */
	public double getLaenge() {
		return laenge;
	}
	

	//###########
	//Setter für Information Bez. der Laenge
	//###########
	/**
	 * setzt laenge der Kante auf laenge
	 */
	public void setLaenge(double laenge){
		this.laenge=laenge;
	}

	/**
	 * @return	true wenn die kante den knoten mit der nummer knotenNr enthält
	 */
	public boolean enthaeltKnoten(int knotenNr) {
		return knotenNr == this.startKnotenNr || knotenNr == this.endKnotenNr;
	}
	
	/**
	 * @return	String darstellung der Kante
	 */
	public String toString() {
		// Format start->end, e.g. "3->5", also for undirected edges.
		return startKnotenNr + "->" + endKnotenNr;
	}
	
}
