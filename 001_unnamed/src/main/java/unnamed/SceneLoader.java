/*
 * Groups static helpers that act on shared client state. They clear every message in
 * ItemStore.nodes, look up a Direction by id with a fallback, reverse part of an int array in
 * place, run each widget's load script for an interface group before finishing its load, and copy
 * one menu row into a fresh PanelState. Each static method rewraps runtime failures with
 * Errors.wrap and a tag string.
 */
package unnamed;

import java.util.Iterator;

public class SceneLoader extends Definition {

	public static final int MAX_LAYERS;
	public static LruCache cache;
	
	public SceneLoader() throws Throwable {
		throw new Error();
	}

	/**
	 * An empty ItemStore.nodes returns without checking guard. Otherwise guard must be above
	 * -1684793436, or the first element throws.
	 */
	public static void fireListeners(int guard) {
		try {
			Iterator iterator = ItemStore.nodes.iterator();
			while (iterator.hasNext()) {
				if (guard <= -1684793436) {
					throw new IllegalStateException();
				}
				
				ChatMessage message = (ChatMessage) iterator.next();
				message.clearActive(-1758498810);
			}

		} catch (RuntimeException ex) {
			throw Errors.wrap(ex, "hj.aa(" + ')');
		}
	}

	public static Direction getFloorDefinition(int id, byte guard) {
		try {
			Direction direction = (Direction) ThreadFactoryImpl.findById(Direction.allValues(), id, (byte) 1);
			// An unknown id falls back to Direction.ZERO instead of null, and guard must be below
			// 20 on that path.
			if (direction == null) {
				if (guard >= 20) {
					throw new IllegalStateException();
				}
				
				direction = Direction.ZERO;
			}

			return direction;
			
		} catch (RuntimeException ex) {
			throw Errors.wrap(ex, "hj.an(" + ')');
		}
	}

	/**
	 * to is inclusive. from and to close in from both ends, swapping as they go, so {1,2,3,4} with
	 * from 0 and to 3 becomes {4,3,2,1}. With an odd count, the middle element stays put, and from
	 * >= to changes nothing.
	 */
	public static void reverseRange(int[] values, int from, int to, byte guard) {
		try {
			for (; from < to; ++from) {
				if (guard == 1) {
					throw new IllegalStateException();
				}
				int swap = values[from];
				values[from] = values[to];
				values[to--] = swap;
			}
		} catch (RuntimeException ex) {
			throw Errors.wrap(ex, "hj.ay(" + ')');
		}
	}

	public static void loadScene(int groupId, int guard) {
		try {
			// A group of -1, or one for which loadModelStaticChecked returns false, goes straight
			// to finishInterfaceLoad without running any scripts.
			if (groupId == -1) {
				if (guard != 1555809520) {
					throw new IllegalStateException();
				}
				client.finishInterfaceLoad(groupId);
			} else if (!ModelCache2.loadModelStaticChecked(Cache.modelCache, groupId, (byte) 23)) {
				if (guard != 1555809520) {
					client.finishInterfaceLoad(groupId);
					
				} else {
					client.finishInterfaceLoad(groupId);
				}
				
			} else {
				CacheStore[] widgets = Cache.modelCache.models[groupId];

				for (int i = 0; i < widgets.length; ++i) {
					if (guard != 1555809520) {
						throw new IllegalStateException();
					}
					
					CacheStore widget = widgets[i];
					// Only widgets with onLoadArgs get a script run. Each one gets its own event,
					// run with the argument 5000000, before the group is finished.
					if (widget.onLoadArgs != null) {
						if (guard != 1555809520) {
							throw new IllegalStateException();
						}
						
						ScriptEventImpl event = new ScriptEventImpl();
						event.source = widget;
						event.arguments = widget.onLoadArgs;
						PfComparator.runScriptCallback(event, 5000000, 0, (byte) -14);
					}
				}

				client.finishInterfaceLoad(groupId);
			}

		} catch (RuntimeException ex) {
			throw Errors.wrap(ex, "hj.cg(" + ')');
		}
	}

	public static void copyObjectState(int index, byte guard) {
		try {
			// A fresh PanelState is installed before refreshPanels runs. The index must lie within
			// every array of the menu (client.menu).
			Platform.panelState = new PanelState();
			client.refreshPanels(-1);
			Platform.panelState.firstParam = client.menu.firstParams[index] * 1998379665;
			Platform.panelState.secondParam = client.menu.secondParams[index] * -1063669671;
			Platform.panelState.action = client.menu.actions[index] * 1630110915;
			Platform.panelState.identifier = client.menu.identifiers[index] * 1459680937;
			Platform.panelState.extra = client.menu.extras[index] * -670695453;
			Platform.panelState.label = client.menu.options[index];
			Platform.panelState.text = client.menu.targets[index];
			Platform.panelState.worldId = client.menu.worldIds[index] * -1487372709;
			Platform.panelState.enabled = client.menu.flags[index];
			// A null entry leaves listener null instead of failing.
			MenuItem item = client.menu.entries[index];
			Platform.panelState.listener = item != null ? item.callback : null;
		} catch (RuntimeException ex) {
			throw Errors.wrap(ex, "hj.nw(" + ')');
		}
	}

	static {
		MAX_LAYERS = 9;
		cache = new LruCache(64);
	}
}
