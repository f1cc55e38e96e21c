package javax.swing.plaf;

public abstract class ScrollBarUI extends ComponentUI
{
}
