package graphen;

import java.awt.geom.Point2D;
import java.util.Vector;

/**
 * Ein DisplayGraph ist ein Graph der anders als Graph nicht nur die Eigenschaften des Graphen selber sonder auch die darstellungseigenschaften beinhaltet 
 */
public class DisplayGraph {
	
	/**
	 * Node list. A node's number is its index here, and every node's nrImGraph is set back to its
	 * index after each deletion.
	 */
	private Vector<Knoten> knoten;
	/**
	 * Edge list. Edges refer to nodes by index, so removing a node must delete or renumber every
	 * edge that touches it.
	 */
	private Vector<BezierKante> kanten;
	
	/**
	 * m and n must always equal kanten.size() and knoten.size(). Loops are bounded by these
	 * counters, not by the vectors, so every add or remove must adjust them.
	 */
	private int m;
	private int n;
	
	private boolean typGerichteteKanten;
	private boolean typMultiKanten;
	private boolean typKnotenBeliebig;
	
	/**
	 * Nodes are added in list order, so the edge endpoint numbers stay valid in the new Graph. The
	 * new Graph uses its default flags (undirected, no multi edges), so its fuegeKanteHinzu turns
	 * away a second edge between the same pair of nodes.
	 */
	public Graph getGraph() {
		Graph graph = new Graph();
		for(Knoten n: knoten)
			graph.fuegeKnotenHinzu(n.getFarbNr());
		for(Kante e: kanten)
			graph.fuegeKanteHinzu(e.startKnotenNr, e.endKnotenNr);
		return graph;
	};
	
	//#############
	//Konstruktoren
	//#############
	
	/**
	 * erstellt einen neuen leeren DisplayGraph 
	 */
	public DisplayGraph() {
		// Default type: undirected, no multi edges, free node positions.
		this(false, false, true);
	}
	
	/**
	 * erstellt einen neuen leeren DisplayGraph mit den angegebenen Draph-typen
	 */
	public DisplayGraph(boolean typGerichteteKanten, boolean typMultiKanten, boolean typKnotenBeliebig) {
		this.neuerGraph(typGerichteteKanten, typMultiKanten, typKnotenBeliebig);
	}
	
	/**
	 * setzt den zugrundeliegenden Graphen und die Eigenschaft typGerichteteKanten, typMultiKanten und
	 * typKnotenBeliebig auc die dem DisplayGraphen graph 
	 */
	public void changeGraphTo(DisplayGraph graph) {
		//Grundeinstellungen / alte daten zurücksetzen
		this.n = 0;
		// Both counters are zeroed and the lists emptied before setGraphenTyp, so its node-merging
		// and duplicate loops, which are bounded by n and m, run zero times over the old content.
		this.m = 0;
		knoten = new Vector<Knoten>();
		kanten = new Vector<BezierKante>();
		
		//Graph-eigenschaften setzen:
		setGraphenTyp(graph.isTypGerichteteKanten(), graph.isTypMultiKanten(), graph.isTypKnotenBeliebig());
		
		//Kopie der Knoten erstellen
		knoten = new Vector<Knoten>();
		for(int i=0; i<graph.getN(); i++) {
			// Each node and edge goes through its own clone() instead of sharing the other graph's
			// objects.
			knoten.add(i, (Knoten)graph.getKnoten(i).clone());
		}

		this.n = knoten.size();
		
		//Kopie der Kanten erstellen
		kanten = new Vector<BezierKante>();
		for(int i=0; i<graph.getM(); i++) {
			kanten.add(i, (BezierKante)graph.getKante(i).clone());
		}
		
		this.m = kanten.size();
	}
	
	/**
	 *erstellt eine Kopie des Graphen 
	 */
	public Object clone() {
		// The constructor sets the flags directly through neuerGraph, so no setGraphenTyp cleanup
		// runs on the copy. Its empty vectors are replaced below.
		DisplayGraph kopie =  new DisplayGraph(this.typGerichteteKanten, this.typMultiKanten, this.typKnotenBeliebig);
		// The capacity only presizes the vector. add(i, ...) fills positions 0..n-1 in order.
		Vector<Knoten> kopieKnoten = new Vector<Knoten>(n); 
		for(int i=0; i<n; i++) {
			kopieKnoten.add(i, (Knoten)this.getKnoten(i).clone());
		}
		
		Vector<BezierKante> kopieKanten = new Vector<BezierKante>(m); 
		for(int i=0; i<m; i++) {
			kopieKanten.add(i, (BezierKante)this.getKante(i).clone());
		}
		
		kopie.setKnotenUndKantenVector(kopieKnoten, kopieKanten);
		return kopie;
	}
	
	/**
	 * vergleicht diesen Graphen mit dem übergebenen Graphen
	 */
	public boolean equals(Object o) {
		// instanceof is also false for null.
		if(!(o instanceof DisplayGraph)) {
			return false;
		}
		DisplayGraph g = (DisplayGraph)o;
		// Equality goes by node and edge order: the same edges stored in another order count as
		// different. The type flags are not compared.
		if(g.getN() != n || g.getM() != m) {
			return false;
		}
		for(int i=0; i<n; i++) {
			if(!g.getKnoten(i).equals(knoten.get(i))) {
				return false;
			}
		}
		for(int i=0; i<m; i++) {
			if(!g.getKante(i).equals(kanten.get(i))) {
				return false;
			}
		}
		return true;
	}

	//######################
	//Getter und Setter für den Grapheneigenschaften
	//######################
	
	public boolean isTypMultiKanten() {
		return typMultiKanten;
	}
	
	public boolean isTypGerichteteKanten() {
		return typGerichteteKanten;
	}
	
	public boolean isTypKnotenBeliebig() {
		return typKnotenBeliebig;
	}
	
	/**
	 * @param typGerichteteKanten true wenn der graph gerichtete Kanten erlaubt 
	 * @param typMultiKanten true wenn der Graph Multi-Kanten erlaubt
	 * @param typKnotenBeliebig true wenn die Knoten nicht an diskrete positionen gebunden sind
	 * setzt die Eigenschaften typGerichteteKanten, typMultiKanten, und typKnotenBeliebig 
	 */
	public void setGraphenTyp(boolean typGerichteteKanten, boolean typMultiKanten, boolean typKnotenBeliebig) {
		
		//wenn graph Typ nun ungerichtete kanten erlaubt grafgrafisch prüfen ob doppelte kanten vorhanden sind:
		//(Sinn ist nicht Korrektheit sonder optische Nachvollziehbarkeit)
		if((!typGerichteteKanten) && this.typGerichteteKanten && (!this.typMultiKanten)) {
			// Going from directed to undirected without multi edges makes u->v and v->u the same
			// edge, so one of them is removed using the new, undirected rule.
			loescheDoppelteKanten(typGerichteteKanten);
		}
		// Turning multi edges off keeps only the lowest-numbered edge of each parallel group. The
		// this. flags still hold the old values here.
		if((!typMultiKanten) && this.typMultiKanten) {
			loescheDoppelteKanten(typGerichteteKanten);
		}
		if(!typKnotenBeliebig && this.typKnotenBeliebig) {
			//Unter der annahme das man alle Knoten an der selben Position "übereinander" speichert Funktioniert die folgende Schachtelung
			//wenn ein knoten spiter gelöscht wird sind die indices aller höheren knoten um eins kleiner,
			//der erste knoten bleibt aber an der position 0
			//ich gehe von hinten vor weil ich dann beim kanten umsetzetn die aktuelle ENdknoten-nummer benutze 
			//und die habe ich nicht wenn der Knoten ersetzt wurde, was vorkommen kann wenn ich von vorne vorgehe
			for(int i=n-1; i>0; i--) {
				for(int j=0; j<i; j++) {
					// Node i is merged into the first lower node j whose position lies on i.
					// Because j < i, deleting i leaves j's number unchanged.
					if(this.getKnoten(i).istPunktAufKnoten(this.getKnoten(j).getPosition())) {
						// Edges at i are moved to j before loescheKnoten(i). Otherwise
						// loescheKnoten would delete them as incident edges.
						for(int k=0; k<m; k++) {
							if (this.getKante(k).endKnotenNr==i) {
								this.getKante(k).endKnotenNr = j;
							} else if(this.getKante(k).startKnotenNr==i) {
								this.getKante(k).startKnotenNr = j;
							}
								
						}
						// Deleting i only shifts the nodes above i, which are already handled, so
						// the outer loop can continue with i-1.
						loescheKnoten(i);
						
						//auf Multikanten prüfen:
						if(!typMultiKanten) {
							loescheDoppelteKanten(typGerichteteKanten);
						}
						// Node i no longer exists, so no further j is compared with it.
						break;
					}		
				}
			}
			
		}
		// The flags are written last because every check above compares the old values with the
		// new parameters.
		this.typGerichteteKanten = typGerichteteKanten;
		this.typMultiKanten = typMultiKanten;
		this.typKnotenBeliebig = typKnotenBeliebig;
	}
	
		
	//###########
	//Grapheninfos
	//###########
	
	/**
	 * @return	Anzahl der Kanten des Graphen
	 */
	public int getM() {
		return m;
	}

	
	/**
	 * @return	Anzahl der Knoten des Graphen
	 */
	public int getN() {
		return n;
	}

	//#################
	//Grapheninitialisierung (allgemein)
	//#################

	/**
	 * erstellt einen neuen leeren Graphen 
	 * @param typGerichteteKanten	Gibt an ob der Graph gerichtete Kanten besitzen kann
	 * @param typMultiKanten	Gibt an ob der Graph Multikanten (mehrere Kanten zwischen den selben Knoten) besitzen kann
	 * @param typKnotenBeliebig	Gibt an ob sich Knoten an beliebigen Postionen befinden können oder nur ein diskretes Raster für die Positionen verwendet wird
	 */
	public void neuerGraph(boolean typGerichteteKanten, boolean typMultiKanten, boolean typKnotenBeliebig) {
		// The flags are set directly without setGraphenTyp, because the fresh lists are empty and
		// there is nothing to merge or remove.
		this.typGerichteteKanten = typGerichteteKanten;
		this.typMultiKanten = typMultiKanten;
		this.typKnotenBeliebig = typKnotenBeliebig;
		knoten = new Vector<Knoten>();
		kanten = new Vector<BezierKante>();
		this.n = 0;
		this.m = 0;
	}
	
	/**
	 * Setzt die Vector knoten und kanten als Knoten und Kanten-Vector des Graphen
	 */
	private void setKnotenUndKantenVector(Vector<Knoten> knoten, Vector<BezierKante> kanten) {
		// Takes over the given vectors and derives n and m from their sizes. The elements'
		// nrImGraph values are left as they are.
		this.n = knoten.size();
		this.m = kanten.size();
		this.knoten = knoten;
		this.kanten = kanten;
	}
	
	


	//#################
	//Anfragemethoden für Kanten
	//#################
	
	/**
	* aktualisiert die Kantennummer (Nr im Graph)  in jeder Kante
	*/
	private void nummeriereKanten() {
		// Keeps each edge's nrImGraph equal to its index. This is needed whenever a removal shifts
		// the later edges down by one.
		for (int i=0; i<kanten.size();i++) {
			this.getKante(i).setNrImGraph(i);
		}
	}
	
	/**
	 * löscht alle Kanten die bereits in diesem Graph enthalten sind
	 * Es wird immer die Kante mit der höheren Nummer gelöscht
	 * Durch diese Tatsache und sortieren der Kanten nun diese in eienr bestimmten Reihenfolge und immer die gleiche Kante wird gelöscht
	 * @param gerichtet gibt an ob die Kanten beim prüfen als gerichtet betrachtet werden, oder Multiedges also auch in entgegengesetzter richtung untersucht werden sollen
	 */	
	private void loescheDoppelteKanten(boolean gerichtet) {
		// Walks from the highest index down and compares only with lower indices. Of two equal
		// edges the higher-numbered one is removed, and the lower indices stay valid after the
		// removal.
		for(int i=m-1; i>0; i--) {
			for(int j=0; j<i; j++) {
				Kante k1 = this.getKante(i);
				Kante k2 = this.getKante(j);
				// Identical start and end always count as a duplicate. Reversed ends count only
				// when gerichtet is false.
				if( ( (k1.endKnotenNr==k2.endKnotenNr&&k1.startKnotenNr==k2.startKnotenNr) ) || ( (k1.endKnotenNr==k2.startKnotenNr&&k1.startKnotenNr==k2.endKnotenNr) && gerichtet==false ) ) {
					this.loescheKante(k1);
					// k1 is gone, so the inner loop must stop. The outer loop resumes at i-1,
					// which the removal did not shift.
					break;
				}
			}
		}
		this.nummeriereKanten();
	}
		

	/**
	 * @param v1	Nummer des Startknoten
	 * @param v2	Nummer des Endknoten
	 * @return	ob eine Kante zwischen den beiden Knoten besteht
	 */
	public boolean istKanteZwischen(int v1, int v2) {
		for(int i=0; i<m; i++) {
			// && binds tighter than ||, so typGerichteteKanten limits only the reversed match. A
			// directed graph matches only v1->v2; otherwise both directions match.
			if(getKante(i).startKnotenNr == v1 && getKante(i).endKnotenNr == v2 ||  getKante(i).startKnotenNr == v2 && getKante(i).endKnotenNr == v1 && typGerichteteKanten == false) {
				return true;
			}
		}
		return false;
	}
	
	
	/**
	 * @param nr	nummer der kante die zurückgegeben werden soll
	 * @return	die angeforderte Kante
	 */
	public BezierKante getKante(int nr) {
		return kanten.get(nr);
	}
	
	/**
	 * @param v1	Nummer des Startknotens
	 * @param v2	Nummer des Endknotens
	 * @return	alle Kanten die zwischen den beiden Knoten bestehen
	 */
	public Vector<BezierKante> getKantenZwischen(int v1, int v2) {
		Vector<BezierKante> result = new Vector<BezierKante>();
		for(int i=0; i<m; i++) {
			if(getKante(i).startKnotenNr == v1 && getKante(i).endKnotenNr == v2 ||  getKante(i).startKnotenNr == v2 && getKante(i).endKnotenNr == v1  && typGerichteteKanten == false) {
				result.add(getKante(i));
			}
		}
		// Returns null, not an empty vector, when nothing matches. getAdjazenteKanten returns an
		// empty vector instead.
		if(result.size() == 0) {
			return null;
		}
		return result;
	}
	
	/**
	 * @param v	Nummer des Knoten 
	 * @return	alle Kanten die an den Knoten angrenzen
	 */
	public Vector<BezierKante> getAdjazenteKanten(int v) {
		Vector<BezierKante> result = new Vector<BezierKante>();
		for(int i=0; i<m; i++) {
			if(getKante(i).startKnotenNr == v || getKante(i).endKnotenNr == v) {
				result.add(getKante(i));
			}
		}
		return result;
	}
	
	/**
	 * @param v1	Nummer des Startknoten
	 * @param v2	Nummer des Endknoten
	 * @return	die Kante zwischen den beiden Knoten (oder die erste falls es mehrere gibt)
	 * 			Wenn es keine Kante gibt wird null zurückgegeben
	 */
	public BezierKante getKanteZwischen(int v1, int v2) {
		// Returns the lowest-numbered matching edge.
		for(int i=0; i<m; i++) {
			if(getKante(i).startKnotenNr == v1 && getKante(i).endKnotenNr == v2 ||  getKante(i).startKnotenNr == v2 && getKante(i).endKnotenNr == v1  && typGerichteteKanten == false) {
				return getKante(i);
			}
		}
		return null;
	}
	/**
	 * @param	punkt
	 * @return	Alle Kanten die sich an diesem Punkt befinden, oder null falls es keine gibt
	 */
	public Vector<BezierKante> getKantenAn(Point2D punkt) {
		Vector<BezierKante> result = new Vector<BezierKante>();
		for(int i=0; i<m; i++) {
			if(getKante(i).istPunktAufKante(punkt)) {
				result.add(getKante(i));
			}
		}
		if(result.size() == 0) {
			return null;
		}
		return result;
	}

	//#################
	//Methoden für Kanten die den Graph verändern
	//#################
	
	/**
	 * versucht eine Kante zw. den angegebenen Knoten herzustellen
	 * @param v1	Nummer des Startknoten
	 * @param v2	Nummer des Endknoten
	 * @return	true wenn die hinzufügung erfolgreich war
	 */
	public boolean fuegeKanteHinzu(int v1, int v2, int farbNr) {
		// The multi-edge rule is checked before the range. Self-loops (v1 == v2) and numbers
		// outside 0..n-1 are always refused.
		if(typMultiKanten == false && istKanteZwischen(v1, v2)) {
			return false;
		}
		if(v1 < 0 || v2 < 0 || v1 >= n || v2 >= n || v1 == v2) {
			return false;
		}
		Point2D[] punkte = new Point2D.Double[2];
		punkte[0] = knoten.get(v1).getPosition();
		punkte[1] = knoten.get(v2).getPosition();
		BezierKante kante = new BezierKante(v1, v2, punkte, farbNr);
		// The new edge gets number m, which is its index after add.
		kante.setNrImGraph(m);
		kanten.add(kante);
		m++;
		return true;
	}
	
	/**
	 * versucht eine Kante zwischen den angegebenen Knoten herzustellen, speziell z.B. für dateieinlesen gedacht
	 * @param v1	Nummer des Startknoten
	 * @param v2	Nummer des Endknoten
	 * @param farbNr	farbnummer der kante
	 * @param laenge	laenge der kante
	 * @return	true wenn die hinzufügung erfolgreich war
	 */
	public boolean fuegeKanteAusDateiHinzu(int v1, int v2, int farbNr, double laenge, Point2D[] punkte) {
		// Only the multi-edge rule is applied here. The points and length from the file are taken
		// as given.
		if(typMultiKanten == false && istKanteZwischen(v1, v2)) {
			return false;
		}
		BezierKante kante = new BezierKante(v1, v2, punkte, farbNr);
		kante.setLaenge(laenge);
		kante.setNrImGraph(m);
		kanten.add(kante);
		m++;
		return true;
	}
	
	/**
	 * löscht die angegebene Kante aus dem Graph
	 * Die übrigen Kanten werden neu nummeriert
	 */
	public void loescheKante(Kante kante) {
		// contains and remove go by equals(), so the first equal edge in the list is the one
		// removed.
		if(kanten.contains(kante) == false) {
			return;
		}
		kanten.remove(kante);
		m--;
		nummeriereKanten();
	}

	/**
	 * löscht die Kante mit der Nummer nr
	 * Die übrigen Kanten werden neu nummeriert
	 */
	public void loescheKante(int nr) {
		// Numbers at or above m are ignored.
		if(nr >= m) {
			return;
		}
		kanten.remove(nr);
		m--;
		nummeriereKanten();
	}
	

	/**
	 * löscht alle Kanten aus dem Graph
	 */
	public void loescheKanten() {
		this.kanten = new Vector<BezierKante>();
		this.m = 0;
	}
	
	//#################
	//Anfragemethoden für Knoten
	//#################
	
	/**
	 * @param nr	nummer des knotens der zurückgegeben werden soll
	 * @return	der Knoten, oder null falls es keinen Knoten mit dieser Nummer gibt
	 */
	public Knoten getKnoten(int nr) {
		// Numbers >= size give null. A negative number reaches Vector.get, which throws
		// ArrayIndexOutOfBoundsException.
		if(nr >= knoten.size()) {
			return null;
		}
		return knoten.get(nr);
	}
	
	/**
	 * @param	punkt
	 * @return	alle Knoten die sich an diesem Punkt befinden, oder null falls sich keine Knoten an dem Punkt befindet 
	 */
	public Vector<Knoten> getKnotenAn(Point2D punkt) {
		Vector<Knoten> result = new Vector<Knoten>();
		for(int i=0; i<n; i++) {
			if(getKnoten(i).istPunktAufKnoten(punkt)) {
				result.add(getKnoten(i));
			}
		}
		if(result.size() == 0) {
			return null;
		}
		return result;
	}


	//#################
	//Methoden für Knoten die den Graph verändern
	//#################
	
	/**
	 * @param punkt	position des Knotens 
	 * @param nichtBetrachteterKnoten der beim prüfen ignoriert wird (um verschieben/übereinander verschieben möglich zu machen)
	 * @return true wenn der Knoten innerhalb des Zeichenbereichs ist und sich an diesem Punkt kein weiterer Punkt befindet, false sonst
	 */
	private boolean istPositionMoeglich(Point2D punkt, int nichtBetrachteterKnoten) {
		for(int i=0; i<n; i++) {
			// A distance <= 2*RADIUS means the two node circles touch or overlap.
			if(i != nichtBetrachteterKnoten && getKnoten(i).getPosition().distance(punkt) <= 2*Knoten.getRADIUS()) {
				return false;
			}
		}
		// The drawing area is the unit square [0;1]x[0;1], borders included.
		return punkt.getX()<=1 && punkt.getX()>=0 && punkt.getY()>=0 && punkt.getY()<=1;
	}
	
	
	/**
	 * Fügt dem Graphen einen neuen Knoten an der angegebenen Position hinzu
	 * @param position	die Position des neuen Knotens
	 * @return	true wenn die Position des Knotens auf dem Zeichenbereich ist und der Knoten 
	 * 			nicht die dem mindestabstand eines anderen Knotens entspricht
	 */
	public boolean fuegeKnotenHinzu(Point2D position, int farbNr) {
		// Only grid mode checks overlap and area. Free mode accepts any position.
		if(typKnotenBeliebig == false) {
			boolean ok = istPositionMoeglich(position, -1);
			if(!ok) return false;
		}
		Knoten v = new Knoten(position, farbNr);
		v.setNrImGraph(n);
		knoten.add(v);
		n++;
		return true;
	}
	
	/**
	 * Fügt dem Graphen n neue Knoten hinzu an den Positionen aus positionen[n]
	 * @param positionen[n] die positionen der neuen Knoten
	 */
	public void fuegeKnotenHinzu(Point2D[] positionen, int farbNr) {
		for(int i=0; i<positionen.length; i++) {
			if(typKnotenBeliebig) {
				Knoten v = new Knoten(positionen[i], farbNr);
				v.setNrImGraph(n);
				knoten.add(v);
				n++;
			} else {
				// Positions that fail the check are skipped without notice. Each accepted node
				// takes part in the checks for the following positions of the same array.
				boolean ok = istPositionMoeglich(positionen[i], -1);
				if(ok) {
					Knoten v = new Knoten(positionen[i], farbNr);
					v.setNrImGraph(n);
					knoten.add(v);
					n++;
				}
			}
		}
	}
	
	
	/**
	 * löscht den Knoten v aus dem Graph
	 * Alle Knoten werden korrekt neu gelabelt
	 */
	public void loescheKnoten(Knoten v) {
		// Relies on v's nrImGraph matching its index in this graph.
		loescheKnoten(v.getNrImGraph());
	}
	
	/**
	 * löscht den Knoten mit Nummer nr aus dem Graph
	 * Alle Knoten werden korrekt neu gelabelt
	 */
	public void loescheKnoten(int nr) {
		//Alle Inzidenten kanten löschen und Knotennummern neu ordnen:
		for(int i=m-1; i>=0; i--) {
			// Walks backwards so remove(i) does not skip the next edge. Example, deleting node 2:
			// edge 2->4 is removed, 3->5 becomes 2->4, and 0->1 stays.
			BezierKante e = getKante(i);
			if(e.endKnotenNr == nr || e.startKnotenNr == nr ) {
				//kante löschen
				 kanten.remove(i);
				 m--;

			} else {
				//endpunktnummern ggf. korrigieren
				if(e.startKnotenNr>nr) {
					e.startKnotenNr--;
				} 
				if(e.endKnotenNr>nr) {
					e.endKnotenNr--;
				} 
			}
		}
		//Knoten löschen
		knoten.remove(nr);
		n--;
		// The remaining nodes get their new indices as numbers. The edges are renumbered because
		// the removals shifted them.
		for(int i=0; i<n; i++) {
			getKnoten(i).setNrImGraph(i);
		}
		
		nummeriereKanten();
	}
	
	
	/**
	 * versucht den Knoten mit der Nummer knotenNr an den neuen Punkt zu verschieben, 
	 * die angrenzenden Kanten werden mitverschoben
	 * @param vorlaeufigVerschoben	true wenn das verschieben nur vorübergehend ist und kurz darauf ein Verschiebevorgang mit vorlaeufigVerschoben = false kommt
	 * Genauer: Der Parameter bewirkt nur wenn der Graph typKnotenBeliebig == false ist, dann wird nicht verhindertt das ein Knoten auf einem anderen Knoten liegen kann wenn vorlaeufigVerschoben == true ist
	 * @return true wenn das Verschieben möglich ist, false wenn der Knoten dabei auf einen Knoten gesetzt werden muss
	 */
	public boolean verschiebeKnoten(int knotenNr, Point2D position, boolean vorlaeufigVerschoben) {
		Knoten v = this.getKnoten(knotenNr);
		//Koordinaten auf [0;1]x[0;1] einschränken für Zeichenbereich:
		double x = position.getX();
		double y = position.getY();
		// Clamps to the unit square, e.g. (1.3, -0.2) becomes (1, 0).
		if(x>1) x=1;
		if(x<0) x=0;
		if(y>1) y=1;
		if(y<0) y=0;
		position = new Point2D.Double(x, y);


		int nr = v.getNrImGraph();
		//prüfen ob Verschiebemöglich:
		if(!vorlaeufigVerschoben&&!typKnotenBeliebig) {
			boolean ok = istPositionMoeglich(position, nr);
			if(!ok) return false;
		}
		boolean ergebnis = true;
		//Verschieben
		if(vorlaeufigVerschoben&&!typKnotenBeliebig) {
			boolean ok = istPositionMoeglich(position, nr);
			if(!ok) ergebnis = false;
		}
		v.setPosition(position);

		//Angrenzende Kanten verschieben
		position = v.getPosition(); //Position hat sich ggf. bei den Korrekturen geändert
		for(int i=0; i<m; i++) {
			BezierKante e = getKante(i);
			// Only edges touching the node get their end point moved.
			if(e.enthaeltKnoten(nr)) {
				e.verschiebeEndknoten(nr, position);
			}
		}
		return ergebnis;
	}

	
}
