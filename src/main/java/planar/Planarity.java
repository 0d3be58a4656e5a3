/*
 * Runs the planarity puzzle. newInstance builds a crossing-free graph and records its node
 * positions as the solution. It then scatters the nodes to add crossings and keeps those scattered
 * positions so that a restart can return to them. While the player drags nodes, clickOnGraph
 * counts moves and getText counts and caches the current crossings, and isReady reports a solved
 * board once that cached count is zero. checkResponseWithTime turns the elapsed seconds and the
 * move count into points for a highscore entry.
 */
package planar;

import common.Coordinator;
import common.GeneralGame;
import common.Settings;

import graphen.DisplayGraph;
import graphen.GraphPanel;
import graphen.Knoten;

import highscore.HighscoreCoordinator;
import highscore.HighscoreGame;

import java.awt.geom.Point2D;
import java.text.MessageFormat;
import java.util.Vector;

public class Planarity extends GeneralGame implements HighscoreGame
{
	
	// Bonuspunkte pro eingesparter Verschiebung
	private static final int FAKTOR_VERSCHIEBUNGEN = 20;
	
	
	
	public Planarity( Coordinator coordinator )
	{
		super( coordinator );
	}
	
	
	
	public String[] getAnimationsStrings()
	{
		return null;
	}
	
	
	public void showSolution()
	{
		// Puts every node back on the crossing-free position stored in newInstance or useSolution,
		// then moves the edge ends to match, since node positions alone do not move the edges.
		for ( int i = 0; i < graph.getN(); i++ )
			graph.getKnoten( i ).setPosition( ((Point2D[]) solution)[i] );
		
		GraphPlanar.verschiebeKanten( graph );
	}

	
	public String getKey()
	{
		return "planar";
	}
	
	
	public int getAktion()
	{
		return GraphPanel.SPIEL | GraphPanel.VERSCHIEBEN;
	}
	

	
	
	/**
	 * Counts selections of a node that differs from the previously marked one; newInstance,
	 * useGraph and sameInstance reset it to zero.
	 */
	private int anzahlVerschiebungen;
	private Point2D[] gemischtePositionen;
	/**
	 * Set only by getText, and isReady reads only this cached value, so the solved check reflects
	 * the board as of the last getText call.
	 */
	private int anzahlKreuzungen;


	protected String getText()
	{
		if ( getGraph() == null )
			return null;
		anzahlKreuzungen = GraphPlanar.getAnzahlKreuzungen( getGraph());
		String text;
		if ( anzahlKreuzungen == 0 )
			text = Settings.props.getProperty( "nocross", "no crossing" );
		else if ( anzahlKreuzungen == 1 )
			text = "1 "+Settings.props.getProperty( "crossing", "crossing" );
		else 
			text = anzahlKreuzungen+" "+Settings.props.getProperty( "crossings", "crossings" );
		return text;
	}


	// Leer, da newInstance die Instanz erzeugt
	protected void createNewInstance( int n )
	{
		
	}

	
	protected void sameInstance()
	{
		// A restart puts the nodes back on the scattered start positions and clears the move
		// count, while the stored solution stays unchanged.
		for ( int i = 0; i < graph.getN(); i++ )
			getGraph().getKnoten( i ).setPosition( gemischtePositionen[i] );
		GraphPlanar.verschiebeKanten( graph );
		
		anzahlVerschiebungen = 0;
	}


	protected void useGraph()
	{
		// Positionen merken und diese wiederherstellen, wenn das Spiel neu gestartet wird.
		// Anzahl der Verschiebungen zuruecksetzen.
		gemischtePositionen = new Point2D[ getGraph().getN() ];
		for ( int i = 0; i < graph.getN(); i++ )
			gemischtePositionen[i] = graph.getKnoten( i ).getPosition();
		anzahlVerschiebungen = 0;
	}


	// Leer, die Loesung wird in newInstance gesetzt
	protected void computeSolution()
	{
		
	}


	
	public void checkResponseWithTime( long seconds )
	{
		int n = graph.getN();
		
		// Zeitpunkte: 500 Punkte bis n^2/20 Sekunden, danach linear fallend bis 0 Punkte bei 24n Sekunden
		double punkteZeit = 0;
		// For n = 10, t_500 = 5 and t_0 = 240, so 122 seconds give 500 - 500/235*117 ≈ 251 time
		// points, and 240 seconds or more give none.
		double t_0 = 24*n;
		double t_500 = n*n/20.0;
		if ( seconds <= t_500 )
			punkteZeit = 500;
		else if ( seconds < t_0 )
		{
			double anstieg = 500.0/(t_0-t_500); 
			punkteZeit = 500-anstieg*(seconds-t_500);
		}
		
		// Anzahl der Verschiebungen
		// 500 Punkte bei hoechstens n-3 Verschiebungen, 
		// danach linear fallend bis 0 Punkte bei 6n-40 Verschiebungen
		double punkteVerschiebungen = 0;
		// For n = 10, v_500 = 7 and v_0 = 20, so 13 moves give (500/-13)*13 - (500/-13)*20 ≈ 269
		// points. For n of 7 or less, v_0 is not above v_500, so any count above n-3 scores 0
		// here.
		double v_0 = 6*n-40;
		double v_500 = n-3;
		if ( anzahlVerschiebungen <= v_500 )
			punkteVerschiebungen = 500;
		else if ( anzahlVerschiebungen < v_0 )
		{
			double anstieg = 500.0/(v_500-v_0);
			punkteVerschiebungen = anstieg*anzahlVerschiebungen-anstieg*v_0;
		}
		
		// Bonuspunkte...
		// 20 Punkte pro "Sparverschiebung"
		double punkteBonus = 0;
		// For n = 10 and 5 moves, this adds (7-5)*20 = 40 to the full 500 move points.
		if ( anzahlVerschiebungen < n-3 )
			punkteBonus = (n-3-anzahlVerschiebungen)*FAKTOR_VERSCHIEBUNGEN;
		
		int punkte = (int) Math.round( punkteZeit+punkteVerschiebungen+punkteBonus );
		
		Object[] params = { ""+seconds, ""+anzahlVerschiebungen, ""+punkte };
		String message = MessageFormat.format( Settings.props.getProperty( "planar.rating", "{0} Seconds, {1} Moves, {2} Points" ), params );
		
		((HighscoreCoordinator) coordinator).highscoreEintrag( punkte, message );
	}


	
	protected boolean isButtonEnabled()
	{
		return false;
	}


	protected Vector clickOnGraph( Vector alteMarkierung, Vector neueMarkierung, Point2D punkt )
	{
		// A move is counted only when a node is selected and it is not the node held in the old
		// marking, so grabbing the same node again adds nothing.
		if ( neueMarkierung != null && neueMarkierung.elementAt( 0 ) instanceof Knoten )
		{
			if ( alteMarkierung == null )
				anzahlVerschiebungen++;
			else if ( alteMarkierung.elementAt(0) != neueMarkierung.elementAt(0) ) 
				anzahlVerschiebungen++;
			return firstElement( neueMarkierung, showAdjazenteKanten );
		}
		return null;
	}
	
	
	public void newInstance( int n )
	{
		super.newInstance( n );
		this.graph = GraphPlanar.getPlanarenGraphen( n );
		solution = new Point2D[ n ];
		for ( int i = 0; i < n; i++ )
			((Point2D[]) solution)[i] = graph.getKnoten( i ).getPosition();
		solutionComputed = true;
		GraphPlanar.erhoeheKreuzungszahl( graph );		
		gemischtePositionen = new Point2D[n];
		for ( int i = 0; i < n; i++ )
			gemischtePositionen[i] = graph.getKnoten( i ).getPosition();
		anzahlVerschiebungen = 0;
	}
	
	
	
	public void appendInstanzString( StringBuffer query )
	{
		// Writes x_y_ for each node at its scattered start position, then start_end_ for each
		// edge; instanceStringToGraph reads the edges back from token 2n on, in the same order.
		Point2D[] punkte = gemischtePositionen;
		for ( int i = 0; i < punkte.length; i++ )
			query.append( punkte[i].getX()+"_"+punkte[i].getY()+"_" );
		for ( int i = 0; i < graph.getM(); i++ )
			query.append( graph.getKante( i ).getStartKnotenNr()+"_"+graph.getKante( i ).getEndKnotenNr()+"_" );
	}

	public void appendLoesungString( StringBuffer query )
	{
		Point2D[] punkte = (Point2D[]) solution;
		for ( int i = 0; i < punkte.length; i++ )
			query.append( punkte[i].getX()+"_"+punkte[i].getY()+"_" );
	}

	public void useSolution( String solutionString )
	{
		if ( solutionString == null || solutionString.length() == 0 )
			return;
		
		// Tokens are split on whitespace or underscores and taken as x,y pairs; an odd last token
		// is dropped by the integer division.
		String[] temp = solutionString.split( "[\\s_]" );
		solution = new Point2D[ temp.length/2 ];
		for ( int i = 0; i < solution.length; i++ )
			solution[i] = new Point2D.Double( Double.parseDouble( temp[2*i] ), Double.parseDouble( temp[2*i+1] ));
		useSolution( solution );
	}
	
	
	/** 
	 * Liest zusaetzlich die Kanten aus dem Instanzstring.
	 */
	public DisplayGraph instanceStringToGraph( int n, String[] instanzStrings )
	{
		DisplayGraph graph = super.instanceStringToGraph( n, instanzStrings );
		// Tokens 0 to 2n-1 hold node coordinates, so edge pairs start at index 2n and are read two
		// at a time.
		for ( int i = graph.getN()*2; i < instanzStrings.length; i+=2 )
		{
			int v1 = Integer.parseInt( instanzStrings[i] );
			int v2 = Integer.parseInt( instanzStrings[i+1] );
			graph.fuegeKanteHinzu( v1, v2, 0 );	// Kantengewicht ist immer 0
		}
		return graph;
	}



	public boolean isReady()
	{
		return anzahlKreuzungen == 0;
	}

	
}
