package common;

import graphen.DisplayGraph;

import java.awt.geom.Point2D;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Properties;

/**
 * Zugriff auf den Online-Solver
 */
public class SolutionThread extends Thread {

	/** Separator bei der Kodierung des Instanz-Parameters */
	private  final static String SEP = "_";

	public static final String URL_SOLVER_PROPERTIES =
		"http://solver.example/service/solver.txt";

	private final Coordinator coordinator;
	// Spiel zur Loesung
	private final GeneralGame game;
	protected int nr;

	/** Fuegt dem Parameterstring die Knoten des Graphen an */
	public static void haengeInstanzAn(StringBuffer sb, DisplayGraph graph, int faktor) {
		sb.append(Settings.INSTANZ);
		for (int i=0; i<graph.getN(); i++) {
			Point2D punkt = graph.getKnoten(i).getPosition();
			sb.append(punkt.getX()*faktor + SEP + punkt.getY()*faktor + SEP);
		}
	}

	/** Initialisiert den Lesevorgang */
	public SolutionThread(Coordinator coordinator, GeneralGame game, int nr) {
		super();
		this.coordinator = coordinator;
		this.game = game;
		this.nr = nr;
	}

	/** Setzt das Ergebnis als Loesung am Coordinator */
	public void run() {
		DisplayGraph graph = game.getGraph();
		try {
	        Properties props = new Properties();
	        try (InputStream in = (InputStream)new URL(
			 	URL_SOLVER_PROPERTIES)
				.getContent()) {
	        	props.load(in);
	        }
			String URL_LOESUNG = props.getProperty("solver."+game.getKey());
			if ( URL_LOESUNG==null) return;

			StringBuffer buff = new StringBuffer( URL_LOESUNG);
			
			buff.append("game="+game.getKey()+"&");
			// Knoten des Graphen als Instanz anhaengen
			haengeInstanzAn(buff, graph, 10000);
			InputStream bis=(InputStream)
					  new URL( buff.toString() ).getContent();
			// in die Loesungs-Zeile uebertragen; der Reader schliesst auch bis
			try (BufferedReader dis =
				new BufferedReader( new InputStreamReader(bis))) {
				buff = new StringBuffer(""); // Wiederverwendet
				String s;
				// readLine drops line breaks, so a multi-line answer is joined without separators.
				while ( (s=dis.readLine())!=null)
					buff.append( s);
			}
			// nr lets the coordinator match the answer to this request.
			this.coordinator.uebernehmeLoesungVonOnline( buff.toString(), this.nr);
		} catch (Exception e) { e.printStackTrace(); }
	}
}
