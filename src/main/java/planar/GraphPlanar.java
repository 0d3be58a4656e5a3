package planar;

import graphen.BezierKante;
import graphen.DisplayGraph;
import graphen.GraphWerkzeuge;
import graphen.Kante;
import graphen.KantenLaengeSortierer;
import graphen.Knoten;

import java.awt.geom.Point2D;

public class GraphPlanar
{


	public static DisplayGraph getPlanarenGraphen( int n )
	{
		// Abstand, so dass viele Kanten eingefuegt werden koennen, ohne dass es Schnittpunkte gibt
		double abstand = (30/n+2)*Knoten.getRADIUS();
		DisplayGraph graph = GraphWerkzeuge.erstelleKnotenZufaelligAbstand( n, abstand );
		// Edges are tried in this order and the first one inserted wins, so this order decides
		// which edges survive.
		Kante[] kanten = KantenLaengeSortierer.getSortierteKanten( graph );
		
		for ( int i = 0; i < kanten.length; i++ )
		{
			// The candidate is added first so that it sits at index getM()-1, which the test and
			// the removal below rely on.
			graph.fuegeKanteHinzu( kanten[i].getStartKnotenNr(), kanten[i].getEndKnotenNr(), 0 );
			// Ueberpruefen, ob Kanten sich schneiden:
			// (Konstruierter Fall, dass Ecke und Kante zusammenfallen, kommt nicht vor, 
			// da sie sich dann ja nicht kreuzen und somit nicht weiter betrachtet werden)
			boolean kreuzungenVorhanden = false;
			// Only earlier edges are compared, and accepted edges never cross each other, so the
			// result has no crossings.
			for ( int j = 0; j< graph.getM()-1; j++ )
				if ( kantenKreuzenSich( graph, j, graph.getM()-1 ))
					kreuzungenVorhanden = true;
			if ( kreuzungenVorhanden )
				graph.loescheKante( graph.getM()-1 );
		}
		
		return graph;
	}

	
	public static void erhoeheKreuzungszahl( DisplayGraph graph )
	{
		int n = graph.getN();
		DisplayGraph g = GraphWerkzeuge.erstelleKnotenImKreis( n, GraphWerkzeuge.GROSSER_RADIUS, true );
		// Neue Knotenpositionen:
		for ( int i = 0; i < n; i++ )
			graph.getKnoten( i ).setPosition( g.getKnoten( i ).getPosition() );
		// nun permutieren und schauen, ob Kreuzungen groesser geworden sind
		int kreuzungszahl = GraphPlanar.getAnzahlKreuzungen( graph );
		// A swap is kept unless the count drops below the count measured before this loop. Equal
		// counts are kept.
		for ( int i = 0; i < 100; i++ )
		{
			int nr1 = (int) (Math.random()*n);
			int nr2 = (int) (Math.random()*n);
			// Equal indices skip the swap but still use up one of the 100 tries.
			if ( nr1 != nr2 )
			{
				Point2D tausch = graph.getKnoten( nr1 ).getPosition();
				graph.getKnoten( nr1 ).setPosition( graph.getKnoten( nr2 ).getPosition() );
				graph.getKnoten( nr2 ).setPosition( tausch );
				int neueKreuzungszahl = GraphPlanar.getAnzahlKreuzungen( graph );
				// Tausch rueckgaengig machen, wenn die Kreuzungszahl gesunken ist
				if ( neueKreuzungszahl < kreuzungszahl )
				{
					// Undo the swap: tausch still holds the old position of nr1.
					graph.getKnoten( nr2 ).setPosition( graph.getKnoten( nr1 ).getPosition() );
					graph.getKnoten( nr1 ).setPosition( tausch );
				}
			}
		}
		// Kanten muessen auch verschoben werden
		verschiebeKanten( graph );
	}
	
	
	
	// Knotenpositionen haben sich geaendert, also die Kantenpositionen entsprechend setzen:
	public static void verschiebeKanten( DisplayGraph graph )
	{
		for ( int i = 0; i < graph.getM(); i++ )
		{
			BezierKante e = graph.getKante( i );
			e.verschiebeEndknoten( e.getStartKnotenNr(), graph.getKnoten( e.getStartKnotenNr() ).getPosition() );
			e.verschiebeEndknoten( e.getEndKnotenNr(), graph.getKnoten( e.getEndKnotenNr() ).getPosition() );
		}
	}
	
	
	
	// Verkleinert den Graph (zum Mittelpunkt hin) um den Faktor neueGroesse.
	public static void verkleinereGraph( DisplayGraph graph, double neueGroesse )
	{
		// Scales toward the centre. With a factor of 0.8: 0 becomes 0.1, 1 becomes 0.9, and 0.5
		// stays 0.5.
		double abstand = (1-neueGroesse)/2;
		for ( int i = 0; i < graph.getN(); i++ )
		{
			Point2D punkt = graph.getKnoten( i ).getPosition();
			punkt = new Point2D.Double( punkt.getX()*neueGroesse+abstand, punkt.getY()*neueGroesse+abstand );
			graph.getKnoten( i ).setPosition( punkt );
		}
		GraphPlanar.verschiebeKanten( graph );
	}
	
	
	
	// Vergroessert den Abstand aller Knoten.
	// Vergroessert (vom Mittelpunkt aus) zur angegebenen Groesse, solle der Graph nicht mehr komplett
	// innerhalb des Einheitsquadrats liegen, wird er nicht vergroessert und der Wert ist falsch.
	public static boolean vergroessereGraph( DisplayGraph graph, double neueGroesse )
	{
		// New positions are collected first so that nothing moves if any node would leave the
		// square.
		double[] neuX = new double[ graph.getN() ];
		double[] neuY = new double[ graph.getN() ];
		for ( int i = 0; i < graph.getN(); i++ )
		{
			Point2D punkt = graph.getKnoten( i ).getPosition();
			// Scales about (0.5, 0.5). With 1.2: 0.1 becomes 0.02 and is kept; 0.05 becomes -0.04
			// and is rejected.
			neuX[i] = (punkt.getX()-0.5)*neueGroesse+0.5;
			neuY[i] = (punkt.getY()-0.5)*neueGroesse+0.5;
			if ( neuX[i] <= 0 || neuX[i] >= 1 || neuY[i] <= 0 || neuY[i] >= 1 )
				return false;
		}
		for ( int i = 0; i < graph.getN(); i++ )
			graph.getKnoten( i ).setPosition( new Point2D.Double( neuX[i], neuY[i] ));
		verschiebeKanten( graph );
		return true;
	}
	
	
	
	
	// Vergroessert den Graph, damit er insgesamt 20 Prozent groesser ist. 
	// Bei Bedarf wird er aber nur so weit vergroessert, dass
	// der Rand (!) mit dem Rand des Quadrates uebereinstimmt, mindestens ein Knoten also einen Randabstand von 0 (ohne Kantenbreite) hat.
	public static void vergroessereGraph( DisplayGraph graph )
	{
		// Fallback: each axis is stretched separately onto [0,1], so the aspect ratio can change.
		if ( vergroessereGraph( graph, 1.2 ))
			return;
		
		// Start values are inverted, so the first node sets both bounds. This assumes positions
		// lie in [0,1].
		double xMin = 1, xMax = 0, yMin = 1, yMax = 0;
		for ( int i = 0; i < graph.getN(); i++ )
		{
			Point2D punkt = graph.getKnoten( i ).getPosition();
			double x = punkt.getX();
			double y = punkt.getY();
			if ( x > xMax )
				xMax = x;
			if ( x < xMin )
				xMin = x;
			if ( y > yMax )
				yMax = y;
			if ( y < yMin )
				yMin = y;
		}
		
		double breite = xMax-xMin;
		double hoehe = yMax-yMin;
		// With a zero span the factor is 1, so all nodes on that axis end up at 0. Example:
		// xMin=0.05, xMax=0.85 gives a factor of 1.25, and 0.85 maps to 1.0.
		breite = breite == 0 ? 1 : 1/breite;
		hoehe = hoehe == 0 ? 1 : 1/hoehe;
		for ( int i = 0; i < graph.getN(); i++ )
		{
			Point2D punkt = graph.getKnoten( i ).getPosition();
			punkt = new Point2D.Double( (punkt.getX()-xMin)*breite, (punkt.getY()-yMin)*hoehe );
			graph.getKnoten( i ).setPosition( punkt );
		}
		GraphPlanar.verschiebeKanten( graph );
	}
	
	
	
	
	
	// Zaehlt die Kreuzungen
	public static int getAnzahlKreuzungen( DisplayGraph graph )
	{
		int anzahl = 0;
		// Each unordered pair is counted once, with O(m^2) tests.
		for ( int i = 0; i < graph.getM(); i++ )
			for ( int j = 0; j < i; j++ )
				if ( kantenKreuzenSich( graph, i, j ))
					anzahl++;
		return anzahl;
	}
	
	
	
	// Bestimmt, ob sich die Kanten mit den gegebenen Nummern im aktuellen Graph kreuzen
	public static boolean kantenKreuzenSich( DisplayGraph graph, int i, int j )
	{
		int knotena = graph.getKante( i ).getStartKnotenNr();
		int knotenb = graph.getKante( i ).getEndKnotenNr();
		int knotenc = graph.getKante( j ).getStartKnotenNr();
		int knotend = graph.getKante( j ).getEndKnotenNr();
		// This also covers i==j and repeated edges.
		if ( knotena == knotenc || knotena == knotend || knotenb == knotenc || knotenb == knotend )
			return false;	// Wenn die Kanten einen gemeinsamen Knoten haben, gelten sie als nicht kreuzend.
		Point2D a = graph.getKnoten( knotena ).getPosition();
		Point2D b = graph.getKnoten( knotenb ).getPosition();
		Point2D c = graph.getKnoten( knotenc ).getPosition();
		Point2D d = graph.getKnoten( knotend ).getPosition();
		// Negated cross product of the directions; zero means parallel or collinear, including
		// overlapping segments.
		double nenner = (b.getY()-a.getY())*(d.getX()-c.getX()) - (b.getX()-a.getX())*(d.getY()-c.getY());
		if ( nenner == 0 )
			return false;	// Parallel sollen nicht als Schnitt zaehlen.
		// Intersection parameters are t=zaehler1/nenner on ab and u=zaehler2/nenner on cd. Example
		// a=(0,0), b=(1,1), c=(0,1), d=(1,0) gives nenner=2 and both numerators 1, so t=u=0.5.
		double zaehler1 = (d.getX()-c.getX())*(c.getY()-a.getY()) - (d.getY()-c.getY())*(c.getX()-a.getX());
		double zaehler2 = (b.getX()-a.getX())*(c.getY()-a.getY()) - (b.getY()-a.getY())*(c.getX()-a.getX());
		// Making the denominator positive allows the range test without dividing. Touching at an
		// endpoint counts as a crossing.
		if ( nenner < 0 )
		{
			nenner = -nenner;
			zaehler1 = -zaehler1;
			zaehler2 = -zaehler2;
		}
		return zaehler1 >= 0 && zaehler1 <= nenner && zaehler2 >= 0 && zaehler2 <= nenner;
	}
	
	
	
	
	
}
