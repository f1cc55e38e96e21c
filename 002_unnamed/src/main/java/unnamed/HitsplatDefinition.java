package unnamed;

/**
 * The config archive hitsplat definitions are read from; set in Base37Codec.advanceState (the
 * definitions themselves, HitSplatDefinition, read the same archive through
 * TextModel.configArchive).
 */
public class HitsplatDefinition
{
	static Archive archive;
}
