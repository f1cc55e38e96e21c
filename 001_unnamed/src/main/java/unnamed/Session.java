package unnamed;

public class Session
{
}
