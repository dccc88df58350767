/*
 * Checks Theme's word list and image paths: words are matched by their text, so a second word with
 * the same text leaves the first in place, and adjustPath cuts a stored image path down to the
 * folder that holds the image.
 */
package classes;

import static org.assertj.core.api.Assertions.assertThat;

import org.junit.jupiter.api.Test;

public class ThemeTest {

	@Test
	public void wordsAreKeptAndRemovedByTheirText() {
		Theme theme = new Theme("Animais");
		// The second add still returns true, yet the count stays at one and the first word's image
		// is the one kept.
		assertThat(theme.addWord(new Word("cachorro", new String[] { "ca", "chor", "ro" }, "imagens", "cao.png"))).isTrue();
		assertThat(theme.addWord(new Word("cachorro", new String[] { "ca", "cho", "rro" }, "outras", "cao.gif"))).isTrue();
		assertThat(theme.numberOfWords()).isEqualTo(1);
		assertThat(theme.getWordAt(0).getImageName()).isEqualTo("cao.png");
		assertThat(theme.removeWord("cachorro")).isTrue();
		assertThat(theme.numberOfWords()).isZero();
	}

	@Test
	public void adjustPathStripsOldPrefixAndKeepsFolder() {
		Theme theme = new Theme("Animais");
		theme.addWord(new Word("cachorro", null,
				"letra/C:/Documents and Settings/Admin/My Documents/unicamp/mc750/flash/serio/imagens/cao.png", "cao.png"));
		theme.adjustPath();
		assertThat(theme.getWordAt(0).getImagePath()).isEqualTo("imagens");
	}
}
