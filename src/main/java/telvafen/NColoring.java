package telvafen;

import graphen.BezierKante;
import graphen.DisplayGraph;

/**
 * The Class NColoring is responsible for finding colorings of a certain amount of colors
 *
 */
public class NColoring {

	private final int anzahl;
	private final DisplayGraph graph;
	private int[] loesung;

	public NColoring(DisplayGraph graph, int anzahl) {
		this.graph=graph;
		this.anzahl=anzahl;
	}

	/**
	 * Throws IsNotNColorableException if no coloring with anzahl colors exists.
	 */
	public int[] getSolution() throws IsNotNColorableException {
		System.out.println("seeking solution for "+anzahl+" colors");
		loesung = new int[graph.getN()];
		// Colors are interchangeable, so node 0 can take color 0 without losing any coloring. A
		// single node is colored with that alone.
		loesung[0]=0;
		if (loesung.length > 1 && !colorGraph(1))
			throw new IsNotNColorableException();
		return loesung;
	}
	
	/**
	 * @param index - the index of the node which is to be colored.
	 */
	private boolean colorGraph(int index) {
		// A node may take at most one more than the highest color used so far, capped at anzahl-1;
		// after colors 0 and 1 the choice is 0 to 2. This skips colorings that only rename colors.
		int maxColorNr = Math.min(getHighestColor(index)+1, anzahl-1);
		for (int color=0; color<=maxColorNr; color++) {
			for (int i=index+1; i<graph.getN(); i++) {
				// Later nodes are reset to -1, which equals no color, so leftovers of an abandoned
				// branch are not checked against.
				loesung[i]=-1;
			}
			loesung[index] = color;
			if (nodeCanBeColoredThisWay(index)) {
				if (index == loesung.length-1)
					return true;
				if (colorGraph(index+1))
					return true;
			}
		}
		return false;
	}

	private int getHighestColor(int index) {
		int max=0;
		for (int i=0; i<index; i++) {
			if (loesung[i] > max)
				max = loesung[i];
		}
		return max;
	}

	/**
	 * @return true if this currently can be accepted.
	 */
	private boolean nodeCanBeColoredThisWay(int index) {
		for (BezierKante kante : graph.getAdjazenteKanten(index)) {
			int nodeToTest = (kante.getStartKnotenNr() == index) ? kante.getEndKnotenNr() : kante.getStartKnotenNr();
			if (loesung[nodeToTest] == loesung[index])
				return false;
		}
		return true;
	}
}
