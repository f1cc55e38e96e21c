package unnamed;

public class Widget3
{
}
