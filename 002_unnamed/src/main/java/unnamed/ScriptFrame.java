/*
 * Holds four Object arrays that start null and three helper objects built anew for every instance.
 */
package unnamed;

public class ScriptFrame {

	static LoginScreenFire pool;

	public Object[] localObjects;

	public Object[] stackObjects;

	public Object[] arrayObjects;

	public Object[] globalObjects;

	public TextInputField operands = new TextInputField();

	CharTools locals = new CharTools();

	TextWidgetHandler context = new TextWidgetHandler();

	ScriptFrame() {
	}

}
