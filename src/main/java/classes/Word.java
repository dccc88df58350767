/*
 * Stores a word's text, its syllables, and the directory and file name of its picture. Equality
 * depends only on the text, so Words with different syllables or images, or a String with the same
 * text, count as equal.
 */
package classes;

import java.io.Serializable;

public class Word implements Serializable {
	private static final long serialVersionUID = 2490365085875413760L;
	private String word;
	private String[] syllables;
	private String imagePath;
	private String imageName;

	public Word(String word, String[] syllables, String imagePath,
			String imageName) {
		this.word = word;
		this.syllables = syllables;
		this.imagePath = imagePath;
		this.imageName = imageName;
	}
	
	public String getImageName() {
		return this.imageName;
	}

	public String getImagePath() {
		return this.imagePath;
	}

	public String[] getSyllables() {
		return this.syllables;
	}

	public String getWord() {
		return this.word;
	}
	
	/**
	 * Replaces only the image directory; the image name stays.
	 */
	public void setPath(String newPath) {
		this.imagePath = newPath;
	}
	
	@Override
	public boolean equals(Object obj) {
		if (obj instanceof Word) {
			return ((Word) obj).getWord().equals(word);
		} else if (obj instanceof String) {
			return ((String) obj).equals(this.word);
		}
		return false;
	}
}
