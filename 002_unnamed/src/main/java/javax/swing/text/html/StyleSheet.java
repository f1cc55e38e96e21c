/*
 * Extends StyleContext with stylesheet entry points whose bodies do nothing, so rules added,
 * imported or loaded leave the context unchanged.
 */
package javax.swing.text.html;

import java.io.IOException;
import java.io.Reader;
import java.net.URL;

import javax.swing.text.AttributeSet;
import javax.swing.text.StyleContext;
import javax.swing.text.View;

/**
 * Minimal implementation of {@link javax.swing.text.html.StyleSheet}.
 * This is a small, functional subset.
 */
public class StyleSheet extends StyleContext {
	private static final long serialVersionUID = 7152269708020268147L;

	public void addRule(String rule) { }

	public void importStyleSheet(URL url) { }

	public void loadRules(Reader in, URL ref) throws IOException { }

	/**
	 * Callers get null rather than an attribute set for any view.
	 */
	public AttributeSet getViewAttributes(View v) { return null; }
}
