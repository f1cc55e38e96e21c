package unnamed;

/**
 * A model's axis-aligned bounds: centre and half extents on each axis. Read as centerX times
 * 513748147, centerY times 934249539, centerZ times -391804225, extentX times 834848893, extentY
 * times 1653333789 and extentZ times -1902189619.
 */
public class BoundingBox {

	int centerX;
	int centerY;
	int centerZ;
	int extentX;
	int extentY;
	int extentZ;
}
