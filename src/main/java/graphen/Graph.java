package graphen;

import java.util.ArrayList;
import java.util.List;

/**
 * Ein Graph speichert alle Daten für einen Graphen. Dies umfasst im wesentlichen die Knoten und Kanten
 * des Graphen, beinhaltet aber nicht Informationen über die Darstellung (wie Farbe und ähnliches).
 */
public class Graph {
	
	/**
	 * A node's number is its index in nodes. Edges refer to nodes by these numbers.
	 */
	private List<Node> nodes;
	private List<Edge> edges;
	
	private boolean typGerichteteKanten;
	private boolean typMultiKanten;
	
	//#############
	//Konstruktoren
	//#############	
	/**
	 * erstellt einen neuen leeren Graph mit den angegebenen Graph-typen
	 */
	public Graph(boolean typGerichteteKanten, boolean typMultiKanten) {
		this.typGerichteteKanten = typGerichteteKanten;
		this.typMultiKanten = typMultiKanten;
		nodes = new ArrayList<Node>();
		edges = new ArrayList<Edge>();
	}
	
	/**
	 * erstellt einen neuen leeren Graph 
	 */
	public Graph() {
		this(false, false);
	}
	
	
	//######################
	//Getter für den Grapheneigenschaften
	//######################
	
	public boolean isTypMultiKanten() {
		return typMultiKanten;
	}
	
	public boolean isTypGerichteteKanten() {
		return typGerichteteKanten;
	}	
	
	//###########
	//Grapheninfos
	//###########
	
	/**
	 * @return	Anzahl der Kanten des Graphen
	 */
	public int getM() {
		// Counts come straight from the lists, so there are no counters to keep in step.
		return edges.size();
	}

	
	/**
	 * @return	Anzahl der Knoten des Graphen
	 */
	public int getN() {
		return nodes.size();
	}

	//#################
	//Anfragemethoden für Kanten
	//#################
	
	/**
	 * löscht alle Kanten die bereits in diesem Graph enthalten sind
	 * @param gerichtet gibt an ob die Kanten beim prüfen als gerichtet betrachtet werden, oder Multiedges also auch in entgegengesetzter richtung untersucht werden sollen
	 */	
	public void loescheDoppelteKanten(boolean gerichtet) {
		// Walks from the highest index down and compares only with lower indices. The
		// higher-numbered duplicate is removed, lower indices are not shifted, and the break is
		// needed because k1 is gone.
		for(int i=edges.size()-1; i>0; i--) {
			for(int j=0; j<i; j++) {
				Edge k1 = this.getKante(i);
				Edge k2 = this.getKante(j);
				// Reversed ends count only when gerichtet is false.
				if( ( (k1.endKnotenNr==k2.endKnotenNr&&k1.startKnotenNr==k2.startKnotenNr) ) || ( (k1.endKnotenNr==k2.startKnotenNr&&k1.startKnotenNr==k2.endKnotenNr) && gerichtet==false ) ) {
					this.loescheKante(k1);
					break;
				}
			}
		}
	}
		

	/**
	 * @param v1	Nummer des Startknoten
	 * @param v2	Nummer des Endknoten
	 * @return	ob eine Kante zwischen den beiden Knoten besteht
	 */
	public boolean istKanteZwischen(int v1, int v2) {
		for(int i=0; i<edges.size(); i++) {
			// && binds tighter than ||, so the direction flag limits only the reversed match.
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
	public Edge getKante(int nr) {
		return edges.get(nr);
	}
	
	/**
	 * @param v1	Nummer des Startknoten
	 * @param v2	Nummer des Endknoten
	 * @return	alle Kanten die zwischen den beiden Knoten bestehen
	 */
	public List<Edge> getKantenZwischen(int v1, int v2) {
		List<Edge> result = new ArrayList<Edge>();
		for(int i=0; i<edges.size(); i++) {
			if(getKante(i).startKnotenNr == v1 && getKante(i).endKnotenNr == v2 ||  getKante(i).startKnotenNr == v2 && getKante(i).endKnotenNr == v1  && typGerichteteKanten == false) {
				result.add(getKante(i));
			}
		}
		// Returns null rather than an empty list when there is no such edge.
		if(result.size() == 0) {
			return null;
		}
		return result;
	}
	
	/**
	 * @param v	Nummer des Knoten 
	 * @return	alle Kanten die an den Knoten angrenzen
	 */
	public List<Edge> getAdjazenteKanten(int v) {
		List<Edge> result = new ArrayList<Edge>();
		for(int i=0; i<edges.size(); i++) {
			if(getKante(i).startKnotenNr == v || getKante(i).endKnotenNr == v) {
				result.add(getKante(i));
			}
		}
		return result;
	}
	
	/**
	 * @param v	Nummer des Knoten 
	 * @return	alle Knoten die an den Knoten angrenzen
	 */
	public List<Node> getAdjazenteKnoten(int v) {
		// A neighbour appears once per connecting edge, so parallel edges give repeated entries.
		List<Node> result = new ArrayList<Node>();
		for(int i=0; i<edges.size(); i++) {
			if(getKante(i).startKnotenNr == v) {
				result.add(getKnoten(getKante(i).endKnotenNr));
			}
			if(getKante(i).endKnotenNr == v) {
				result.add(getKnoten(getKante(i).startKnotenNr));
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
	public Edge getKanteZwischen(int v1, int v2) {
		for(int i=0;i<edges.size(); i++) {
			if(getKante(i).startKnotenNr == v1 && getKante(i).endKnotenNr == v2 ||  getKante(i).startKnotenNr == v2 && getKante(i).endKnotenNr == v1  && typGerichteteKanten == false) {
				return getKante(i);
			}
		}
		return null;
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
	public boolean fuegeKanteHinzu(int v1, int v2) {
		// The multi-edge rule is checked first. Then self-loops and numbers outside 0..size-1 are
		// refused.
		if(typMultiKanten == false && istKanteZwischen(v1, v2)) {
			return false;
		}
		if(v1 < 0 || v2 < 0 || v1 >= nodes.size() || v2 >= nodes.size() || v1 == v2) {
			return false;
		}
		Edge kante = new Edge(v1, v2);
		edges.add(kante);
		return true;
	}
	

	
	/**
	 * löscht die Kante kante aus dem Graph
	 */
	public void loescheKante(Edge kante) {
		// Goes by equals(). Edge itself does not override it, so a plain Edge is matched only as
		// the same object.
		if(edges.contains(kante) == false) {
			return;
		}
		edges.remove(kante);
	}

	/**
	 * löscht die Kante mit der Nummer nr
	 */
	public void loescheKante(int nr) {
		if(nr >= edges.size()) {
			return;
		}
		edges.remove(nr);
	}
	

	/**
	 * löscht alle Kanten aus dem Graph
	 */
	public void loescheKanten() {
		edges.clear();
	}
	
	//#################
	//Anfragemethoden für Knoten
	//#################
	
	/**
	 * @param nr	nummer des knotens der zurückgegeben werden soll
	 * @return	der Knoten, oder null falls es keinen Knoten mit dieser Nummer gibt
	 */
	public Node getKnoten(int nr) {
		// A negative number reaches ArrayList.get, which throws IndexOutOfBoundsException.
		if(nr >= nodes.size()) {
			return null;
		}
		return nodes.get(nr);
	}
	/**
	 * Fügt dem Graphen einen neuen Knoten hinzu
	 * @param farbNr	farbnummer des Knotens
	 */
	public void fuegeKnotenHinzu(int farbNr) {
		Node v = new Node(farbNr);
		// The new node's number equals its index after add.
		v.setNrImGraph(nodes.size());
		nodes.add(v);
	}
	
	/**
	 * Fügt dem Graphen einen neuen Knoten mit der Farbnummer 0 hinzu
	 */
	public void fuegeKnotenHinzu() {
		fuegeKnotenHinzu(0);
	}
	
	
	//#################
	//Methoden für Knoten die den Graph verändern
	//#################
	
	/**
	 * löscht den Knoten mit Nummer nr aus dem Graph
	 * Alle Knoten werden korrekt neu gelabelt
	 */
	public void loescheKnoten(int nr) {
		//Alle Inzidenten kanten löschen und Knotennummern neu ordnen:
		for(int i=edges.size()-1; i>=0; i--) {
			// Walks backwards so removing index i skips no edge. Endpoints above nr drop by one to
			// follow the shift, e.g. deleting node 1 turns 2->3 into 1->2.
			Edge e = getKante(i);
			if(e.endKnotenNr == nr || e.startKnotenNr == nr ) {
				//kante löschen
				 edges.remove(i);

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
		nodes.remove(nr);
		// The remaining nodes get their new indices as numbers.
		for(int i=0; i<nodes.size(); i++) {
			getKnoten(i).setNrImGraph(i);
		}
	}
		
}
