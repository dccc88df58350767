/*
 * Groups Word objects under a theme name and is serialized within the saved theme list. Equality
 * is by name only and matches either a Theme or a bare String, so callers find a theme by building
 * a throwaway Theme and calling indexOf.
 */
package classes;

import java.io.File;
import java.io.Serializable;
import java.util.Vector;

public class Theme implements Serializable {
	private static final long serialVersionUID = 4317501275082453657L;
	private String themeName;
	private Vector<Word> wordVector;

	public Theme(String themeName) {
		this.themeName = themeName;
		wordVector = new Vector<Word>();
	}

	public String getThemeName() {
		return this.themeName;
	}

	/**
	 * Word equality compares only the text, so a Word holding just the text finds the stored one.
	 */
	public boolean removeWord(String word) {
		Word wordObj = new Word(word, null, null, null);

		return wordVector.remove(wordObj);
	}

	public boolean removeWord(Word word) {
		return wordVector.remove(word);
	}

	/**
	 * A word whose text is already present is skipped, yet the call still reports true.
	 */
	public boolean addWord(Word word) {
		if (!wordVector.contains(word)) {
			return wordVector.add(word);
		}
		return true;
	}

	public Word getWordAt(int i) {
		if (i < wordVector.size()) {
			return wordVector.get(i);
		}

		return null;
	}

	public int numberOfWords() {
		return wordVector.size();
	}
	
	/**
	 * Strips a fixed prefix from each image path, then keeps only its parent directory, e.g.
	 * "img/bola.png" becomes "img".
	 */
	public void adjustPath() {
		Word palavra=null;
		for (int i=0;i<wordVector.size();i++) {
			palavra = wordVector.get(i);
			palavra.setPath(palavra.getImagePath().replace("letra/C:/Documents and Settings/Admin/My Documents/unicamp/mc750/flash/serio/", ""));
			File arq = new File(palavra.getImagePath());
			palavra.setPath(arq.getParent());
		}
	}

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof Theme) {
			return ((Theme) obj).getThemeName().equals(this.themeName);
		} else if (obj instanceof String) {
			return ((String) obj).equals(this.themeName);
		}
		return false;
	}
}
