package graphen;

import common.Settings;

import java.awt.Component;
import java.awt.geom.Point2D;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileView;

/**
 * Stellt Funktionen zur Verfügung um einen Graphen in einer passenden Datei zu
 * speichern oder zu laden
 * 
 * @extends JFileChooser
 */
public class GraphDatei extends JFileChooser  {
    /**
     * Fixed so that serialized instances stay compatible while the class keeps its shape.
     */
    static final long serialVersionUID = 1L;
    /** konstante Endung für eine Graphendatei */
    public static final String ENDUNG = ".graph";
    /** Beschreibung der Graphendateien */
    public static final String BESCHREIBUNG = "Graphendateien";  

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
    
    /** Datei, die zuletzt geöffnet wurde */
    private File datei = null;
    /** Die Komponente, über der dieser FileChooser angezeigt wird */
    private final Component parent;
    /** Filter ausschließlich für Graphendateien */
    private final GraphDateiFilter graphDateiFilter = new GraphDateiFilter();
    
    /**
     * Konstruktor, legt die Elternkomponente
     * und den gewünschten Filter fest
     * @param parent Elternkomponente
     **/
    public GraphDatei(Component parent) {
        super();
        // Only directories and files ending in ".graph" are offered, so the user can still
        // navigate folders.
        setFileFilter(graphDateiFilter);
        // Gives ".graph" files their own icon in the dialog.
        setFileView(new GraphDateiAnsicht());      
        this.parent = parent;          
    }
    
    /**
     * Gibt die letzte Datei zurück
     * @return File
     **/
    public File getDatei() {
        return datei;
    }
    

    /**
     * Erstellt einen neuen graph und liest die Daten aus der Datei
     * @return DisplayGraph 
     **/             
    public DisplayGraph ladeGraph() {
        String fehler = null;
        // Cancelling or closing the dialog returns null without an error message.
        if(showOpenDialog(parent) != JFileChooser.APPROVE_OPTION){
            return null;
        }    
        // Stored before loading, so getDatei returns the chosen file even when loading fails.
        datei = getSelectedFile();
        DisplayGraph graph = null;
        try {
            // A null result means the structure did not match the format. Syntax errors arrive as
            // exceptions instead.
            graph = new GraphLoader().ladeGraph(datei);            
            if (graph == null) {
                fehler = "Der Graph ist fehlerhaft.";   
            }
        } catch (NumberFormatException e) {
            fehler = "Die angegebene Datei enthsslt Fehler.";         
        } catch (IndexOutOfBoundsException e) {
            fehler = "Die angegebene Datei enthsslt Fehler.";            
        } catch (FileNotFoundException e) {
            // This clause must stay before the IOException clause, because FileNotFoundException
            // is a subclass of IOException.
            fehler = "Die angegebene Datei konnte nicht gefunden werden.";
        } catch (IOException e) {
            fehler = "Beim Einlesen der Daten ist ein Fehler aufgetreten.";
        } finally {
            // One message dialog covers every failure path. In that case the graph returned is
            // null.
            if (fehler != null) {
                JOptionPane.showMessageDialog(null, fehler, "Problem",
                        JOptionPane.ERROR_MESSAGE);
            }
        } 
        return graph;
    }
  
    /**
     * Fügt einen neuen Knoten in die Graphendatei und deren Eigenschaften ein
     * @param v Knoten
     * @param writer BufferedWriter
     * @throws IOException
     **/  
    private void schreibeKnoten(Knoten v, BufferedWriter writer) throws IOException {
        // Line format is "knoten=<farbNr>;<x>;<y>;", for example "knoten=2;10.5;20.0;". The loader
        // ends every field at a ';', so the final ';' is required.
        writer.write(KNOTEN + v.getFarbNr() + ";");        
        writer.write(v.getPosition().getX() + ";" + v.getPosition().getY() + ";\n");
    }   
    
    /**
     * Fügt eine neue Kante in die Graphendatei und deren Eigenschaften ein
     * @param e BezierKante
     * @param writer BufferedWriter
     * @throws IOException
     **/    
    private void schreibeKanten(BezierKante e, BufferedWriter writer) throws IOException {
        // Line format is start;end;farbNr, then four x;y pairs, then the length. That makes 12
        // fields, each ending in ';', and GraphLoader.fuegeKanteEin reads them in this order.
        writer.write(KANTE + e.startKnotenNr + ";" + e.endKnotenNr + ";");        
        writer.write(e.getFarbNr() + ";");

        Point2D[] p = e.getRelativePunkte();
        // Assumes getRelativePunkte returns at least four points. Exactly four are written because
        // the loader reads exactly four.
        for (int i = 0; i < 4; i++) {
            writer.write(p[i].getX() + ";" + p[i].getY() + ";");            
        }        
        writer.write(e.getLaenge() + ";\n");               
    }   
       
    /**
     * Schreibt den Graph in die angegebene Datei
     * @param graph DisplayGraph
     * @param datei File
     * @throws IOException
     **/
    public void speichereGraph(DisplayGraph graph, File datei) throws IOException {
        // With a null graph or file the method does nothing and throws nothing.
        if (graph == null || datei == null) return;
        // An existing file is overwritten, not appended to. Both writers are closed on every way
        // out; closing the BufferedWriter flushes the buffered data into the file.
        try (FileWriter fileWriter = new FileWriter(datei);
                BufferedWriter bufferedWriter = new BufferedWriter(fileWriter)) {

            // Sections must follow the order the loader expects: header, typ, n, nodes, m, edges.
            bufferedWriter.write(KOPF + "\n");                             
            bufferedWriter.write(TYP); 
            // Three flag digits follow without separators, for example "typ=101" for directed edges,
            // no multi edges and arbitrary nodes. The loader reads them by position.
            bufferedWriter.write(graph.isTypGerichteteKanten()  ? "1" : "0"); 
            bufferedWriter.write(graph.isTypMultiKanten()       ? "1" : "0");
            bufferedWriter.write((graph.isTypKnotenBeliebig()   ? "1" : "0") + "\n");                
            int n = graph.getN();
            bufferedWriter.write(KNOTENZAHL + n + "\n"); 
            // All nodes are written before the edge count, because edge lines refer to node numbers
            // and the loader inserts edges only after all nodes.
            for (int i = 0; i < n; i++) {
                schreibeKnoten(graph.getKnoten(i), bufferedWriter);
            }                                      

            int m = graph.getM();
            bufferedWriter.write(KANTENZAHL + m + "\n");                
            for (int i = 0; i < m; i++) {
                schreibeKanten(graph.getKante(i), bufferedWriter);     
            }                 
        }
    }
    
    
    /**
     * Speichert den Graph in einer Datei
     * @param graph
     **/   
    public void speichereGraph(DisplayGraph graph) {
        if(showSaveDialog(parent) != JFileChooser.APPROVE_OPTION) return;
        // The extension is added only if it is missing, for example "netz" becomes "netz.graph".
        // The check is case-sensitive, so "netz.GRAPH" becomes "netz.GRAPH.graph".
        File datei = new File(graphDateiFilter.addExtension(getSelectedFile().getAbsolutePath()));             
        String fehler = null;
        try {
            speichereGraph(graph, datei);                           
        } catch (IOException e) {
            fehler =  "Beim Schreiben der Daten ist ein Fehler aufgetreten.";
        } finally { 
            if (fehler != null) {
                JOptionPane.showMessageDialog(null, fehler, "Problem", 
                        JOptionPane.ERROR_MESSAGE);
            } 
        }       
    }  
    

    /**  
     * Erstellt einen Filter, welcher nur Graphen-Daten anzeigt und einliest
     **/
    private class GraphDateiFilter extends FileFilter {          
	    
	    /**
	     * Prüft, ob die Datei angezeigt wird
	     * @param datei File
	     * @return boolean
	     **/
        public boolean accept(File datei) {
            // The comparison is case-sensitive, so "netz.GRAPH" is not listed.
            return datei.isDirectory() || datei.getName().endsWith(ENDUNG);
        }

	    /**
	     * Beschreibung der Datei
	     * @return String
	     **/
        public String getDescription() {
            return BESCHREIBUNG;
        }
        
        /**
         * Hängt die Endung an den Dateinamen an, falls sie fehlt
         * @param fileName String
         * @return String
         **/  
        public String addExtension(String fileName) {
            if (!fileName.endsWith(ENDUNG)) {
                fileName = fileName.concat(ENDUNG);       		
            }
            return fileName;
        }
    } // GraphDateiFilter
    
    /**  
     * Ein Icon wird dem FileChooser für Dateien der richtigen Endung hinzugefügt
     **/ 
    private class GraphDateiAnsicht extends FileView {
	    /**
	     * Loaded once per view and shared by every matching file.
	     */
	    ImageIcon icon = Settings.getGraphIcon();
        
        /**
         * Beschreibung der Datei
         * @param datei File
         * @return String
         **/  
        public String getDescription(File datei) {
	        return super.getDescription(datei);
	    }
        
        /**
         * Icon der Datei
         * @param datei File
         * @return Icon
         **/      
        public Icon getIcon(File datei) {           
            // Returning null leaves the choice of icon to the look and feel, so other files keep
            // their usual icon.
            if(datei.getName().endsWith(ENDUNG)) {
	            return icon;
	        } else {
	            return null;
	        }
	    }    
        
        /**
         * Name der Datei
         * @param datei File
         * @return String
         **/        	
        public String getName(File datei) {
	        return super.getName(datei);
	    }        	
        	
        /**
         * Typ der Beschreibung der Datei
         * @param datei File
         * @return String
         **/        	
        public String getTypeDescription(File datei) {
	        return super.getTypeDescription(datei);	
	    }    
        
        /**
         * Gibt an, ob die Datei durchsucht werden kann
         * @param datei File
         * @return Boolean
         **/        	
        public Boolean isTraversable(File datei) {
        	return super.isTraversable(datei);	
    	}             
    } // GraphDateiAnsicht
} // GraphDatei
