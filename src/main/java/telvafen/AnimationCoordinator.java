/*
 * Runs the graph-games window: it builds the menus, switches between games such as coloring or
 * tsp, and swaps the right-hand panel between the game's panel and an animation panel. Menu
 * commands reach actionPerformed, which handles graph files, the result check and type or
 * algorithm choices. Choosing a type runs aendereSpiel, which also rebuilds the algorithm menu
 * from the new game's animation names. Picking one of those loads an Animation by reflection in
 * aendereAnimation, and closeAnimation restores the game view, so it runs before any game change.
 */
package telvafen;

import animationen.Animation;
import animationen.AnimationPanel;

import common.Coordinator;
import common.GeneralGame;
import common.Settings;

import components.MyMenuItem;

import graphen.DisplayGraph;
import graphen.GraphDatei;
import graphen.GraphPanel;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import tsp.AnimationTsp;

public class AnimationCoordinator extends Coordinator {
	/**
	 * Row indexes into MENU_ITEMS; rows 3 and 6 are filled by getMyMenuItems, and row 4 is
	 * replaced by aendereSpiel.
	 */
	private static final int INDEX_TYPE = 3; // menu.type
	private static final int INDEX_ALGO = 4; // menu.algo
	private static final int INDEX_LANG = 6; // menu.lang
	
	/**
	 * The running animation, or null while the game itself is shown; closeAnimation and the graph
	 * commands test this.
	 */
	private Animation animation;
	private AnimationPanel animationPanel = null;
	private RightPanel panel;
	/**
	 * Static, so every instance shares it; each row starts with its menu header, followed by that
	 * menu's entries.
	 */
	private static MyMenuItem[][] MENU_ITEMS = {
		{new MyMenuItem("game"), new MyMenuItem("game.new", KeyStroke.getKeyStroke(KeyEvent.VK_N, InputEvent.CTRL_MASK)), new MyMenuItem("game.again", KeyStroke.getKeyStroke(KeyEvent.VK_R, InputEvent.CTRL_MASK)), new MyMenuItem("game.exit", KeyStroke.getKeyStroke(KeyEvent.VK_F4, InputEvent.ALT_MASK)) },
		{new MyMenuItem("extra"), new MyMenuItem("extra.solution"), new MyMenuItem("extra.number", JCheckBoxMenuItem.class)},
		{new MyMenuItem("graph"), new MyMenuItem("graph.load", KeyStroke.getKeyStroke(KeyEvent.VK_O, InputEvent.CTRL_MASK)), new MyMenuItem("graph.save", KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK))},
		{new MyMenuItem("type")},
		{new MyMenuItem("algo")},
		{new MyMenuItem("info"), new MyMenuItem("info.info")},
		{new MyMenuItem("lang")}};

	@Override
	protected MyMenuItem[][] getMyMenuItems() {
		// Rebuilds the language row with one slot more than langString, because slot 0 keeps the
		// header; three languages give a row of four.
		MENU_ITEMS[INDEX_LANG] = new MyMenuItem[langString.length+1];
		MENU_ITEMS[INDEX_LANG][0] = new MyMenuItem("lang");
		for (int i=0; i<langString.length; i++)
			MENU_ITEMS[INDEX_LANG][i+1] = new MyMenuItem(langString[i]);
		MENU_ITEMS[INDEX_TYPE] = new MyMenuItem[Settings.MI_TYPE.length+1];
		MENU_ITEMS[INDEX_TYPE][0] = new MyMenuItem("type");
		for (int i=0; i<Settings.MI_TYPE.length; i++)
			MENU_ITEMS[INDEX_TYPE][i+1] = new MyMenuItem(Settings.MI_TYPE[i]+".name", KeyStroke.getKeyStroke(KeyEvent.VK_1+i, InputEvent.CTRL_MASK), JRadioButtonMenuItem.class);
		return MENU_ITEMS;
	}

	
	public AnimationCoordinator() {
		animationPanel = new AnimationPanel();
		animationPanel.setCoordinator(this);
		aendereSpiel("tsp");
	}
	

	@Override
	protected JPanel getRightPanel() {
		// Kept so that closeAnimation can put this panel back after an animation has replaced it.
		panel = new RightPanel(this, true);
		descriptionPanel = panel.getDescriptionPanel();
		interactionPanel = panel.getInteractionPanel();
		return panel;
	}
	

	@Override
	protected GeneralGame getGame() {
		return new Faerben(this);
	}
	

	@Override
	protected String getControllerName() {
		return "Graphenspiele";
	}


	public void closeAnimation() {
		if (animation==null)
			return;
		// Stops the animation first, then restores the panel, the game's click handling and the
		// algorithm menu's entry at position 1, which aendereSpiel fills with animation.self.
		animationPanel.stopAnimation();
		mainFrame.setPanelRight(panel);
		graphPanel.setAktion(GraphPanel.SPIEL);
		mainFrame.selectMenu(INDEX_ALGO, 1);
		refresh();
		// Cleared last, so the early return above makes any further call do nothing.
		animation = null;
	}

	
	public void actionPerformed(ActionEvent e) {
		// The base class handles the shared commands first; game.new then hands a running
		// animation the graph the game holds afterwards.
		super.actionPerformed(e);
		String actionCommand = e.getActionCommand();
		if (actionCommand.equals("game.new") && animation!=null)
			animation.setGraph(game.getGraph());
		if (actionCommand.equals("graph.load")) {
			GraphDatei graphDatei = new GraphDatei(mainFrame);
			DisplayGraph graph = graphDatei.ladeGraph();
			// A null result from ladeGraph ends handling without touching the current graph or
			// animation.
			if (graph==null)
				return;
			String dateiname = graphDatei.getDatei().getName();
			loadGraph(graph, dateiname);
			if (animation!=null)
				animation.setGraph(graph);
		}
		else if (actionCommand.equals("graph.save")) {
			GraphDatei graphDatei = new GraphDatei(mainFrame);
			graphDatei.speichereGraph(graphPanel.getGraph());
		}
		else if (e.getActionCommand().equals("check")) {
			// The cast requires the current game to implement AnimationGame.
			String message = ((AnimationGame)game).getResponse();
			showInfoMessage(Settings.props.getProperty("result", "result"), message);
		}
		else if (e.getActionCommand().equals("animation.self"))
			closeAnimation();
		else {
			// Type entries are matched before animation entries, and both use the key plus ".name"
			// as their command, so coloring_greedy.name starts that animation.
			for (int i=0; i<Settings.MI_TYPE.length; i++)
				if (actionCommand.equals(Settings.MI_TYPE[i]+".name")) {
					aendereSpiel(Settings.MI_TYPE[i]);
					return;
				}
			String[] aniStrings = ((AnimationGame)game).getAnimationsStrings();
			for (int i=0; i<aniStrings.length; i++)
				if (actionCommand.equals(aniStrings[i]+".name")) {
					aendereAnimation(aniStrings[i]);
					return;
				}
		}
	}
	
	
	private void aendereSpiel(String typ) {
		closeAnimation();
		// Reselecting the current type only closes the animation and keeps the game and its graph.
		if (game != null && typ.equals(game.getKey()))
			return;
		game.close();
		if (typ.equals("steiner"))
			game = new SteinerBaum(this);
		else if (typ.equals("cycles"))
			game = new LaengsteKreise(this);
		else if (typ.equals("coloring"))
			game = new Faerben(this);
		else if (typ.equals("mst"))
			game = new MinimalSpannenderBaum(this);
		else if (typ.equals("tsp"))
			game = new AnimationTsp(this);
		newGraph();
		graphPanel.setAktion(game.getAktion());
		changeTitle();
		descriptionPanel.setDescriptionKey(game.getKey()+".desc");
		
		String[] algoStrings = ((AnimationGame)game).getAnimationsStrings();
		// Slots 0 and 1 hold the header and the animation.self entry, so three animation names
		// give five items.
		MyMenuItem[] algoItems = new MyMenuItem[algoStrings.length+2];
		algoItems[0] = new MyMenuItem("algo");
		algoItems[1] = new MyMenuItem("animation.self", JRadioButtonMenuItem.class);
		for (int i=0; i<algoStrings.length; i++)
			algoItems[2+i] = new MyMenuItem(algoStrings[i]+".name", JRadioButtonMenuItem.class);
		mainFrame.changeMyMenu(INDEX_ALGO, algoItems, this);
	}
	
	
	private void aendereAnimation(String name) {
		try {
			// The class name is animationen plus the menu key, and the class needs a public
			// no-argument constructor; any failure is only printed.
			animation = (Animation)Class.forName("animationen."+name).newInstance();
			animation.setGraphPanel(graphPanel);
			animation.setGraph(graphPanel.getGraph());
			mainFrame.setPanelRight(animationPanel);
			// Zero leaves the graph panel with no action flags such as SPIEL or VERSCHIEBEN while
			// the animation runs.
			graphPanel.setAktion(0);
			animationPanel.setAnimation(animation, name);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	public static void main(String []args) {
		Thread t = new Thread() {
			public void run() {
				// The Thread serves only as a Runnable; invokeLater runs it on the Swing event
				// thread, where the window is built.
				new AnimationCoordinator();
			}
		};
		SwingUtilities.invokeLater(t);
	}
	
}
