/*
 * Checked exception; catching it in exakteLoesung moves the search to the next color count.
 */
package telvafen;

public class IsNotNColorableException extends Exception {

	private static final long serialVersionUID = 1;

}
