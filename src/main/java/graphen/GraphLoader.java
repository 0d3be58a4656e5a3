package graphen;

import java.awt.geom.Point2D;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

/**
 * Stellt Funktionen zur Verfügung um einen Graphen aus einer passenden Datei zu
 * laden
 * 
 **/
public class GraphLoader {
    
    /** erwartete Kopfzeile der Graphendatei */
    private static final String KOPF = "Graphdatei";    
    /** Bezeichner für den Typ des gespeicherten Graphen */
    private static final String TYP = "typ="; 
    /** Bezeichner für die Anzahl der Knoten des gespeicherten Graphen */
    private static final String KNOTENZAHL = "n=";
    /** Bezeichner für Knotenzeilen in einer Graphendatei */
    private static final String KNOTEN = "knoten="; 
    /** Bezeichner für die Anzahl der Kanten des gespeicherten Graphen */
    private static final String KANTENZAHL = "m="; 
    /** Bezeichner für Kantenzeilen in einer Graphendatei */
    private static final String KANTE = "kante="; 

    /**
     * Erstellt einen neuen graph und liest die Daten aus der Datei
     * @param datei File
     * @return DisplayGraph, oder null bei fehlerhaftem Aufbau
     * @throws IOException, FileNotFoundException
     **/                 
    public DisplayGraph ladeGraph(File datei) throws IndexOutOfBoundsException,
            NumberFormatException, IOException, FileNotFoundException {        
        DisplayGraph graph = null;
        // A null file gives null, not an exception.
        if (datei == null) return null; 
        // A missing file throws FileNotFoundException, which GraphDatei reports separately. The
        // reader is closed on every way out, and a file that ends early counts as faulty.
        try (BufferedReader bufferedReader = new BufferedReader(new FileReader(datei))) {
            String zeile = bufferedReader.readLine();
            // The first line must be exactly "Graphdatei", with matching case and no extra spaces.
            if (!KOPF.equals(zeile)) return null;
            zeile = bufferedReader.readLine();
            boolean[] b = new boolean[3];

            if (zeile != null && zeile.startsWith(TYP)) {
                for (int i = 0; i < 3; i++) {
                    // Reads the three characters after "typ="; any character other than '1' counts as
                    // false. A shorter line throws StringIndexOutOfBoundsException, which the caller
                    // reports as a faulty file.
                    b[i] = zeile.charAt(i + TYP.length()) == '1';
                }

                graph = new DisplayGraph(b[0], b[1], b[2]);                  

                zeile = bufferedReader.readLine();
                if (zeile != null && zeile.startsWith(KNOTENZAHL)) {
                    // A count that is not an integer throws NumberFormatException. A count of zero or
                    // less reads no node lines.
                    int n = new Integer(zeile.substring(KNOTENZAHL.length()));
                    for(int i = 0; i < n; i++) {
                        zeile = bufferedReader.readLine();  
                        if (zeile == null || !zeile.startsWith(KNOTEN)) return null;  
                        // A node rejected by the graph aborts the whole load with null.
                        if (!fuegeKnotenEin(graph, zeile.substring(KNOTEN.length()))) return null;
                    }                                  
                } else {
                    return null;
                }

                zeile = bufferedReader.readLine();         
                if (zeile != null && zeile.startsWith(KANTENZAHL)) {
                    // Edges are read only after all nodes exist, so their start and end numbers can
                    // refer to any node.
                    int m = new Integer(zeile.substring(KANTENZAHL.length()));
                    for(int i = 0; i < m; i++) {
                        zeile = bufferedReader.readLine();  
                        if (zeile == null || !zeile.startsWith(KANTE)) return null;   
                        if (!fuegeKanteEin(graph, zeile.substring(KANTE.length()))) {
                            return null;                         
                        }
                    }                                           
                } else {
                    return null;
                }                     
            } else {
                return null;
            }        
            return graph;
        }
    }  
    
    /**
     * Fügt einen Knoten mit den Eigenschaften aus der Graphendatei in den Graphen ein
     * @param graph DisplayGraph
     * @param eigensch String
     * @return boolean
     **/ 
    private boolean fuegeKnotenEin(DisplayGraph graph, String eigensch) 
            throws IndexOutOfBoundsException, NumberFormatException {  
        // Every field must end with ';'. If one is missing, indexOf returns -1 and substring
        // throws StringIndexOutOfBoundsException. Example: "2;10.5;20.0;" gives color 2 at (10.5,
        // 20.0). Text after the third ';' is ignored.
        Integer farbe = new Integer(eigensch.substring(0, eigensch.indexOf(';')));
        eigensch  = eigensch.substring(eigensch.indexOf(';') + 1);            
        Double x  = new Double(eigensch.substring(0, eigensch.indexOf(';')));
        eigensch  = eigensch.substring(eigensch.indexOf(';') + 1);            
        Double y  = new Double(eigensch.substring(0, eigensch.indexOf(';')));
        return graph.fuegeKnotenHinzu(new Point2D.Double(x, y), farbe);             
    }  
    
    /**
     * Fügt eine Kante mit den Eigenschaften aus der Graphendatei in den Graphen ein
     * @param graph DisplayGraph
     * @param eigensch String
     * @return boolean
     **/ 
    private boolean fuegeKanteEin(DisplayGraph graph, String eigensch)
            throws IndexOutOfBoundsException, NumberFormatException {
        // Expects 12 ';'-terminated fields: start, end, color, four x/y pairs and the length. This
        // is the order GraphDatei.schreibeKanten writes.
        Integer start = new Integer(eigensch.substring(0, eigensch.indexOf(';')));
        eigensch = eigensch.substring(eigensch.indexOf(';') + 1);            
        Integer ende = new Integer(eigensch.substring(0, eigensch.indexOf(';')));
        eigensch = eigensch.substring(eigensch.indexOf(';') + 1);
        Integer farbe = new Integer(eigensch.substring(0, eigensch.indexOf(';')));
        eigensch = eigensch.substring(eigensch.indexOf(';') + 1);
        Double[] x  = new Double[4];
        Double[] y  = new Double[4];
        Point2D[] punkte = new Point2D[4]; 
        for(int i = 0; i < 4; i++) {
            x[i] = new Double(eigensch.substring(0, eigensch.indexOf(';'))); 
            eigensch = eigensch.substring(eigensch.indexOf(';') + 1);
            y[i] = new Double(eigensch.substring(0, eigensch.indexOf(';'))); 
            eigensch = eigensch.substring(eigensch.indexOf(';') + 1);
            punkte[i] = new Point2D.Double(x[i], y[i]);
        } 
        // The length is the last field and must still end with ';'.
        Double laenge = new Double(eigensch.substring(0, eigensch.indexOf(';')));                        
        // The stored points and length are passed in as read, not recalculated.
        return graph.fuegeKanteAusDateiHinzu(start, ende, farbe, laenge, punkte);              
    }      
} // GraphLoader
