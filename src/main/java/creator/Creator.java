package creator;

import common.Settings;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Main window that holds exactly one extended graph view, which fills the content pane.
 */
public class Creator extends JFrame {

	/**
	 * Serialisierungskonstante
	 */
	static final long serialVersionUID = 1L;
	
	//Graphansicht
	ErweiterteGraphAnsicht ega = new ErweiterteGraphAnsicht();
	
	public Creator() {
	
		//Komponenten setzen
		getContentPane().add(ega);
		
		//Fenstergröße setzen
		setSize(500, 500);
		
		//Anwendungstitel setzen
		setTitle(Settings.props.getProperty("create", 
				"create graphs"));
		
		//Icon f√ºr Explorer und Taskbar
		setIconImage(Settings.getGraphIcon().getImage());
		
	}
	
	/**
	 * The Thread is never started; it only serves as the Runnable that runs on the event dispatch
	 * thread.
	 */
	public static void main(String[] args) {

		//Erzeuge Runnable
		Thread r=new Thread() {
	        // The decoration flags are set first because they only affect frames created
	        // afterwards. Fitting comes after setVisible because the scroll pane has no size
	        // before then.
	        public void run() {      
	        	
	        	//Setze Look and Feel Einstellungen
	    		JFrame.setDefaultLookAndFeelDecorated(true);
	    		JDialog.setDefaultLookAndFeelDecorated(true);
	    		
	    		//Sprache laden
	    		Settings.getLangStrings();
	    		
	    		//erzeuge Creator
	    		Creator creator = new Creator();
	    		
	    		//Hauptfenster beim Schlie√üen beenden
	    		creator.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	            
	    		//Hauptfenster sichtbar machen
	    		creator.setVisible(true);
	    		
	    		//Graph in Fenster einpassen
	    		creator.ega.graphAnsichtEinpassen();
	    		
	        }
	     };
	     
	     //starte Runnable
	     SwingUtilities.invokeLater(r);
	     
	}
	
}
