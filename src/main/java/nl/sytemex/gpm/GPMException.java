/*
 * Checked exception thrown by GPM.listen when native initialization fails.
 */
package nl.sytemex.gpm;

public class GPMException extends Exception {

}
