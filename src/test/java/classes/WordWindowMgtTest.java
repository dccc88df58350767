/*
 * Checks how WordWindowMgt loads a themes.bin that it cannot read. A valid serialized list with
 * its class version changed must leave no themes and delete the file. An empty file, or one
 * holding only a stream header, must also give no themes, and a theme can still be added
 * afterwards.
 */
package classes;

import static org.assertj.core.api.Assertions.assertThat;
import static java.nio.charset.StandardCharsets.ISO_8859_1;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Vector;

import org.junit.jupiter.api.Test;

public class WordWindowMgtTest {

	/**
	 * Writes themes.bin as an older Theme class would have, by changing the serialVersionUID in
	 * the stream.
	 */
	@Test
	public void incompatibleThemesFileIsDeleted() throws Exception {
		Vector<Theme> themes = new Vector<Theme>();
		themes.add(new Theme("Animais"));
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			out.writeObject(themes);
		}
		long uid = ObjectStreamClass.lookup(Theme.class).getSerialVersionUID();
		// ISO-8859-1 maps each byte to one char and back, so the string edit and getBytes below
		// restore every other byte exactly.
		String stream = bytes.toString(ISO_8859_1);
		// ObjectOutputStream writes the UID as a big-endian long, which is ByteBuffer's default
		// order, so these 8 chars match the bytes in the stream.
		String current = new String(ByteBuffer.allocate(8).putLong(uid).array(), ISO_8859_1);
		String older = new String(ByteBuffer.allocate(8).putLong(uid + 1).array(), ISO_8859_1);
		// Without this check, a UID missing from the stream would make replace do nothing, and the
		// test would not reach the version-mismatch case.
		assertThat(stream).contains(current);
		Files.write(Path.of("themes.bin"), stream.replace(current, older).getBytes(ISO_8859_1));

		WordWindowMgt mgt = new WordWindowMgt();
		assertThat(mgt.getThemes()).isNull();
		assertThat(new File("themes.bin")).doesNotExist();
	}

	/**
	 * An empty themes.bin has no stream header; a cut one has a header but no list.
	 */
	@Test
	public void unreadableThemesFileStartsEmpty() throws Exception {
		ByteArrayOutputStream header = new ByteArrayOutputStream();
		// The ObjectOutputStream constructor writes only the stream header, and closing adds
		// nothing, so this gives a header with no list after it.
		new ObjectOutputStream(header).close();
		for (byte[] content : new byte[][] { new byte[0], header.toByteArray() }) {
			// Files.write truncates, so each pass replaces the file and the theme added in the
			// previous pass has no effect.
			Files.write(Path.of("themes.bin"), content);
			WordWindowMgt mgt = new WordWindowMgt();
			assertThat(mgt.getThemes()).isNull();
			mgt.addTheme("Animais");
			assertThat(mgt.getThemes()).containsExactly("Animais");
		}
	}
}
