package unnamed;

public class RegionGrid
{
}
