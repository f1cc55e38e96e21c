package javax.swing.plaf;

public abstract class ButtonUI extends ComponentUI
{
}
