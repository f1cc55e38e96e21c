package unnamed;

public class ReflectLinker
{
}
