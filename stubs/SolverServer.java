/*
 * Stand-in (Ersatz) fuer den Solver-Server aus common.SolutionThread, der hier nicht zu haben ist.
 * Er kennt nur das Spiel steiner und hoert nur auf 127.0.0.1. Start mit
 *   java stubs/SolverServer.java PORT
 * und die Spiele mit -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT, damit ihre Anfrage nach
 * solver.txt hier ankommt; die Antwort darauf leitet die Anfrage nach der Loesung hierher.
 * Die Steinerpunkte sind eine Heuristik, keine exakte Loesung: solange es den Baum verkuerzt, kommt
 * der Fermatpunkt zweier Baumkanten mit gemeinsamem Ende hinzu, der ihn am meisten verkuerzt.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SolverServer {

	/** Die Koordinaten kommen mit diesem Faktor skaliert, wie in SolutionThread.run */
	private static final double FAKTOR = 10000;

	public static void main(String[] args) throws IOException {
		int port = Integer.parseInt(args[0]);
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", austausch -> antworte(austausch, port));
		server.start();
		System.out.println("SolverServer listening on 127.0.0.1:" + port);
	}

	private static void antworte(HttpExchange austausch, int port) throws IOException {
		if (austausch.getRequestURI().getPath().endsWith("solver.txt")) {
			sende(austausch, 200, "solver.steiner=http://127.0.0.1:" + port + "/solver?\n");
			return;
		}
		String query = austausch.getRequestURI().getRawQuery();
		int instanz = query == null ? -1 : query.indexOf("instance=");
		if (instanz < 0) {
			sende(austausch, 404, "");
			return;
		}
		List<double[]> punkte = new ArrayList<>();
		String[] werte = query.substring(instanz + "instance=".length()).split("_");
		for (int i = 0; i + 1 < werte.length; i += 2)
			punkte.add(new double[] { Double.parseDouble(werte[i]) / FAKTOR, Double.parseDouble(werte[i + 1]) / FAKTOR });
		int terminale = punkte.size();
		StringBuilder antwort = new StringBuilder();
		for (double[] punkt : steinerPunkte(punkte).subList(terminale, punkte.size()))
			antwort.append(punkt[0]).append('_').append(punkt[1]).append('_');
		sende(austausch, 200, antwort.toString());
	}

	/** Fuegt den Punkten Steinerpunkte hinzu, solange einer den minimalen Spannbaum verkuerzt. */
	private static List<double[]> steinerPunkte(List<double[]> punkte) {
		while (punkte.size() > 2) {
			int[] vater = spannbaum(punkte);
			// ein Gewinn unter einem Tausendstel, einer Einheit der Laenge im Spiel, zaehlt nicht
			double laenge = laenge(punkte, vater), besteLaenge = laenge - 1e-3;
			double[] bester = null;
			for (int v = 0; v < punkte.size(); v++) {
				List<Integer> nachbarn = new ArrayList<>();
				for (int w = 0; w < punkte.size(); w++)
					if (vater[w] == v || vater[v] == w)
						nachbarn.add(w);
				for (int i = 0; i < nachbarn.size(); i++)
					for (int j = i + 1; j < nachbarn.size(); j++) {
						double[] f = fermatPunkt(punkte.get(nachbarn.get(i)), punkte.get(v), punkte.get(nachbarn.get(j)));
						if (f == null)
							continue;
						punkte.add(f);
						double neu = laenge(punkte, spannbaum(punkte));
						punkte.remove(punkte.size() - 1);
						if (neu < besteLaenge) {
							besteLaenge = neu;
							bester = f;
						}
					}
			}
			if (bester == null)
				break;
			punkte.add(bester);
		}
		return punkte;
	}

	/** Der minimale Spannbaum nach Prim: vater[i] ist der Nachbar, ueber den i angeschlossen ist, -1 fuer 0. */
	private static int[] spannbaum(List<double[]> punkte) {
		int n = punkte.size();
		int[] vater = new int[n];
		double[] abstand = new double[n];
		boolean[] drin = new boolean[n];
		Arrays.fill(abstand, Double.MAX_VALUE);
		abstand[0] = 0;
		vater[0] = -1;
		for (int k = 0; k < n; k++) {
			int u = -1;
			for (int i = 0; i < n; i++)
				if (!drin[i] && (u < 0 || abstand[i] < abstand[u]))
					u = i;
			drin[u] = true;
			for (int i = 0; i < n; i++)
				if (!drin[i] && abstand(punkte.get(u), punkte.get(i)) < abstand[i]) {
					abstand[i] = abstand(punkte.get(u), punkte.get(i));
					vater[i] = u;
				}
		}
		return vater;
	}

	private static double laenge(List<double[]> punkte, int[] vater) {
		double summe = 0;
		for (int i = 1; i < vater.length; i++)
			summe += abstand(punkte.get(i), punkte.get(vater[i]));
		return summe;
	}

	/**
	 * Der Punkt mit der kleinsten Abstandssumme zu a, b und c (Weiszfeld-Iteration vom Schwerpunkt
	 * aus), oder null, wenn der Winkel bei b 120 Grad oder mehr ist.
	 */
	private static double[] fermatPunkt(double[] a, double[] b, double[] c) {
		double ax = a[0] - b[0], ay = a[1] - b[1], cx = c[0] - b[0], cy = c[1] - b[1];
		if ((ax * cx + ay * cy) / Math.hypot(ax, ay) / Math.hypot(cx, cy) <= -0.5)
			return null;
		double[][] ecken = { a, b, c };
		double[] f = { (a[0] + b[0] + c[0]) / 3, (a[1] + b[1] + c[1]) / 3 };
		for (int schritt = 0; schritt < 200; schritt++) {
			double x = 0, y = 0, gewicht = 0;
			for (double[] ecke : ecken) {
				double d = abstand(ecke, f);
				if (d < 1e-12)
					return ecke.clone();
				x += ecke[0] / d;
				y += ecke[1] / d;
				gewicht += 1 / d;
			}
			f = new double[] { x / gewicht, y / gewicht };
		}
		return f;
	}

	private static double abstand(double[] p, double[] q) {
		double dx = p[0] - q[0], dy = p[1] - q[1];
		return Math.sqrt(dx * dx + dy * dy);
	}

	private static void sende(HttpExchange austausch, int status, String text) throws IOException {
		byte[] daten = text.getBytes(StandardCharsets.UTF_8);
		austausch.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
		austausch.sendResponseHeaders(status, daten.length == 0 ? -1 : daten.length);
		try (OutputStream aus = austausch.getResponseBody()) {
			aus.write(daten);
		}
	}
}
