/*
 * Holds the application name as a shared public string constant.
 */
package app;

public class Constants {
	public static final String appName = "Jogo Palavras";
}
