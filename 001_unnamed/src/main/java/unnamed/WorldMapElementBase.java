package unnamed;

public class WorldMapElementBase
{
}
