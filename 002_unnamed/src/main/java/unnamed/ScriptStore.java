package unnamed;

/**
 * Holds the client scripts archive (index 12), opened by the loading sequence.
 */
public class ScriptStore {

	static Archive scriptsArchive;
}
