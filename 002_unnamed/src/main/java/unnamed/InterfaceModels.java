package unnamed;

/**
 * The models archive interface components take their models from; set in
 * Base37Codec.advanceState.
 */
public class InterfaceModels
{
	static Archive modelsArchive;
}
