package gui;

import app.Constants;
import classes.Word;
import classes.WordWindowMgt;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JTextPane;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.EtchedBorder;

import util.ExtensionFilter;

/**
 * Janela para cadastrar temas e palavras do jogo.
 */
public class WordWindow extends JFrame {

	private String currentDir;
	private WordWindowMgt wordWindowMgt;

	// Caminho da imagem selecionada com o JFileChooser
	private String imageFileName;
	private String imageFilePath;

	private boolean flagAlteracao = false;

	// Componentes de interface de usuário
	private JPanel jPanel = null;
	private JLabel jLblImagem = null;
	private JLabel jLblRotImagem = null;
	private JLabel jLblTema = null;
	private JComboBox jCmbTema = null;
	private JLabel jLblPalavra = null;
	private JTextPane jTxtPPalavra = null;
	private JLabel jLblNavegacao = null;
	private JPanel jPanel1 = null;
	private JButton jButtonNovaPalavra = null;
	private JButton jButtonSalvar = null;
	private JButton jButtonExcluir = null;
	private JPanel jPanel2 = null;
	private JPanel jPanel3 = null;
	private JButton jButtonNovoTema = null;
	private JButton jButtonApagarTema = null;
	private JButton jButtonCancelar = null;
	private JScrollBar jScrollBarNavegacao = null;
	private JButton jButtonPublicar = null;

	/**
	 * Construtor. Chama os métodos para inicializar a interface e carregar os
	 * dados na janela.
	 */
	public WordWindow() {
		currentDir = System.getProperty("user.home");
		wordWindowMgt = new WordWindowMgt();
		initialize();
		loadJCmbTema();
	}

	/**
	 * Gerar um ícone para um botão. Se o recurso não for encontrado no
	 * classpath, usa o caminho relativo sem a barra inicial.
	 */
	protected static ImageIcon createImageIcon(String imagem) {
		// A resource path with a leading slash is looked up from the classpath root; when that
		// fails, dropping the slash turns it into a path relative to the working directory.
		java.net.URL imgURL = WordWindow.class.getResource(imagem);
		if (imgURL != null)
			return new ImageIcon(imgURL);
		else
			return new ImageIcon(imagem.substring(1));
	}

	/**
	 * Redimensiona e retorna um ícone com a imagem selecionada.
	 */
	private Icon resizeImage(String path, String description) {
		Toolkit toolkit = Toolkit.getDefaultToolkit();
		Image image = toolkit.getImage(path);
		// 178 by 219 is the size of the bevelled image panel, so the scaled picture fills it
		// exactly; the description argument is not used.
		return new ImageIcon(image.getScaledInstance(178, 219,
				Image.SCALE_AREA_AVERAGING));
	}

	/**
	 * Abre uma imagem de um caminho especificado pelo usuário
	 */
	private void openImage() {

		// Criar e abrir a janela utilizada para localizar arquivos na
		// pasta
		JFileChooser files = new JFileChooser(currentDir);
		files.setDialogTitle("Abrir Imagem");
		files.setApproveButtonText("Abrir");
		files.setApproveButtonToolTipText("Abrir figura");
		files.setFileSelectionMode(JFileChooser.FILES_ONLY);
		files.setAcceptAllFileFilterUsed(false);

		// Criar os filtros para exibição de arquivos
		ExtensionFilter pngFilter = new ExtensionFilter(
				"Portable Network Graphics (*.png)", ".png");
		files.addChoosableFileFilter(pngFilter);

		ExtensionFilter jpgFilter = new ExtensionFilter(
				"Joint Photographic Experts Group (*.jpg)", ".jpg");
		files.addChoosableFileFilter(jpgFilter);

		ExtensionFilter gifFilter = new ExtensionFilter(
				"Graphics Interchange Format (*.gif)", ".gif");
		files.addChoosableFileFilter(gifFilter);

		// Determinar filtro padrão (todos os formatos de imagem suportados)
		ExtensionFilter supportFormatsFilter = new ExtensionFilter(
				"Formatos suportados", ".png", ".jpg", ".gif");
		files.addChoosableFileFilter(supportFormatsFilter);
		files.setFileFilter(supportFormatsFilter);

		// Garantir que atualize e aplique os filtros na pasta selecionada
		files.rescanCurrentDirectory();

		// Definir a lista de arquivos de uma pasta
		int result = files.showDialog(this, null);

		if (result == JFileChooser.APPROVE_OPTION) {
			// The chosen folder becomes the start folder for the next chooser, so repeated image
			// picks open where the last one was taken.
			currentDir = files.getSelectedFile().getParent();
			// Folder and file name are kept apart because they become the separate path and name
			// arguments of the Word built on save.
			imageFilePath = files.getSelectedFile().getParent();
			imageFileName = files.getSelectedFile().getName();
			jLblImagem.setIcon(resizeImage(files.getSelectedFile()
					.getAbsoluteFile().toString(), "Teste"));
		}
		// Runs even when the dialog is cancelled, so the save button reflects whatever icon and
		// text are present at that moment.
		enableSaveButton();
	}

	/**
	 * Método para ativar e desativar botão salvar.
	 */
	private void enableSaveButton() {
		// Saving needs both a picture and a non-empty word; the key listener on the text pane and
		// openImage both call this to keep the button in step.
		jButtonSalvar.setEnabled(jLblImagem.getIcon() != null
				&& !jTxtPPalavra.getText().equals(""));
	}

	/**
	 * Método para limpar os campos quando o usuário clica sobre o botão novo.
	 */
	private void clearFields() {
		jTxtPPalavra.setText("");
		jLblImagem.setIcon(null);
		jLblImagem.setText("");
	}

	/**
	 * Método para habilitar os campos.
	 */
	private void enableFields() {
		jTxtPPalavra.setEditable(true);
		// While a word is being edited, navigation is hidden so scrolling cannot replace the
		// fields with a stored word.
		jScrollBarNavegacao.setVisible(false);
		jLblNavegacao.setVisible(false);

		jButtonCancelar.setEnabled(true);
		jButtonNovaPalavra.setEnabled(false);
		jButtonExcluir.setEnabled(false);
	}

	/**
	 * Método para desabilitar os campos.
	 */
	private void disableFields() {
		jTxtPPalavra.setEditable(false);
		jScrollBarNavegacao.setVisible(true);
		jLblNavegacao.setVisible(true);

		jButtonCancelar.setEnabled(false);
		jButtonSalvar.setEnabled(false);
		jButtonNovaPalavra.setEnabled(true);

		// Leaving edit mode resets the scroll range to the current theme's word count, which may
		// have just changed after a save or delete.
		manageScroll();
		enDisBotExcluir();
	}

	/**
	 * Método para carregar os temas.
	 */
	private void loadJCmbTema() {
		String temas[] = wordWindowMgt.getThemes();
		// Emptying the combo below can fire its action listener, which also clears the fields and
		// resets the scroll bar.
		clearFields();
		jCmbTema.removeAllItems();
		if (temas != null) {
			for (int i = 0; i < temas.length; i++) {
				jCmbTema.addItem(temas[i]);
			}
		}
		// Theme deletion and export are offered only when at least one theme exists.
		jButtonApagarTema.setEnabled(jCmbTema.getItemCount() != 0);
		jButtonPublicar.setEnabled(jCmbTema.getItemCount() != 0);
		enDisBotExcluir();
	}

	/**
	 * Método para carregar a palavra corrente do tema selecionado.
	 */
	private void loadWord() {

		StringBuffer palavra = new StringBuffer();

		// With no themes the selection is null, so the instanceof test skips loading instead of
		// casting null.
		if (jCmbTema.getSelectedItem() instanceof String) {
			Word word = wordWindowMgt.getWord(
					(String) jCmbTema.getSelectedItem(),
					jScrollBarNavegacao.getValue());

			if (word != null) {
				// The word stores folder and file name separately; File joins them back into one
				// path.
				File img = new File(word.getImagePath(), word.getImageName());
				jLblImagem.setIcon(resizeImage(img.getPath(), img.getName()));
				String silabas[] = word.getSyllables();

				// Syllables are joined with "-", e.g. {"ca","chor","ro"} gives "ca-chor-ro",
				// matching the format the save button splits again; a word saved as hyphens only
				// has no syllables and shows empty.
				if (silabas.length > 0)
					palavra.append(silabas[0]);
				for (int i = 1; i < silabas.length; i++) {
					palavra.append("-" + silabas[i]);
				}

				jTxtPPalavra.setText(palavra.toString());
			} else
				manageScroll();
		}
	}

	/**
	 * Método para controlar o scrollBar.
	 */
	private void manageScroll() {
		// Setting the value to 0 can fire the adjustment listener, which calls loadWord for the
		// first word.
		jScrollBarNavegacao.setValue(0);
		jScrollBarNavegacao.setMinimum(0);

		if (jCmbTema.getSelectedItem() instanceof String) {
			int max = wordWindowMgt.numberOfWords((String) jCmbTema
					.getSelectedItem());
			// The maximum is the last valid index, so a theme with 3 words allows positions 0 to
			// 2; an empty theme still gets 0 and loadWord then finds no word.
			if (max > 0)
				jScrollBarNavegacao.setMaximum(max - 1);
			else
				jScrollBarNavegacao.setMaximum(0);
		} else
			jScrollBarNavegacao.setMaximum(0);
	}

	/**
	 * Método para criar um novo tema.
	 */
	private boolean novoTema() {
		String tema = JOptionPane.showInputDialog("Escreva o nome do novo tema:");

		// A null result means the input dialog was cancelled; an empty name is passed on
		// unchanged.
		if (tema != null) {
			wordWindowMgt.addTheme(tema);
			loadJCmbTema();
			disableFields();
			clearFields();
			loadWord();
			flagAlteracao = true;
			return true;
		}
		return false;
	}

	/**
	 * Método para ativar e desativar botão excluir
	 */
	private void enDisBotExcluir() {
		// Enabled when the theme has at least one word, i.e. count - 1 >= 0.
		jButtonExcluir.setEnabled((wordWindowMgt
				.numberOfWords((String) jCmbTema.getSelectedItem()) - 1) >= 0);
	}

	/**
	 * Método para iniciar a interface.
	 */
	private void initialize() {

		final int windowWidth = 464;
		final int windowHeight = 278;

		setSize(new Dimension(windowWidth, windowHeight));
		setContentPane(getJPanel());
		setResizable(false);
		setTitle(Constants.appName);
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				// The prompt appears only after an add, save or delete; EXIT_ON_CLOSE ends the
				// program after this listener returns, so saving must finish here.
				if (flagAlteracao) {
					int n = JOptionPane.showConfirmDialog(null,
							"Deseja salvar as altera\u00e7\u00f5es?","Aten\u00e7\u00e3o!",
							JOptionPane.YES_NO_OPTION);
					if (n == JOptionPane.YES_OPTION) {
						wordWindowMgt.saveData();
					}
				}
			}
		});

		// alinhamento da janela
		Point center = GraphicsEnvironment.getLocalGraphicsEnvironment()
				.getCenterPoint();
		// Centres the window: with a centre point of (640, 400), the origin is (408, 261).
		setLocation(center.x - windowWidth / 2,
				center.y - windowHeight / 2);
	}

	/**
	 * Vai retornar o Painel de Interface.
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel() {
		if (jPanel == null) {

			// Rotulos.
			jLblNavegacao = new JLabel();
			jLblNavegacao.setBounds(new Rectangle(196, 149, 74, 15));
			jLblNavegacao.setText("Navega\u00e7\u00e3o:");
			jLblPalavra = new JLabel();
			jLblPalavra.setBounds(new Rectangle(196, 94, 203, 15));
			jLblPalavra.setText("Palavra: (ex: ca-chor-ro)");
			jLblTema = new JLabel();
			jLblTema.setBounds(new Rectangle(196, 6, 38, 15));
			jLblTema.setText("Tema:");
			jLblRotImagem = new JLabel();
			jLblRotImagem.setBounds(new Rectangle(9, 6, 80, 15));
			jLblRotImagem.setText("Imagem:");
			jLblImagem = new JLabel();
			jLblImagem.setText("");
			jLblImagem.setToolTipText("Clique aqui para buscar uma nova figura");

			jPanel = new JPanel();
			// A null layout makes every child rely on its explicit bounds; components without
			// bounds, like the image label, must be placed by a nested layout.
			jPanel.setLayout(null);

			jPanel.add(jLblRotImagem, null);
			jPanel.add(jLblTema, null);
			jPanel.add(getJCmbTema(), null);
			jPanel.add(jLblPalavra, null);
			jPanel.add(getJTxtPPalavra(), null);
			jPanel.add(jLblNavegacao, null);
			jPanel.add(getJPanel1(), null);
			jPanel.add(getJPanel2(), null);
			jPanel.add(getJPanel3(), null);
			jPanel.add(getJScrollBarNavegacao(), null);

			// The combo box is still empty at this point, so these calls work on no theme; the
			// constructor's loadJCmbTema fills it afterwards.
			disableFields();
			manageScroll();
			loadWord();
		}
		return jPanel;
	}

	/**
	 * Este elemento disponibiliza o combo box de temas de palavras e
	 * obtê-lo dependendo do layout definido.
	 * 
	 * @return JComboBox
	 */
	private JComboBox getJCmbTema() {
		if (jCmbTema == null) {
			jCmbTema = new JComboBox<Object>();
			jCmbTema.setBounds(new Rectangle(196, 26, 250, 24));
			jCmbTema.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Changing theme drops the shown word, rebuilds the scroll range for the
					// new theme's word count and shows its first word.
					clearFields();
					manageScroll();
					loadWord();
				}
			});
		}
		return jCmbTema;
	}

	/**
	 * Este elemento irá se responsabilizar por obter o painel de texto
	 * para palavras formadas por sílabas separadas por "-".
	 * 
	 * @return JTextPane
	 */
	private JTextPane getJTxtPPalavra() {
		if (jTxtPPalavra == null) {
			jTxtPPalavra = new JTextPane();
			jTxtPPalavra.setBounds(new Rectangle(196, 115, 250, 21));
			jTxtPPalavra.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyReleased(java.awt.event.KeyEvent e) {
					enableSaveButton();
				}
			});
		}
		return jTxtPPalavra;
	}

	/**
	 * Irá disponibilizar o elemento Painel 1 e retornar sua configuração 
	 * para posicionamento.
	 * 
	 * @return JPanel
	 */
	private JPanel getJPanel1() {
		if (jPanel1 == null) {
			GridLayout gridLayout1 = new GridLayout();
			gridLayout1.setRows(2);
			gridLayout1.setColumns(2);
			jPanel1 = new JPanel();
			jPanel1.setLayout(gridLayout1);
			jPanel1.setBorder(BorderFactory
					.createEtchedBorder(EtchedBorder.LOWERED));
			jPanel1.setBounds(new Rectangle(195, 171, 254, 73));
			jPanel1.add(getJButtonSalvar(), null);
			jPanel1.add(getJButtonCancelar(), null);
			jPanel1.add(getJButtonNovaPalavra(), null);
			jPanel1.add(getJButtonExcluir(), null);
		}
		return jPanel1;
	}

	/**
	 * Este elemento irá obter o Botão para criar uma nova palavra no tema
	 * selecionado.
	 * 
	 * @return JButton
	 */
	private JButton getJButtonNovaPalavra() {
		if (jButtonNovaPalavra == null) {
			jButtonNovaPalavra = new JButton();
			jButtonNovaPalavra.setHorizontalAlignment(SwingConstants.CENTER);
			jButtonNovaPalavra.setIcon(createImageIcon("/images/open.png"));
			jButtonNovaPalavra.setText("Incluir");
			jButtonNovaPalavra.setToolTipText("Incluir nova palavra");
			jButtonNovaPalavra.setHorizontalTextPosition(SwingConstants.RIGHT);
			jButtonNovaPalavra.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					boolean temTema = false;
					// With no theme yet, adding a word first asks for a new theme; cancelling that
					// dialog blocks the addition.
					if (jCmbTema.getItemCount() == 0)
						temTema = novoTema();
					else
						temTema = true;

					if (temTema) {
						clearFields();
						jLblImagem.setText("Clique para buscar imagem");
						enableFields();
					} else {
						JOptionPane.showMessageDialog(null, 
								"Inclua um tema antes",
								"Aten\u00e7\u00e3o!", 
								JOptionPane.INFORMATION_MESSAGE);
					}
				}
			});
		}
		return jButtonNovaPalavra;
	}

	/**
	 * Este elemento irá obter o Botão para salvar uma palavra.
	 * 
	 * @return JButton
	 */
	private JButton getJButtonSalvar() {
		if (jButtonSalvar == null) {
			jButtonSalvar = new JButton();
			jButtonSalvar.setHorizontalAlignment(SwingConstants.CENTER);
			jButtonSalvar.setIcon(createImageIcon("/images/save.png"));
			jButtonSalvar.setText("Salvar");
			jButtonSalvar.setToolTipText("Salvar altera\u00e7\u00f5es");
			jButtonSalvar.setEnabled(false);
			jButtonSalvar.setHorizontalTextPosition(SwingConstants.RIGHT);
			jButtonSalvar.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					String palavra = jTxtPPalavra.getText();
					// The stored word is the text without hyphens and the syllables are the
					// hyphen-split parts, e.g. "ca-chor-ro" gives "cachorro" and
					// {"ca","chor","ro"}.
					Word word = new Word(palavra.replaceAll("-", ""), palavra
							.split("-"), imageFilePath,	imageFileName);
					wordWindowMgt.addWord((String) jCmbTema.getSelectedItem(),
							word);
					disableFields();
					flagAlteracao = true;
				}
			});
		}
		return jButtonSalvar;
	}

	/**
	 * Este elemento irá obter o Botão para deletar uma palavra.
	 * 
	 * @return JButton
	 */
	private JButton getJButtonExcluir() {
		if (jButtonExcluir == null) {
			jButtonExcluir = new JButton();
			jButtonExcluir.setHorizontalAlignment(SwingConstants.CENTER);
			jButtonExcluir.setIcon(createImageIcon("/images/delete.png"));
			jButtonExcluir.setText("Excluir");
			jButtonExcluir.setToolTipText("Excluir palavra corrente");
			jButtonExcluir.setEnabled(false);
			jButtonExcluir.setHorizontalTextPosition(SwingConstants.RIGHT);
			jButtonExcluir.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// The word is removed by its text without hyphens, the same form used as the
					// word when it was saved.
					wordWindowMgt.removeWord(
							(String) jCmbTema.getSelectedItem(), jTxtPPalavra
									.getText().replaceAll("-", ""));
					clearFields();
					manageScroll();
					loadWord();
					enDisBotExcluir();
					flagAlteracao = true;
				}
			});
		}
		return jButtonExcluir;
	}

	/**
	 * Este elemento irá obter o Painel para inserir uma imagem relacionada
	 * ao tema da palavra do tema selecionado.
	 * 
	 * @return JPanel
	 */
	private JPanel getJPanel2() {
		if (jPanel2 == null) {
			jPanel2 = new JPanel();
			jPanel2.setLayout(new BorderLayout());
			jPanel2.setBounds(new Rectangle(9, 26, 178, 219));
			jPanel2.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
			jPanel2.setToolTipText("Clique aqui para buscar uma nova figura");
			jPanel2.add(jLblImagem, BorderLayout.NORTH);
			jPanel2.addMouseListener(new java.awt.event.MouseListener() {
				public void mouseClicked(java.awt.event.MouseEvent e) {
					// The image can be chosen only in edit mode, which is the only state in which
					// the "Incluir" button is disabled.
					if (!jButtonNovaPalavra.isEnabled()) {
						openImage();
					}
				}
				public void mousePressed(java.awt.event.MouseEvent e) {
				}
				public void mouseReleased(java.awt.event.MouseEvent e) {
				}
				public void mouseEntered(java.awt.event.MouseEvent e) {
				}
				public void mouseExited(java.awt.event.MouseEvent e) {
				}
			});
		}
		return jPanel2;
	}

	/**
	 * Este elemento irá obter o painel para gerenciar um novo tema.
	 * 
	 * @return JPanel
	 */
	private JPanel getJPanel3() {
		if (jPanel3 == null) {
			GridLayout gridLayout = new GridLayout();
			gridLayout.setRows(1);
			jPanel3 = new JPanel();
			jPanel3.setLayout(gridLayout);
			jPanel3.setBounds(new Rectangle(342, 54, 102, 33));
			jPanel3.add(getJButtonPublicar(), null);
			jPanel3.add(getJButtonNovoTema(), null);
			jPanel3.add(getJButtonApagarTema(), null);
		}
		return jPanel3;
	}

	/**
	 * Este elemento irá obter o Botão para criar um novo tema e disponível
	 * para o usuário.
	 * 
	 * @return JButton
	 */
	private JButton getJButtonNovoTema() {
		if (jButtonNovoTema == null) {
			jButtonNovoTema = new JButton();
			jButtonNovoTema.setIcon(createImageIcon("/images/new.png"));
			jButtonNovoTema.setToolTipText("Incluir novo tema");
			jButtonNovoTema.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					novoTema();
				}
			});
		}
		return jButtonNovoTema;
	}

	/**
	 * Este elemento irá obter o Botão para excluir um tema disponível.
	 * 
	 * @return JButton
	 */
	private JButton getJButtonApagarTema() {
		if (jButtonApagarTema == null) {
			jButtonApagarTema = new JButton();
			jButtonApagarTema.setIcon(createImageIcon("/images/deltema.png"));
			jButtonApagarTema.setToolTipText("Apagar tema acima");
			// Starts disabled; loadJCmbTema enables it once a theme exists.
			jButtonApagarTema.setEnabled(false);
			jButtonApagarTema.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					wordWindowMgt.removeTheme(
							(String) jCmbTema.getSelectedItem());
					loadJCmbTema();
					clearFields();
					disableFields();
					loadWord();
					flagAlteracao = true;
				}
			});
		}
		return jButtonApagarTema;
	}

	/**
	 * Este elemento irá obter o botão "cancelar" da inclusão de uma nova palavra.
	 * 
	 * @return JButton
	 */
	private JButton getJButtonCancelar() {
		if (jButtonCancelar == null) {
			jButtonCancelar = new JButton();
			jButtonCancelar.setText("Cancelar");
			jButtonCancelar.setIcon(createImageIcon("/images/cancelar.png"));
			jButtonCancelar.setEnabled(false);
			jButtonCancelar.setVisible(true);
			jButtonCancelar.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					clearFields();
					disableFields();
					loadWord();
				}
			});
		}
		return jButtonCancelar;
	}

	/**
	 * Este elemento irá obter o scrollBar.
	 * 
	 * @return JScrollBar
	 */
	private JScrollBar getJScrollBarNavegacao() {
		if (jScrollBarNavegacao == null) {
			jScrollBarNavegacao = new JScrollBar();
			jScrollBarNavegacao.setBounds(new Rectangle(278, 150, 168, 15));
			jScrollBarNavegacao.setOrientation(JScrollBar.HORIZONTAL);
			jScrollBarNavegacao.addAdjustmentListener(new AdjustmentListener() {
				public void adjustmentValueChanged(AdjustmentEvent e) {
					// Every change of position, including ones set by manageScroll, reloads the
					// fields from the stored word at that index.
					loadWord();
				}
			});
			manageScroll();
		}
		return jScrollBarNavegacao;
	}
	
	/**
	 * Este elemento irá obter o botão para exportar o tema selecionado
	 * para o jogo.
	 * 
	 * @return jButtonPublicar
	 */
	private JButton getJButtonPublicar() {
		if (jButtonPublicar == null) {
			jButtonPublicar = new JButton();
			jButtonPublicar.setIcon(createImageIcon("/images/publicar.png"));
			jButtonPublicar.setToolTipText("Exportar o tema para o jogo");
			jButtonPublicar.setEnabled(false);
			jButtonPublicar.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Exports only the selected theme and reports the boolean result in a dialog.
					if (wordWindowMgt.exportToXML(
							(String) jCmbTema.getSelectedItem())) {
						JOptionPane.showMessageDialog(null, 
								"Tema exportado com sucesso",
								"Aten\u00e7\u00e3o!", 
								JOptionPane.INFORMATION_MESSAGE);
					} else {
						JOptionPane.showMessageDialog(null, 
								"N\u00e3o foi poss\u00edvel exportar o tema",
								"Aten\u00e7\u00e3o!", 
								JOptionPane.INFORMATION_MESSAGE);
					}
				}
			});
		}
		return jButtonPublicar;
	}
}
