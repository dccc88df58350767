package app;

import gui.WordWindow;

public class Main {
	/**
	 * This method calls the WordWindow frame
	 */
	public static void main(String[] args) {
		// The window is fully built before it is made visible.
		WordWindow win = new WordWindow();
		win.setVisible(true);
	}
}
