/*
 * A multi-line text component that keeps its rows, columns, tab size and wrap settings as plain
 * fields and leaves the text and document to JTextComponent. The constructors that take a document
 * install it before setting any text. Rows and columns are stored without checks. append builds
 * the new content from getText plus its argument and replaces the whole text with setText.
 */
package javax.swing;

import javax.swing.text.Document;
import javax.swing.text.JTextComponent;

public class JTextArea extends JTextComponent {
  private static final long serialVersionUID = 4255143196853147601L;

     /**
      * @uml.property  name="tabSize"
      */
     private int tabSize = 8;

     /**
      * @uml.property  name="rows"
      */
     private int rows;

     /**
      * @uml.property  name="columns"
      */
     private int columns;

     /**
      * @uml.property  name="lineWrap"
      */
     private boolean lineWrap;

     /**
      * @uml.property  name="wrapStyleWord"
      */
     private boolean wrapStyleWord;

  /**
   * Tab size starts at 8, rows and columns at 0, and both wrap flags at false.
   */
  public JTextArea() {
  }

  public JTextArea(String text) {
    setText(text);
  }

  public JTextArea(int rows, int columns) {
    this.rows = rows;
    this.columns = columns;
  }

  public JTextArea(String text, int rows, int columns) {
    setText(text);
    this.rows = rows;
    this.columns = columns;
  }

  public JTextArea(Document doc) {
    setDocument(doc);
  }

  /**
   * The document is installed first so that setText runs against doc rather than against the one
   * in place before.
   */
  public JTextArea(Document doc, String text, int rows, int columns) {
    setDocument(doc);
    setText(text);
    this.rows = rows;
    this.columns = columns;
  }

  /**
   * Rewrites the whole text on each call, e.g. "ab" plus "c" gives setText("abc"); a null str is
   * added as the four characters "null" by string concatenation.
   */
  public void append(String str) {
    setText(getText() + str);
  }

     /**
      * @uml.property  name="columns"
      */
     public int getColumns() {
    return columns;
  }

     public boolean getLineWrap() {
    return lineWrap;
  }

     /**
      * @uml.property  name="rows"
      */
     public int getRows() {
    return rows;
  }

     /**
      * @uml.property  name="tabSize"
      */
     public int getTabSize() {
    return tabSize;
  }

     public boolean getWrapStyleWord() {
    return wrapStyleWord;
  }

  /**
   * The text stays unchanged here and in replaceRange, so edits take effect only through setText
   * or append.
   */
  public void insert(String str, int pos) {
  }

  public void replaceRange(String str, int start, int end) {
  }

     /**
      * @uml.property  name="columns"
      */
     public void setColumns(int columns) {
    this.columns = columns;
  }

     public void setLineWrap(boolean lineWrap) {
    this.lineWrap = lineWrap;
  }

     /**
      * @uml.property  name="rows"
      */
     public void setRows(int rows) {
    this.rows = rows;
  }

     /**
      * @uml.property  name="tabSize"
      */
     public void setTabSize(int tabSize) {
    // Any int is stored, including zero or negative values.
    this.tabSize = tabSize;
  }

     public void setWrapStyleWord(boolean wrap) {
    wrapStyleWord = wrap;
  }
}
