/*
 * Runs end-to-end checks on the theme and word editor window through AssertJ Swing. Each test
 * starts from the fresh folders and sample images made in setUp, may write themes.bin with
 * store(), then launches the app with start(). Buttons, labels and dialogs are found by tooltip,
 * text or message, and dialog buttons are pressed on the event thread through answer(). Results
 * are checked in the window, in themes.bin reloaded through WordWindowMgt, or in the exported XML
 * files. A new robot is made for each test and sees only the windows opened after it was made.
 */
package gui;

import static org.assertj.core.api.Assertions.assertThat;

import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;

import org.assertj.swing.core.BasicRobot;
import org.assertj.swing.core.GenericTypeMatcher;
import org.assertj.swing.core.Robot;
import org.assertj.swing.edt.GuiActionRunner;
import org.assertj.swing.finder.JFileChooserFinder;
import org.assertj.swing.finder.JOptionPaneFinder;
import org.assertj.swing.finder.WindowFinder;
import org.assertj.swing.fixture.FrameFixture;
import org.assertj.swing.fixture.JButtonFixture;
import org.assertj.swing.fixture.JFileChooserFixture;
import org.assertj.swing.fixture.JOptionPaneFixture;
import org.assertj.swing.timing.Condition;
import org.assertj.swing.timing.Pause;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import app.Main;
import classes.Word;
import classes.WordWindowMgt;

/**
 * Drives the real window, started by app.Main, in the working folder that surefire sets under
 * target/.
 */
public class WordWindowTest {
	/**
	 * Absolute, so the image path that store() saves in each word and the path expected inside the
	 * exported figura element are the same full path.
	 */
	private static final File IMAGES = new File("imagens").getAbsoluteFile();
	/**
	 * Both the word's image label and the panel clicked to open the image chooser carry this
	 * tooltip.
	 */
	private static final String IMAGE_TIP = "Clique aqui para buscar uma nova figura";

	private Robot robot;
	private FrameFixture window;

	@BeforeEach
	public void setUp() throws Exception {
		// With no saved file, each test sees only the themes that store() writes. mkdirs recreates
		// silaba after publishWithoutGameFolderFails removes it.
		Files.deleteIfExists(Path.of("themes.bin"));
		for (String folder : new String[] { "letra", "silaba", IMAGES.getPath() }) {
			new File(folder).mkdirs();
		}
		ImageIO.write(new BufferedImage(20, 20, BufferedImage.TYPE_INT_RGB), "png", new File(IMAGES, "cao.png"));
		ImageIO.write(new BufferedImage(20, 20, BufferedImage.TYPE_INT_RGB), "jpg", new File(IMAGES, "gato.jpg"));
		// The text file sits beside the two images so the chooser test can check that only the
		// images are listed.
		Files.writeString(new File(IMAGES, "nota.txt").toPath(), "x");
		robot = BasicRobot.robotWithNewAwtHierarchy();
	}

	@AfterEach
	public void tearDown() {
		// Releases the robot and disposes the windows it opened, including the frame started by
		// Main.
		robot.cleanUp();
	}

	/**
	 * Saves the words, given as "ca-chor-ro", under the theme in themes.bin, as the editor does.
	 */
	private static void store(String theme, String... words) {
		// Each call reads themes.bin again, so later calls add their theme after the earlier ones.
		// For example, Animais then Frutas gives that order in the combo box.
		WordWindowMgt mgt = new WordWindowMgt();
		mgt.addTheme(theme);
		for (String word : words) {
			// "ca-chor-ro" becomes the word "cachorro" with syllables ca, chor, ro. Every word
			// uses cao.png.
			mgt.addWord(theme, new Word(word.replace("-", ""), word.split("-"), IMAGES.getPath(), "cao.png"));
		}
		mgt.saveData();
	}

	private void start() {
		// Main runs in the test's own JVM, and findFrame waits until a WordWindow frame shows.
		Main.main(new String[0]);
		window = WindowFinder.findFrame(WordWindow.class).using(robot);
	}

	private JButtonFixture button(String tip) {
		// Matches on the tooltip or the button text. The lookup fails unless exactly one button
		// matches.
		return window.button(new GenericTypeMatcher<JButton>(JButton.class) {
			protected boolean isMatching(JButton button) {
				return tip.equals(button.getToolTipText()) || tip.equals(button.getText());
			}
		});
	}

	/**
	 * Waits for the dialog that shows this message.
	 */
	private JOptionPaneFixture dialog(String message) {
		return JOptionPaneFinder.findOptionPane(new GenericTypeMatcher<JOptionPane>(JOptionPane.class) {
			protected boolean isMatching(JOptionPane pane) {
				// The message must equal the given text exactly. findOptionPane keeps waiting
				// until such a pane appears or its timeout ends.
				return message.equals(pane.getMessage());
			}
		}).using(robot);
	}

	/**
	 * Presses the dialog's button. Without a window manager AWT can hold a new dialog at another
	 * place than where it shows, so a robot click there may miss it.
	 */
	private void answer(JButtonFixture button) {
		GuiActionRunner.execute(() -> button.target().doClick());
		// Lets the events caused by the click finish before the next step looks at the window.
		robot.waitForIdle();
	}

	private List<String> themes() {
		return List.of(window.comboBox().contents());
	}

	private void requireWord(String text) {
		window.textBox().requireText(text);
		// The label with the image tooltip shows the current word's picture. A non-null icon, read
		// on the event thread, means an image was loaded.
		JLabel image = window.label(new GenericTypeMatcher<JLabel>(JLabel.class) {
			protected boolean isMatching(JLabel label) {
				return IMAGE_TIP.equals(label.getToolTipText());
			}
		}).target();
		assertThat(GuiActionRunner.execute(() -> image.getIcon())).isNotNull();
	}

	private void newTheme(String name) {
		button("Incluir novo tema").click();
		JOptionPaneFixture dialog = dialog("Escreva o nome do novo tema:");
		dialog.textBox().enterText(name);
		answer(dialog.okButton());
	}

	@Test
	public void startListsSavedThemesAndShowsFirstWord() {
		store("Animais", "ca-chor-ro");
		store("Frutas", "ba-na-na");
		start();
		// The order follows the store() calls, and the first theme's first word is shown with its
		// syllables joined by hyphens.
		assertThat(themes()).containsExactly("Animais", "Frutas");
		requireWord("ca-chor-ro");
	}

	@Test
	public void newThemeWithExistingNameIsListedOnce() {
		start();
		newTheme("Animais");
		// Entering the same name a second time must not add a second entry.
		newTheme("Animais");
		assertThat(themes()).containsExactly("Animais");
	}

	@Test
	public void deleteThemeEmptiesListAndDisablesButton() {
		// With no words given, store() saves an empty theme.
		store("Animais");
		start();
		button("Apagar tema acima").click();
		assertThat(themes()).isEmpty();
		button("Apagar tema acima").requireDisabled();
	}

	@Test
	public void changeThemeShowsItsFirstWordAndSpansItsWords() {
		store("Animais", "ca-chor-ro", "ga-to");
		store("Frutas", "ba-na-na", "u-va");
		start();
		window.comboBox().selectItem("Frutas");
		requireWord("ba-na-na");
		// Two words give a maximum of 1, which is the index of the last word.
		assertThat(window.scrollBar().target().getMaximum()).isEqualTo(1);
	}

	@Test
	public void addWordThroughImageChooser() {
		store("Animais");
		start();
		button("Incluir").click();
		window.textBox().enterText("ca-chor-ro");
		// With text but no image chosen, the word cannot be saved yet.
		button("Salvar").requireDisabled();
		window.panel(new GenericTypeMatcher<JPanel>(JPanel.class) {
			protected boolean isMatching(JPanel panel) {
				return IMAGE_TIP.equals(panel.getToolTipText());
			}
		}).click();
		JFileChooserFixture chooser = JFileChooserFinder.findFileChooser().using(robot);
		assertThat(chooser.target().getDialogTitle()).isEqualTo("Abrir Imagem");
		assertThat(chooser.target().getFileFilter().getDescription()).isEqualTo("Formatos suportados");
		// Four filters can be chosen, and the one selected at first is "Formatos suportados".
		assertThat(chooser.target().getChoosableFileFilters()).hasSize(4);
		chooser.setCurrentDirectory(IMAGES);
		JList<?> list = robot.finder().findByType(chooser.target(), JList.class);
		// The list may fill only after the folder change, so wait until both images appear before
		// checking the names.
		Pause.pause(new Condition("chooser lists the images") {
			public boolean test() {
				return shown(list).size() == 2;
			}
		});
		// nota.txt must be filtered out.
		assertThat(shown(list)).containsExactlyInAnyOrder("cao.png", "gato.jpg");
		answer(chooser.selectFile(new File(IMAGES, "cao.png")).approveButton());
		// Choosing an image is what enables Salvar.
		button("Salvar").requireEnabled().click();
		requireWord("ca-chor-ro");
		button("Incluir").requireEnabled();
	}

	private static List<String> shown(JList<?> list) {
		return GuiActionRunner.execute(() -> {
			List<String> names = new ArrayList<String>();
			ListModel<?> model = list.getModel();
			for (int i = 0; i < model.getSize(); i++) {
				// The chooser's list model holds File entries. Only their names are compared, on
				// the event thread.
				names.add(((File) model.getElementAt(i)).getName());
			}
			return names;
		});
	}

	@Test
	public void cancelNewWordShowsStoredWordAgain() {
		store("Animais", "ca-chor-ro");
		start();
		button("Incluir").click();
		window.textBox().enterText("ga-to");
		// Cancelling drops the typed word and shows the stored one again.
		button("Cancelar").click();
		requireWord("ca-chor-ro");
		button("Incluir").requireEnabled();
	}

	@Test
	public void browseShowsEachWord() {
		store("Animais", "ca-chor-ro", "ga-to");
		start();
		// The scrollbar value is the index of the shown word.
		window.scrollBar().scrollTo(1);
		requireWord("ga-to");
	}

	@Test
	public void deleteWordsUntilNoneLeft() {
		store("Animais", "ca-chor-ro", "ga-to");
		start();
		button("Excluir").click();
		// Deleting the shown word moves the view to the next one. After the last is gone, the text
		// is empty and Excluir is disabled.
		requireWord("ga-to");
		button("Excluir").click();
		window.textBox().requireText("");
		button("Excluir").requireDisabled();
	}

	@Test
	public void publishWritesBothFiles() throws Exception {
		// The non-ASCII syllable checks that it is written upper-cased into the XML.
		store("Animais", "ca-chor-ro", "ga-to", "le-\u00e3o");
		start();
		button("Exportar o tema para o jogo").click();
		answer(dialog("Tema exportado com sucesso").okButton());
		String xml = Files.readString(Path.of("letra/palavras.xml"));
		// Both game folders must receive identical files.
		assertThat(Files.readString(Path.of("silaba/palavras.xml"))).isEqualTo(xml);
		// The name and each syllable are expected in upper case, with the image given as the full
		// path saved by store().
		String figura = "\t\t<figura>" + new File(IMAGES, "cao.png").getPath() + "</figura>\n";
		assertThat(xml).startsWith("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<gamedata>\n\t<palavra>\n")
				.contains("\t\t<nome>CACHORRO</nome>\n" + figura + "\t\t<separacao>\n\t\t\t<silaba>CA</silaba>\n"
						+ "\t\t\t<silaba>CHOR</silaba>\n\t\t\t<silaba>RO</silaba>\n\t\t</separacao>\n")
				.contains("<nome>GATO</nome>").contains("<silaba>\u00c3O</silaba>").endsWith("\t</palavra>\n</gamedata>\n");
	}

	@Test
	public void publishWithoutGameFolderFails() throws Exception {
		store("Animais", "ca-chor-ro");
		// Files.delete fails on a non-empty folder, so any palavras.xml left there is removed
		// first. Without silaba, the export must fail.
		Files.deleteIfExists(Path.of("silaba/palavras.xml"));
		Files.delete(Path.of("silaba"));
		start();
		button("Exportar o tema para o jogo").click();
		answer(dialog("N\u00e3o foi poss\u00edvel exportar o tema").okButton());
	}

	@Test
	public void includeWithoutThemeAsksForOne() {
		start();
		button("Incluir").click();
		// Incluir with no theme asks for one; cancelling that question brings up a second message,
		// and no theme is added.
		answer(dialog("Escreva o nome do novo tema:").cancelButton());
		answer(dialog("Inclua um tema antes").okButton());
		assertThat(themes()).isEmpty();
		button("Incluir").requireEnabled();
	}

	@Test
	public void closeAsksToSaveChanges() throws Exception {
		store("Animais", "ca-chor-ro", "ga-to");
		start();
		// Deleting the file after start means only a save chosen in the close question can create
		// it again.
		Files.delete(Path.of("themes.bin"));
		button("Excluir").click();
		// Answering no must write nothing.
		answer(close().noButton());
		assertThat(new File("themes.bin")).doesNotExist();
		answer(close().yesButton());
		WordWindowMgt saved = new WordWindowMgt();
		assertThat(saved.getThemes()).containsExactly("Animais");
		// After answering yes, the reloaded file holds only the word that was not deleted, with
		// its syllables.
		assertThat(saved.getWords("Animais")).extracting(Word::getWord).containsExactly("gato");
		assertThat(saved.getWord("Animais", 0).getSyllables()).containsExactly("ga", "to");
	}

	/**
	 * Runs the frame's own window listener as a close does, without the exit that follows it,
	 * and gives the question it asks.
	 */
	private JOptionPaneFixture close() {
		WindowListener own = window.target().getWindowListeners()[0];
		// Checks that the first listener is declared inside WordWindow and is not one added by
		// Swing or the robot.
		assertThat(own.getClass().getEnclosingClass()).isEqualTo(WordWindow.class);
		// The question is a modal dialog, so windowClosing runs later on the event thread while
		// the test thread goes on to find the dialog.
		SwingUtilities.invokeLater(() -> own.windowClosing(new WindowEvent(window.target(), WindowEvent.WINDOW_CLOSING)));
		return dialog("Deseja salvar as altera\u00e7\u00f5es?");
	}
}
