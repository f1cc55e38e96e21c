package javax.swing.plaf;

public abstract class LabelUI extends ComponentUI
{
}
