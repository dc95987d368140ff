/*
 * Wraps a native GPM library as a singleton: the enum constant's constructor tries to load it,
 * listen registers one listener and starts native handling, jni_callback forwards each event to
 * that listener, and stop closes native handling and frees the listener slot.
 */
package nl.sytemex.gpm;

import java.io.File;

public enum GPM {

	INSTANCE;

	private GPMEventListener listener;

	private static void loadLibrary(final String libraryName) throws UnsatisfiedLinkError
	{
		final String mappedName = System.mapLibraryName(libraryName);
		final String libraryPath = System.getProperty("java.library.path");
		if(libraryPath == null)
			throw new UnsatisfiedLinkError();
		// Checks each directory in order and loads the first file with the platform-mapped name,
		// for example libJavaGPM.so on Linux.
		for(final String directory : libraryPath.split(File.pathSeparator)) {
			final File file = new File(directory + File.separator + mappedName);
			if(file.exists()) {
				System.load(file.getAbsolutePath());
				return;
			}
		}
		throw new UnsatisfiedLinkError();
	}

	private GPM() {
		// Load failure is swallowed here; isLibraryLoaded detects it later by calling jni_ping.
		try {
			loadLibrary("JavaGPM");
		}
		catch(UnsatisfiedLinkError ignore) { }
	}

	public static boolean isLibraryLoaded() {
		try {
			GPM.INSTANCE.jni_ping();
			return true;
		}
		catch (UnsatisfiedLinkError ignore) {
			return false;
		}
	}

	public static void listen(final GPMEventListener listener) throws GPMException {
		// First of all, check if the library is loaded.
		GPM.INSTANCE.jni_ping();
		if(listener == null)
			throw new IllegalArgumentException();
		if(GPM.INSTANCE.listener != null)
			throw new IllegalStateException();
		// Set as listener and initialize.
		GPM.INSTANCE.listener = listener;
		if(! GPM.INSTANCE.jni_init()) {
			// Clears the listener so a later listen call is not rejected with
			// IllegalStateException.
			stop();
			throw new GPMException();
		}
	}

	public static void stop() {
		GPM.INSTANCE.jni_close();
		GPM.INSTANCE.listener = null;
	}

	// JNI.

	private void jni_callback(final char x, final char y, final byte buttons, final byte type, final byte modifiers) {
		listener.eventReceived(x, y, buttons, type, modifiers);
	}

	private native void jni_ping();
	private native boolean jni_init();
	private native void jni_close();

}
