/*
 * Holds a single static disabled flag, read and written through static accessors.
 */
package dev.midador;

public final class ToggleClientState {
	/**
	 * Starts false until setDisabled is called.
	 */
	private static boolean disabled;

	private ToggleClientState() {}

	public static boolean isDisabled() {
		return disabled;
	}

	public static void setDisabled(boolean value) {
		disabled = value;
	}
}
