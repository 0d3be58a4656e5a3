package graphen;

import java.util.ArrayList;
import java.util.List;

/**
 * Hilfsklasse, um die Zusammenhangskomponenten im Graph zu bestimmen.
 */
public class ConnectedComponentFinder {

    private final boolean[] visited;

    private final Graph graph;

    private final List<Graph> components;


    public ConnectedComponentFinder(Graph g) {
        this.graph = g;
        // Sized once at construction, so nodes added to the graph later are not covered.
        this.visited = new boolean[graph.getN()];
        this.components = new ArrayList<>();
    }


    /**
     * Components appear in order of their lowest node number. A second call finds no unvisited
     * node and returns the same list unchanged.
     */
    public List<Graph> getConnectedComponents() {
        int nodeNr;
        while ((nodeNr = getFirstUnvisitedNode()) != -1) {
            visitNode(nodeNr);
        }
        return components;
    }


    /**
     * Besucht rekursiv alle Knoten, welche mit dem Knoten + den dann hinzugefuegten Knoten verbunden sind.
     * Der sich ergebende Teilgraph wird in der aktuellen Liste der Components eingetragen.
     *
     * @param nodeNr - Startknoten des Teilgraphen.
     */
    private void visitNode(final int nodeNr) {
        final List<Integer> nodeNumbers = new ArrayList<>();
        findConnectedNodeNumbers(nodeNr, nodeNumbers);
        for (int nr : nodeNumbers) {
            visited[nr] = true;
        }
        Graph newComponent = copyGraphComponent(nodeNumbers);
        components.add(newComponent);
    }


    /**
     * Erzeugt aus gegebener Liste der Knoten einer Komponente einen neuen Teilgraphen.
     * Die Knoten werden dabei gemaess ihrer Position in der Liste neu nummeriert.
     *
     * @param nodeNumbers - Liste aller Knoten des neuen Teilgraphen
     * @return Der neue Teilgraph.
     */
    private Graph copyGraphComponent(final List<Integer> nodeNumbers) {
        Graph component = new Graph();
        // Nodes are renumbered by their position in nodeNumbers, which is the order in which the
        // search discovered them.
        for (int i = 0; i < nodeNumbers.size(); i++) {
            component.fuegeKnotenHinzu(0);
        }
        // Kanten uebertragen
        for (int i = 0; i < graph.getM(); i++) {
            Edge e = graph.getKante(i);
            // Each edge is copied once, selected by its start node.
            if (nodeNumbers.contains(e.startKnotenNr)) {
                component.fuegeKanteHinzu(nodeNumbers.indexOf(e.startKnotenNr), nodeNumbers.indexOf(e.endKnotenNr));
            }
        }
        return component;
    }


    /**
     * Basis der Teilgraphenerzeugung. Bestimmt alle Knoten, welche mit dem angegebenen Knoten verbunden sind.
     * Dabei wird der Graph rekursiv durchlaufen und alle anliegenden Knoten etc.
     *
     * @param nodeNr      - Knoten, ab dem die Knoten gesucht werden sollen.
     * @param nodeNumbers - Liste der Knotennummern, welche am Ende des Algorithmus die Knoten enthält, die jetzt
     *                    erreichbar sind. Dabei enthält sie sicher den aktuellen Knoten.
     */
    private void findConnectedNodeNumbers(final int nodeNr, final List<Integer> nodeNumbers) {
        // The list also serves as the visited set for this search. Recursion depth grows with
        // component size, and each contains check is linear in the list length.
        nodeNumbers.add(nodeNr);
        for (Node node : graph.getAdjazenteKnoten(nodeNr)) {
            int nextNodeNr = node.getNrImGraph();
            if (!nodeNumbers.contains(nextNodeNr)) {
                findConnectedNodeNumbers(nextNodeNr, nodeNumbers);
            }
        }
    }

    private int getFirstUnvisitedNode() {
        for (int i = 0; i < visited.length; i++) {
            if (!visited[i]) {
                return i;
            }
        }
        return -1;
    }

}
