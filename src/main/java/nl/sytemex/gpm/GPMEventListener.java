/*
 * Receives GPM events as raw coordinates plus bit-flag bytes, which are tested against the
 * constants below.
 */
package nl.sytemex.gpm;

public interface GPMEventListener {

	public static final byte GPM_B_LEFT = 1<<2;
	public static final byte GPM_B_MIDDLE = 1<<1;
	public static final byte GPM_B_RIGHT = 1<<0;

	/**
	 * Event type flags, one bit each, kept separate from the button bits.
	 */
	public static final byte GPM_MOVE = 1<<0;
	public static final byte GPM_DRAG = 1<<1;
	public static final byte GPM_DOWN = 1<<2;
	public static final byte GPM_UP = 1<<3;

	public void eventReceived(char x, char y, byte buttons, byte type, byte modifiers);

}
