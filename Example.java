/*
 * Prints whether the library loaded, prints each mouse event until standard input yields a byte,
 * then stops listening.
 */
import nl.sytemex.gpm.GPM;

public class Example {

	public static void main(String[] args) throws Exception {
		System.out.println("Library loaded: " + GPM.isLibraryLoaded());
		GPM.listen((x, y, buttons, type, modifiers) -> System.out.printf(
			"%d,%d buttons %d type %d modifiers %d%n", (int) x, (int) y, buttons, type, modifiers));
		System.in.read();
		GPM.stop();
	}

}
