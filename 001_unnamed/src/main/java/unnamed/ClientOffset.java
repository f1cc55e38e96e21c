package unnamed;

/**
 * The offset data of a text-input component (type 12), kept beside its text editor and input
 * style (StatOps); the part-2 twin is TextWidgetHandler, the context of a ScriptFrame. Script
 * opcodes 1633/1634 and 2633/2634 read through it (CacheStore.getOffset), in a way the program
 * does not show, so only the data its other users name is written here: a table of cells, set one
 * at a time by ObjectDefinition.setCell, and a table of values, read by LoginState.getIndexedValue.
 * Also holds two statics the program keeps on this class: an archive store that
 * UrlResource.clearCaches empties, and the model Cp1252Codec places in the scene.
 */
public class ClientOffset
{
	static ArchiveStore store;
	static Model2 model;

	int[] cells;
	int[] values;
}
