/*
 * Asks a remote solver for a solution to the coordinator's current graph. It first loads a
 * properties file from a fixed URL and reads the solver address under "solver.Steiner". It then
 * appends the game type and the graph instance to that address as a query, downloads the reply and
 * passes the text, with nr, to the coordinator. Any exception prints a stack trace and yields
 * false.
 */
package telvafen;

import common.SolutionThread;

import graphen.DisplayGraph;

import highscore.HighscoreCoordinator;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Properties;

public class SteinerBaumOnline {
    static final String SPIEL_NAME = "game=steiner";

    protected String getSpielTyp() {
        return SPIEL_NAME;
    }

    protected void appendLoesungString (StringBuffer query, DisplayGraph graph, Object[] such){}


    protected void appendInstanzString(StringBuffer query, DisplayGraph graph) {
        SolutionThread.haengeInstanzAn(query, graph, 1);
    }

    protected void useSolution(StringBuffer buffer){
        System.out.println(buffer.toString());
    }

    public static final String URL_SOLVER_PROPERTIES = "http://www.solver-service.example/service/solver.txt";
    private final HighscoreCoordinator spiel;
    private final int nr;

    public SteinerBaumOnline(HighscoreCoordinator spiel, int nr){
        this.spiel = spiel;
        this.nr=nr;
    }

    public boolean getInternetLoesung(){
        DisplayGraph graph = spiel.getDisplayGraph();
        try {
            Properties properties = new Properties();
            // The content is cast to a stream. If the cast fails, the catch below returns false.
            try (InputStream in = (InputStream)(new URL(URL_SOLVER_PROPERTIES)).getContent()) {
                properties.load(in);
            }
            String URL_LOESUNG = properties.getProperty("solver.Steiner");
            // A missing key ends the call before any request is sent to the solver.
            if (URL_LOESUNG == null) { return false; }

            StringBuffer query = new StringBuffer(URL_LOESUNG);
            // Einstellungen
            query.append(getSpielTyp() + "&");

            // Instanz
            SolutionThread.haengeInstanzAn(query, graph, 10000);

            StringBuffer buffer = new StringBuffer();
            try (BufferedInputStream bis =
                    new BufferedInputStream((InputStream) (new URL(query.toString())).getContent())) {
                int read;
                // read returns -1 at end of stream. Each byte becomes one char, so no charset
                // decoding takes place.
                while ((read=bis.read())>-1){
                    buffer.append((char)read);
                }
            }

            // Reached only when both downloads succeed.
            spiel.uebernehmeLoesungVonOnline(buffer.toString(), nr);
            return true;
        } catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

}
