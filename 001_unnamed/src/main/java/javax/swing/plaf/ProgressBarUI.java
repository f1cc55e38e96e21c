package javax.swing.plaf;

public abstract class ProgressBarUI extends ComponentUI
{
}
