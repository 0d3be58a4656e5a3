/*
 * Finds a longest cycle by depth-first search over simple paths and returns its nodes in path
 * order, without repeating the start. The search runs once over the whole graph, and later
 * component calls reuse bestSolution. A result of the single node 0 means no cycle was found.
 */
package telvafen;

import com.google.common.collect.Lists;

import graphen.ConnectedComponentFinder;
import graphen.Graph;

import java.util.ArrayList;
import java.util.List;

public class LongestCircleFinder {

	private final Graph graph;
	private List<Integer> bestSolution = new ArrayList<Integer>();
	
	public LongestCircleFinder(Graph graph) {
		this.graph = graph;
	}

	public Integer[] getSolution() {
		List<Graph> connectedComponents = new ConnectedComponentFinder(graph).getConnectedComponents();
		Integer[] solution = new Integer[]{ 0 }; // length 1

		for (Graph component : connectedComponents) {
			Integer[] newSolution = getSolutionForConnectedComponent(component);
			if (newSolution.length > solution.length)
				solution = newSolution;
		}
		return solution;
	}
	private Integer[] getSolutionForConnectedComponent(Graph component) {
		// Only the first call searches. The placeholder [0] of size 1 lets any real cycle replace
		// it.
		if (bestSolution.size() == 0) {
			bestSolution.add(0);//in case there is no solution
			for (int i=0; i<graph.getN(); i++) {
				findCircleWith(Lists.newArrayList(i));
			}
		}
		Integer[] solution = new Integer[bestSolution.size()];
		for (int i = 0; i < bestSolution.size(); i++) {
			solution[i] = bestSolution.get(i);
		}
		return solution;
	}

	/**
	 * @param line - a line of nodes
	 */
	private void findCircleWith(ArrayList<Integer> line) {
		for (int node=0; node<graph.getN(); node++) {
    		if (!line.contains(node) && graph.istKanteZwischen(node, line.get(line.size()-1))) {
    			ArrayList<Integer> longerLine = Lists.newArrayList(line);
    			longerLine.add(node);
    			// The new end closes a cycle if it is adjacent to the start. Size 2 is only an
    			// edge, so it is skipped: for the triangle 0-1-2, [0,1] is skipped and [0,1,2] is
    			// kept.
    			if (graph.istKanteZwischen(node, line.get(0)) && longerLine.size() > bestSolution.size()) {
    				if (longerLine.size() != 2)
    					bestSolution = longerLine;
    			}
    			// The search recurses even after recording a cycle, because the path may still
    			// close a longer one.
    			findCircleWith(longerLine);
    		}
		}
	}
}
