package com.renradex;

/**
 * Old and new position of a moved element in its container.
 */
public class CMFPosition {
	/**
	 * Position before the move.
	 */
	public int oldPosition;
	/**
	 * Position after the move.
	 */
	public int newPosition;

	/**
	 * Creates position pair.
	 * @param oldPos	Position before the move.
	 * @param newPos	Position after the move.
	 */
	public CMFPosition(int oldPos, int newPos) {
		oldPosition = oldPos;
		newPosition = newPos;
	}
}
