package util;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter that shows folders and the files whose names end in one of the given
 * extensions, such as ".png".
 */
public class ExtensionFilter extends FileFilter {
	private String description;
	private String[] extensions;

	public ExtensionFilter(String description, String... extensions) {
		this.description = description;
		this.extensions = extensions;
	}

	/**
	 * Folders are always accepted so the user can move through them; the extension test ignores
	 * case.
	 */
	@Override
	public boolean accept(File file) {
		if (file.isDirectory()) {
			return true;
		}
		// Only the name is lowercased, so extensions must be given in lower case, with their dot,
		// to match. With no extensions, only folders pass.
		String name = file.getName().toLowerCase();
		for (String extension : extensions) {
			if (name.endsWith(extension)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public String getDescription() {
		return description;
	}
}
