package javax.swing.plaf;

public abstract class SliderUI extends ComponentUI
{
}
