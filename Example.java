import nl.sytemex.gpm.GPM;

public class Example {

	public static void main(String[] args) throws Exception {
		System.out.println("Library loaded: " + GPM.isLibraryLoaded());
		GPM.listen((x, y, buttons, type, modifiers) -> System.out.println(
			(int) x + "," + (int) y + " buttons " + buttons + " type " + type + " modifiers " + modifiers));
		System.in.read();
		GPM.stop();
	}

}
