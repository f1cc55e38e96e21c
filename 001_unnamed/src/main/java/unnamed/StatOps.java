/*
 * Answers script queries for fields of a cache entry, and holds object arrays plus editor, cache
 * and offset objects for a state holder. handleStatQuery takes the entry key from ScriptStack's
 * int stack, looks it up in Cache.modelCache, and for query codes 2500 to 2505 pushes one field
 * back.
 */
package unnamed;

public class StatOps {

	static final int	ARRAY_LIMIT = 58;
	static final int ARRAY_SIZE = 68;

	public static int handleStatQuery(int scriptIndex, ScriptDefinition script, boolean flag, int guard) {
		try {
			// The stack index is intStackSize times a constant, so the pop adjusts intStackSize by
			// one constant and indexes with another. This pop and lookup run for every code,
			// handled or not.
			CacheStore store = Cache.modelCache.lookup(ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147], (byte) -127);
			// 2500 pushes relativeX, 2501 relativeY, 2502 width, 2503 height, 2504 isHidden as 1
			// or 0, and 2505 parentId, each returning 1; any other code returns 2. Each branch
			// throws IllegalStateException unless guard is -1355916216.
			if(2500 == scriptIndex) {
				if(guard != -1355916216) {
					throw new IllegalStateException();
				}
				ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = store.relativeX * 1720170959;
				return 1;
			} else if(2501 == scriptIndex) {
				if(guard != -1355916216) {
					throw new IllegalStateException();
				}
				ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = store.relativeY * -314541625;
				return 1;
			} else if(2502 == scriptIndex) {
				if(guard != -1355916216) {
					throw new IllegalStateException();
				}
				ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = store.width * -1805166981;
				return 1;
			} else if(2503 == scriptIndex) {
				if(guard != -1355916216) {
					throw new IllegalStateException();
				}
				ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = store.height * -2133353239;
				return 1;
			} else if(scriptIndex == 2504) {
				if(guard != -1355916216) {
					throw new IllegalStateException();
				}
				ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = store.isHidden?1:0;
				return 1;
			} else if(scriptIndex == 2505) {
				if(guard != -1355916216) {
					throw new IllegalStateException();
				}
				ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = store.parentId * -795816131;
				return 1;
			} else {
				return 2;
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "op.ba()");
		}
	}

	public static boolean isMarked(LoginState state) {
		if(state == null) {
			state.isLoggedInRaw();
		}

		return state.loggedIn;
	}

	public Object[] primaryObjects;
	public Object[] secondaryObjects;
	public Object[] tertiaryObjects;
	public Object[] extraObjects;
	public TextEditor textEditor;
	ResourceCache2 resourceCache;
	ClientOffset clientOffset;

	/**
	 * Only these three objects are created; the Object arrays start null.
	 */
	public StatOps() {
		textEditor = new TextEditor();
		resourceCache = new ResourceCache2();
		clientOffset = new ClientOffset();
	}


}
