package telvafen;

import common.Coordinator;

/**
 * Objects of this class compute a longest cycle in a graph.
 *
 */
public class LaengsteKreiseLoesung extends Thread {

    private final Coordinator coordinator;

    /**
     * Constructor.
     *
     * @param   coordinator
     *      The coordinator of the system.
     */
    public LaengsteKreiseLoesung(Coordinator coordinator) {
        super();
        this.coordinator = coordinator;
    }

    /**
     * Starts the thread. First, it waits one second. Then, it starts
     * the computation and returns the result using the solution
     * ready method of <code>{@link common.Coordinator}</code>.
     *             
     * @see common.Coordinator#solutionReady(Object)
     */
    public void run() {
    	try { 
			Thread.sleep(1000);
		} catch (InterruptedException e) { return; }

            // compute the longest cycle in the current graph	    	
		LongestCircleFinder circleFinder = new LongestCircleFinder(
				coordinator.getDisplayGraph().getGraph());
		// The search does not check for interruption itself; it always runs to the end, and only
		// the reporting below can be skipped.
		Integer[] objektLoesung = circleFinder.getSolution();

			// store result if computation was not interrupted
    	if (!interrupted())
    		coordinator.solutionReady(objektLoesung);
    }

}
