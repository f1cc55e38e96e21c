package unnamed;

public class SceneObject
{
}
