/*
 * Owns the in-memory list of themes, which is loaded from themes.bin in the working directory at
 * construction and written back only when saveData is called. Add, remove and query methods
 * address a theme by name, building a throwaway Theme so that Theme.equals matches by name inside
 * indexOf or remove. exportToXML takes one theme's words and writes identical XML into
 * letra/palavras.xml and silaba/palavras.xml.
 */
package classes;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.util.Vector;

public class WordWindowMgt {
	private Vector<Theme> themes;

	/**
	 * loadData leaves themes null when there is no readable file, so an empty list is created
	 * here.
	 */
	public WordWindowMgt() {
		if (!loadData()) {
			themes = new Vector<Theme>();
		}
	}

	/**
	 * A name that is already present is ignored, so theme names stay unique.
	 */
	public void addTheme(String themeName) {
		int index = themes.indexOf(new Theme(themeName));
		if (index < 0) {
			themes.add(new Theme(themeName));
		}
	}

	public void removeTheme(String themeName) {
		themes.remove(new Theme(themeName));
	}

	/**
	 * An unknown theme or word is silently ignored.
	 */
	public void removeWord(String themeName, String word) {
		Theme theme = new Theme(themeName);
		int index = themes.indexOf(theme);
		if (index >= 0) {
			theme = themes.get(index);
			theme.removeWord(word);
		}
	}

	/**
	 * A missing theme is created and appended before the word is added, so this call also acts as
	 * add-theme.
	 */
	public void addWord(String themeName, Word word) {
		Theme theme = new Theme(themeName);
		int index = themes.indexOf(theme);
		if (index >= 0) {
			theme = themes.get(index);
		} else {
			themes.add(theme);
		}
		theme.addWord(word);
	}

	/**
	 * Overwrites themes.bin with the whole serialized Vector. It returns true only once close
	 * succeeds, since closing flushes the buffered stream.
	 */
	public boolean saveData() {
		ObjectOutputStream objectOut = null;
		try {
			objectOut = new ObjectOutputStream(new BufferedOutputStream(
					new FileOutputStream("themes.bin")));
			objectOut.writeObject(themes);
		} catch (IOException e) {
			System.err.println("Não foi possível gravar o arquivo\n");
			e.printStackTrace(System.err);
			try {
				if (objectOut != null) {
					objectOut.close();
				}
			} catch (IOException ioExc) {
				ioExc.printStackTrace(System.err);
			}
			return false;
		}
		try {
			objectOut.close();
			return true;
		} catch (IOException e) {
			System.err.println("Não foi possível gravar o arquivo\n");
			e.printStackTrace(System.err);
			return false;
		}
	}

	/**
	 * Returns true only when a list was read; a missing file, an incompatible class version or any
	 * read error leaves themes null.
	 */
	@SuppressWarnings("unchecked")
	private boolean loadData() {
		ObjectInputStream objectIn = null;

		try {
			objectIn = new ObjectInputStream(new BufferedInputStream(
					new FileInputStream("themes.bin")));
			themes = (Vector<Theme>) objectIn.readObject();
		} catch (ClassNotFoundException e) {
			e.printStackTrace(System.err);
		} catch (FileNotFoundException e) {
			return false;
		} catch (InvalidClassException e) {
			// Incompatible saved data: discard the old file
			try {
				// readObject threw here, so the constructor succeeded and objectIn is not null.
				// Deleting the file afterwards lets the next saveData start from a fresh list.
				objectIn.close();
			} catch (IOException ioExc) {
				ioExc.printStackTrace(System.err);
			}
			File arquivoVelho = new File("themes.bin");
			arquivoVelho.delete();
			return false;
		} catch (IOException e) {
			e.printStackTrace();
		}

		try {
			// The stream is null when themes.bin is empty or its header is unreadable.
			if (objectIn != null) {
				objectIn.close();
			}
		} catch (IOException e) {
			System.err.println("Erro ao tentar carregar o arquivo com os temas\n");
			e.printStackTrace(System.err);
		}

		// A file that could not be read leaves no themes, so the caller starts an empty list.
		return themes != null;
	}

	/**
	 * Returns false when the theme does not exist or when a file cannot be opened or written; both
	 * files are truncated on open.
	 */
	public boolean exportToXML(String themeName) {
		int idxTheme = themes.indexOf(new Theme(themeName));
		if (idxTheme >= 0) {
			Theme theme = themes.get(idxTheme);
			File letraFile = new File("letra/palavras.xml");
			File silabaFile = new File("silaba/palavras.xml");
			
			FileOutputStream outputFile=null;
			FileOutputStream silabaOutputFile=null;
			
			try {
				outputFile = new FileOutputStream(letraFile);
				silabaOutputFile = new FileOutputStream(silabaFile);
			} catch (FileNotFoundException e) {
				System.err.println("Erro ao tentar exportar o tema\n");
				e.printStackTrace(System.err);
				try {
					if (outputFile != null) {
						outputFile.close();
					}
				} catch (IOException ioExc) {
					ioExc.printStackTrace(System.err);
				}
				return false;
			}
			
			FileChannel outChannel = outputFile.getChannel();
			FileChannel silabaOutChannel = silabaOutputFile.getChannel();
			
			StringBuffer strBuffer = new StringBuffer();
			strBuffer.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
			strBuffer.append("<gamedata>\n");
			
			// Each write holds at most 10000 bytes, so every word's fragment, plus the header on
			// the first word, has to fit.
			ByteBuffer buf = ByteBuffer.allocate(10000);
			
			// For a word "bola" with syllables {"bo","la"}, directory "img" and image "bola.png",
			// the fragment holds <nome>BOLA</nome>, <figura>img/bola.png</figura> using the
			// platform separator, and the syllables BO and LA.
			for (int i=0;i<theme.numberOfWords();i++){
				strBuffer.append("\t<palavra>\n");
				
				strBuffer.append("\t\t<nome>" + theme.getWordAt(i).getWord().toUpperCase() + "</nome>\n");
				strBuffer.append("\t\t<figura>" + new File(theme.getWordAt(i).getImagePath(),theme.getWordAt(i).getImageName()).getPath() + "</figura>\n");
				strBuffer.append("\t\t<separacao>\n");
				
				for (String silaba : theme.getWordAt(i).getSyllables()) {
					strBuffer.append("\t\t\t<silaba>" + silaba.toUpperCase() + "</silaba>\n");
				}
				
				strBuffer.append("\t\t</separacao>\n");
				strBuffer.append("\t</palavra>\n");
				
				buf.put(strBuffer.toString().getBytes(StandardCharsets.UTF_8));
				buf.flip();
				
				try {
					outChannel.write(buf);
					// The same bytes go to both files
					buf.rewind();
					silabaOutChannel.write(buf);
					// Clearing the buffer and starting a new StringBuffer resets both for the next
					// word, so no bytes are written twice.
					buf.clear();
					strBuffer = new StringBuffer();
				}
				catch (IOException e){
					System.err.println("Erro ao tentar exportar o tema\n");
					e.printStackTrace(System.err);
					try {
						outputFile.close();
						silabaOutputFile.close();
					} catch (IOException ioExc) {
						ioExc.printStackTrace(System.err);
					}
					return false;
				}
			}
			
			// With no words, the header and this closing tag go out together in this last write.
			strBuffer.append("</gamedata>\n");
			
			buf.put(strBuffer.toString().getBytes(StandardCharsets.UTF_8));
			buf.flip();
			
			try {
				outChannel.write(buf);
				buf.rewind();
				silabaOutChannel.write(buf);
				outputFile.close();
				silabaOutputFile.close();
			}
			catch (IOException e){
				System.err.println("Erro ao tentar exportar o tema\n");
				e.printStackTrace(System.err);
				try {
					outputFile.close();
					silabaOutputFile.close();
				} catch (IOException ioExc) {
					ioExc.printStackTrace(System.err);
				}
				return false;
			}
			return true;
		}

		return false;
	}
	
	/**
	 * Returns null, not an empty array, when there are no themes, so callers must check for null.
	 */
	public String[] getThemes() {
		if (themes.size() == 0) {
			return null;
		}

		String[] listThemes = new String[themes.size()];
		for (int i = 0; i < themes.size(); i++) {
			listThemes[i] = themes.get(i).getThemeName();
		}

		return listThemes;
	}
	/**
	 * The theme must exist: indexOf returns -1 otherwise, and get(-1) throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public Word[] getWords(String themeName) {
		int idxTheme = themes.indexOf(new Theme(themeName));
		Theme theme = themes.get(idxTheme);

		Word[] words = new Word[theme.numberOfWords()];

		for (int i = 0; i < theme.numberOfWords(); i++) {
			words[i] = theme.getWordAt(i);
		}

		return words;
	}

	/**
	 * Same lookup rule as getWords; an index past the last word yields null from getWordAt.
	 */
	public Word getWord(String themeName, int index) {
		int idxTheme = themes.indexOf(new Theme(themeName));
		Theme theme = themes.get(idxTheme);
		
		return theme.getWordAt(index);
	}

	/**
	 * Unlike getWords, an unknown theme gives 0 instead of throwing.
	 */
	public int numberOfWords(String themeName) {
		int idxTheme = themes.indexOf(new Theme(themeName));
		if (idxTheme >= 0) {
			Theme theme = themes.get(idxTheme);
			return theme.numberOfWords();
		}
		return 0;
	}
	
	private boolean convertImage(File imageFile) {
		return false;
	}
}
