/*
 * RestCall holds a REST reply that is either fixed text or a pending Future, and it also hosts a
 * static interpreter for widget-tree script opcodes. Reply getters first check readiness through
 * isReady, then checkFinished, and read the future only after it reports done. Any setter that
 * stores text cancels and drops the future, so later calls take the text path. executeCommand pops
 * ints from the shared ScriptStack and looks up CacheStore widgets through Cache.modelCache. It
 * creates, copies, links or searches children, keeps the current widget in one of two static slots
 * chosen by fromAlternate, and pushes its results back.
 */
package unnamed;

import java.util.concurrent.Future;

/**
 * Holds either a finished text result in message or a pending Future whose value is an ErrorResult.
 * Once message is set, the call counts as ready and the future is no longer consulted.
 */
public class RestCall {
   static final int SMALL_SIZE = 128;
   static final int LARGE_SIZE = 512;
   /**
    * Null while a reply is pending; every setter in this class turns a null argument into ""
    * before storing it, so a set message is never null.
    */
   String message;
   /**
    * Read only through getReply and getReplyOrThrow, which cast its value to ErrorResult; a value
    * of another type raises ClassCastException, which those methods catch like any other retrieval
    * failure.
    */
   Future future;

   /**
    * Leaves message null, so isReady reports false until a message is set, and the finished checks
    * fall through to future.isDone().
    */
   public RestCall(Future future) {
      this.future = future;
   }

   /**
    * Passes 16711680, the only value the guards in setMessageAndReset accept; with future still
    * null, only the null-to-"" step can apply.
    */
   public RestCall(String message) {
      this.setMessageAndReset(message, 16711680);
   }

   // Runs one of the widget script opcodes; returns 2 when the opcode is not handled here.
   public static int executeCommand(int opcodes, ScriptDefinition context, boolean fromAlternate, byte unused) {
      // Handled opcodes return 1 and anything else returns 2, so a caller can try other handlers.
      // On a path that reaches a guard of the form "unused == 0", a zero unused throws
      // IllegalStateException, so callers must pass a nonzero value. Any RuntimeException,
      // including those thrown on purpose below, leaves through Errors.wrap with this method's
      // tag.
      try {
         // Opcode 100 creates a new empty child of the given type at parent.children[index] and
         // makes it the current widget for the chosen slot.
         if (100 == opcodes) {
            // ScriptStack.intStackSize is never used as an index directly; every read multiplies it by
            // -1023999147. Pops and pushes must keep using the step constants already paired with
            // that multiplier. Pops four ints: parentId, type, index, and a flag where any nonzero
            // value means true.
            ScriptStack.intStackSize -= 9668596;
            int parentId = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147];
            int type = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 1];
            int index = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 2];
            boolean flag;
            if (ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 3] != 0) {
               if (unused == 0) {
                  throw new IllegalStateException();
               }

               flag = true;
            } else {
               flag = false;
            }

            CacheStore parent = Cache.modelCache.getModel(parentId, (byte)-14);
            // Only a parent whose type, read through its multiplier, is 0 may take created
            // children; any other type aborts with a RuntimeException.
            if (parent.type * -985509085 != 0) {
               if (unused == 0) {
                  throw new IllegalStateException();
               }

               throw new RuntimeException("");
            }

            // Runs before the new child is stored, so it acts on parent and index while the slot
            // still holds its previous content.
            BrowserCommand.executeAt(parent, index, flag, context, 2061362801);
            CacheStore child = new CacheStore();
            // Widget fields are written with one multiplier and read with a paired one (type is
            // written with -1661242229 and read with -985509085); new code must keep each pair or
            // reads will disagree.
            child.type = -1661242229 * type;
            // The child reuses the parent's id, and parentId stores that same id through its write
            // multiplier; other opcodes read it back with -795816131 to find the parent.
            child.parentId = (child.id = parent.id) * -1244172199;
            child.childIndex = 926100227 * index;
            child.newFormat = true;
            // Type 12 children get RegionCache.initUi before they are placed in the tree; other
            // types skip it.
            if (type == 12) {
               if (unused == 0) {
                  throw new IllegalStateException();
               }

               RegionCache.initUi(child, 583189071);
            }

            // An index outside children raises ArrayIndexOutOfBoundsException, which the catch at
            // the end wraps.
            parent.children[index] = child;
            // fromAlternate selects which static slot holds the current widget. Later opcodes read
            // the same slot for the same flag, so a widget created with true is only visible to
            // calls that also pass true.
            if (fromAlternate) {
               if (unused == 0) {
                  throw new IllegalStateException();
               }

               LinearPath.sharedState = child;
            } else {
               HuffmanCodec.cache = child;
            }

            // Called after the child array changes, so the update covers the new child.
            StateHelper.markUpdated(parent, -1847757446);
            return 1;
         } else if (opcodes == 101) {
            if (unused == 0) {
               throw new IllegalStateException();
            }

            CacheStore current;
            if (fromAlternate) {
               if (unused == 0) {
                  throw new IllegalStateException();
               }

               current = LinearPath.sharedState;
            } else {
               current = HuffmanCodec.cache;
            }

            // The parent is looked up by current.id, the id field, not by parentId as in the other
            // opcodes, and is then passed with current to WidgetMover.moveTo.
            CacheStore parent = Cache.modelCache.getModel(current.id * 171818037, (byte)56);
            WidgetMover.moveTo(current, parent, (byte)-3);
            StateHelper.markUpdated(parent, 770955151);
            return 1;
         } else if (opcodes == 102) {
            if (unused == 0) {
               throw new IllegalStateException();
            }

            // Opcode 102 reads one widget id. Setting children to null makes later scans of this
            // widget see no children: 208 pushes 0 and 210 pushes null.
            ScriptStack.intStackSize -= -1071324675;
            int widgetId = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147];
            CacheStore widget = Cache.modelCache.getModel(widgetId, (byte)56);
            widget.children = null;
            StateHelper.markUpdated(widget, -457929553);
            return 1;
         }

         int result = -1;
         // Opcode 105 reads parentId, sourceIndex and index from the three slots at and above the
         // lowered pointer, then places a copy of an existing child at index.
         if (105 == opcodes) {
            if (unused == 0) {
               throw new IllegalStateException();
            }

            ScriptStack.intStackSize -= 1080993271;
            int parentId = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147];
            int sourceIndex = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 1];
            int index = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 2];
            CacheStore parent = Cache.modelCache.getModel(parentId, (byte)-49);
            CacheStore source = ModelCache2.getSubModelStatic(Cache.modelCache, parentId, sourceIndex, (byte)47);
            // The checks run in a fixed order: missing parent, negative sourceIndex, missing
            // source, then source type 0. getSubModelStatic has already run with the raw
            // sourceIndex before any of them.
            if (parent == null) {
               if (unused == 0) {
                  throw new IllegalStateException();
               }

               throw new RuntimeException("");
            }

            if (sourceIndex < 0) {
               if (unused == 0) {
                  throw new IllegalStateException();
               }

               throw new RuntimeException("");
            }

            if (source == null) {
               if (unused == 0) {
                  throw new IllegalStateException();
               }

               throw new RuntimeException("");
            }

            // Unlike 100, a copy needs a source whose type is nonzero; a type-0 source is
            // rejected.
            if (source.type * -985509085 == 0) {
               if (unused == 0) {
                  throw new IllegalStateException();
               }

               throw new RuntimeException("");
            }

            BrowserCommand.executeAt(parent, index, true, context, 1741607179);
            int target = source.targetId;
            // A targetId of -1 means the source has no linked widget. Otherwise the widget at that
            // target under the same parent is handed to attachChild together with the destination
            // index.
            if (-1 != target * -1883874225) {
               ServerReply.attachChild(ModelCache2.getSubModelStatic(Cache.modelCache, parentId, target * -1883874225, (byte)59), index, (byte)-44);
            }

            // The copy starts from source's fields, and only childIndex is then overwritten, so
            // the copy keeps the source's targetId and type.
            CacheStore copy = new CacheStore(source);
            copy.childIndex = 926100227 * index;
            if (source.type * -985509085 == 12) {
               if (unused == 0) {
                  throw new IllegalStateException();
               }

               RegionCache.initUi(copy, 583189071);
            }

            parent.children[index] = copy;
            if (fromAlternate) {
               if (unused == 0) {
                  throw new IllegalStateException();
               }

               LinearPath.sharedState = copy;
            } else {
               HuffmanCodec.cache = copy;
            }

            StateHelper.markUpdated(parent, -263506249);
            return 1;
         } else if (opcodes == 106) {
            if (unused == 0) {
               throw new IllegalStateException();
            }

            ScriptStack.intStackSize -= -2142649350;
            int type = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147];
            int index = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 1];
            CacheStore current;
            if (fromAlternate) {
               if (unused == 0) {
                  throw new IllegalStateException();
               }

               current = LinearPath.sharedState;
            } else {
               current = HuffmanCodec.cache;
            }

            if (current == null) {
               if (unused == 0) {
                  throw new IllegalStateException();
               }

               throw new RuntimeException("");
            }

            CacheStore parent = Cache.modelCache.getModel(current.parentId * -795816131, (byte)29);
            // Both the current widget and its parent must have type 0; either check failing throws
            // before anything changes.
            if (current.type * -985509085 != 0) {
               if (unused == 0) {
                  throw new IllegalStateException();
               }

               throw new RuntimeException("");
            } else if (parent.type * -985509085 != 0) {
               if (unused == 0) {
                  throw new IllegalStateException();
               } else {
                  throw new RuntimeException();
               }
            } else {
               BrowserCommand.executeAt(parent, index, true, context, 1459544197);
               ServerReply.attachChild(current, index, (byte)-37);
               CacheStore child = new CacheStore();
               child.type = -1661242229 * type;
               child.parentId = (child.id = parent.id) * -1244172199;
               // targetId is derived from current's stored childIndex. 206, 207 and 208 later
               // compare targetId values through their read multipliers to find widgets linked in
               // this way.
               child.targetId = current.childIndex * 269937637;
               child.childIndex = 926100227 * index;
               child.newFormat = true;
               if (type == 12) {
                  if (unused == 0) {
                     throw new IllegalStateException();
                  }

                  RegionCache.initUi(child, 583189071);
               }

               parent.children[index] = child;
               if (fromAlternate) {
                  if (unused == 0) {
                     throw new IllegalStateException();
                  }

                  LinearPath.sharedState = child;
               } else {
                  HuffmanCodec.cache = child;
               }

               StateHelper.markUpdated(parent, 1204333314);
               return 1;
            }
         } else if (opcodes == 107) {
            if (unused == 0) {
               throw new IllegalStateException();
            }

            ScriptStack.intStackSize -= -2142649350;
            int type = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147];
            int index = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 1];
            CacheStore current;
            if (fromAlternate) {
               if (unused == 0) {
                  throw new IllegalStateException();
               }

               current = LinearPath.sharedState;
            } else {
               current = HuffmanCodec.cache;
            }

            if (current == null) {
               if (unused == 0) {
                  throw new IllegalStateException();
               }

               throw new RuntimeException("");
            }

            CacheStore layer = ModelCache2.getSubModelStatic(Cache.modelCache, current.parentId * -795816131, current.targetId * -1883874225, (byte)68);
            CacheStore parent = Cache.modelCache.getModel(layer.parentId * -795816131, (byte)-119);
            // This check has no unused guard, so it throws whatever value unused has.
            if (layer.type * -985509085 != 0) {
               throw new RuntimeException("");
            } else if (parent.type * -985509085 != 0) {
               if (unused == 0) {
                  throw new IllegalStateException();
               } else {
                  throw new RuntimeException();
               }
            } else {
               BrowserCommand.executeAt(parent, index, true, context, 1727149022);
               ServerReply.attachChild(layer, index, (byte)95);
               CacheStore child = new CacheStore();
               child.type = -1661242229 * type;
               child.parentId = (child.id = parent.id) * -1244172199;
               child.targetId = layer.childIndex * 269937637;
               child.childIndex = 926100227 * index;
               child.newFormat = true;
               if (12 == type) {
                  RegionCache.initUi(child, 583189071);
               }

               parent.children[index] = child;
               if (fromAlternate) {
                  LinearPath.sharedState = child;
               } else {
                  HuffmanCodec.cache = child;
               }

               StateHelper.markUpdated(parent, -1882156143);
               return 1;
            }
         } else if (opcodes == 200) {
            ScriptStack.intStackSize -= -2142649350;
            int parentId = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147];
            int index = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 1];
            CacheStore found;
            if (-1 != index) {
               if (unused == 0) {
                  throw new IllegalStateException();
               }

               found = ModelCache2.getSubModelStatic(Cache.modelCache, parentId, index, (byte)80);
            } else {
               found = null;
            }

            OperandCheck.pushObject(found, fromAlternate, 1098605500);
            return 1;
         } else if (opcodes == 201) {
            if (unused == 0) {
               throw new IllegalStateException();
            }

            OperandCheck.pushObject(
                    Cache.modelCache.getModel(ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147], (byte)-31),
                    fromAlternate, 1575048801);
            return 1;
         } else if (opcodes == 204) {
            if (unused == 0) {
               throw new IllegalStateException();
            }

            CacheStore current;
            if (fromAlternate) {
               if (unused == 0) {
                  throw new IllegalStateException();
               }

               current = LinearPath.sharedState;
            } else {
               current = HuffmanCodec.cache;
            }

            CacheStore layer;
            if (current != null) {
               if (unused == 0) {
                  throw new IllegalStateException();
               }

               layer = ModelCache2.getSubModelStatic(Cache.modelCache, current.parentId * -795816131, current.targetId * -1883874225, (byte)106);
            } else {
               layer = null;
            }

            OperandCheck.pushObject(layer, fromAlternate, -144406451);
            return 1;
         } else if (opcodes == 205) {
            if (unused == 0) {
               throw new IllegalStateException();
            }

            CacheStore current;
            if (fromAlternate) {
               if (unused == 0) {
                  throw new IllegalStateException();
               }

               current = LinearPath.sharedState;
            } else {
               current = HuffmanCodec.cache;
            }

            CacheStore parent;
            if (current != null) {
               if (unused == 0) {
                  throw new IllegalStateException();
               }

               parent = Cache.modelCache.getModel(current.parentId * -795816131, (byte)-77);
            } else {
               parent = null;
            }

            OperandCheck.pushObject(parent, fromAlternate, 1865797638);
            return 1;
         } else if (206 == opcodes) {
            if (unused == 0) {
               throw new IllegalStateException();
            }

            CacheStore current;
            if (fromAlternate) {
               current = LinearPath.sharedState;
            } else {
               current = HuffmanCodec.cache;
            }

            if (current == null) {
               if (unused == 0) {
                  throw new IllegalStateException();
               }

               // With no current widget, or one not stored in a parent slot (childIndex -1), this
               // pushes int 0 onto the int stack rather than an object. The write lands just below
               // the moved pointer, which is how every int push in this method works.
               ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = 0;
               return 1;
            } else if (current.childIndex * -744024149 == -1) {
               if (unused == 0) {
                  throw new IllegalStateException();
               }

               ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = 0;
               return 1;
            } else {
               CacheStore parent = Cache.modelCache.getModel(current.parentId * -795816131, (byte)-5);
               // The search starts one slot past current, so current itself is never returned.
               int index = current.childIndex * -744024149 + 1;

               CacheStore next;
               while (true) {
                  if (index < parent.children.length) {
                     if (unused == 0) {
                        throw new IllegalStateException();
                     }

                     CacheStore sibling = parent.children[index];
                     if (sibling == null) {
                        if (unused == 0) {
                           throw new IllegalStateException();
                        }
                     } else if (sibling.targetId * -1883874225 == current.targetId * -1883874225) {
                        if (unused == 0) {
                           throw new IllegalStateException();
                        }

                        next = sibling;
                        break;
                     }

                     ++index;
                     continue;
                  }

                  next = null;
                  break;
               }

               OperandCheck.pushObject(next, fromAlternate, -1596559180);
               return 1;
            }
         } else if (207 == opcodes) {
            if (unused == 0) {
               throw new IllegalStateException();
            }

            CacheStore current;
            if (fromAlternate) {
               if (unused == 0) {
                  throw new IllegalStateException();
               }

               current = LinearPath.sharedState;
            } else {
               current = HuffmanCodec.cache;
            }

            if (current == null) {
               if (unused == 0) {
                  throw new IllegalStateException();
               }

               ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = 0;
               return 1;
            } else if (current.childIndex * -744024149 == -1) {
               ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = 0;
               return 1;
            } else {
               CacheStore parent = Cache.modelCache.getModel(current.parentId * -795816131, (byte)29);
               int index = current.childIndex * -744024149 - 1;

               CacheStore previous;
               while (true) {
                  if (index >= 0) {
                     if (unused == 0) {
                        throw new IllegalStateException();
                     }

                     CacheStore sibling = parent.children[index];
                     if (sibling == null) {
                        if (unused == 0) {
                           throw new IllegalStateException();
                        }
                     } else if (current.targetId * -1883874225 == sibling.targetId * -1883874225) {
                        if (unused == 0) {
                           throw new IllegalStateException();
                        }

                        previous = sibling;
                        break;
                     }

                     --index;
                     continue;
                  }

                  previous = null;
                  break;
               }

               OperandCheck.pushObject(previous, fromAlternate, 1083851353);
               return 1;
            }
         } else if (opcodes == 208) {
            if (unused == 0) {
               throw new IllegalStateException();
            }

            CacheStore current;
            if (fromAlternate) {
               if (unused == 0) {
                  throw new IllegalStateException();
               }

               current = LinearPath.sharedState;
            } else {
               current = HuffmanCodec.cache;
            }

            if (current == null) {
               ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = 0;
               return 1;
            } else if (current.type * -985509085 != 0) {
               if (unused == 0) {
                  throw new IllegalStateException();
               }

               ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = 0;
               return 1;
            } else {
               CacheStore parent = Cache.modelCache.getModel(current.parentId * -795816131, (byte)-61);
               if (parent.children == null) {
                  if (unused == 0) {
                     throw new IllegalStateException();
                  }

                  ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = 0;
                  return 1;
               } else {
                  result = 0;

                  // Example: current's childIndex reads as 2 and slots 5 and 7 hold widgets whose
                  // targetId reads as 2, so the loop pushes 2. Null slots are skipped.
                  for (int index = 0; index < parent.children.length; ++index) {
                     if (unused == 0) {
                        throw new IllegalStateException();
                     }

                     CacheStore sibling = parent.children[index];
                     if (sibling == null) {
                        if (unused == 0) {
                           throw new IllegalStateException();
                        }
                     } else if (sibling.targetId * -1883874225 == current.childIndex * -744024149) {
                        if (unused == 0) {
                           throw new IllegalStateException();
                        }

                        ++result;
                     }
                  }

                  ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = result;
                  return 1;
               }
            }
         } else if (opcodes == 209) {
            if (unused == 0) {
               throw new IllegalStateException();
            }

            CacheStore current;
            if (fromAlternate) {
               if (unused == 0) {
                  throw new IllegalStateException();
               }

               current = LinearPath.sharedState;
            } else {
               current = HuffmanCodec.cache;
            }

            int[] stack = ScriptStack.intStack;
            int slot = (ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1;
            int layer;
            if (current != null) {
               if (unused == 0) {
                  throw new IllegalStateException();
               }

               layer = current.targetId * -1883874225;
            } else {
               layer = -1;
            }

            stack[slot] = layer;
            return 1;
         } else if (opcodes == 210) {
            if (unused == 0) {
               throw new IllegalStateException();
            }

            int otherValueKey = ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147];
            int valueKey = ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147];
            Object otherValue = MenuAction.getCachedObject(otherValueKey, 10149398);
            int otherParamId = ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147];
            Object value = MenuAction.getCachedObject(valueKey, 777498910);
            int paramId = ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147];
            TextDefinition definition = TaskQueue.loadDefinition(paramId, (byte)8);
            Object defaultValue;
            // The default is the definition's name when checkSeparator holds, otherwise its boxed
            // int value. It is passed to getProperty as the fallback for children that lack the
            // property.
            if (definition.checkSeparator(-1089998298)) {
               if (unused == 0) {
                  throw new IllegalStateException();
               }

               defaultValue = definition.name;
            } else {
               defaultValue = definition.value * 116433547;
            }

            Object otherDefaultValue;
            // A negative otherParamId turns off the second filter, so its default is never needed.
            if (otherParamId >= 0) {
               if (unused == 0) {
                  throw new IllegalStateException();
               }

               TextDefinition otherDefinition = TaskQueue.loadDefinition(otherParamId, (byte)8);
               if (otherDefinition.checkSeparator(-1918085623)) {
                  if (unused == 0) {
                     throw new IllegalStateException();
                  }

                  otherDefaultValue = otherDefinition.name;
               } else {
                  otherDefaultValue = otherDefinition.value * 116433547;
               }
            } else {
               otherDefaultValue = null;
            }

            CacheStore parent = Cache.modelCache.getModel(ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147], (byte)-125);
            if (parent != null) {
               if (unused == 0) {
                  throw new IllegalStateException();
               }

               if (parent.children != null) {
                  if (unused == 0) {
                     throw new IllegalStateException();
                  }

                  for (int index = 0; index < parent.children.length; ++index) {
                     if (unused == 0) {
                        throw new IllegalStateException();
                     }

                     CacheStore child = parent.children[index];
                     if (child != null) {
                        // Each filter whose param id is not negative must match through equals. A
                        // child that fails either filter is skipped, and the first child passing
                        // both, counting from slot 0, is pushed.
                        if (paramId >= 0) {
                           if (unused == 0) {
                              throw new IllegalStateException();
                           }

                           if (!child.getProperty(paramId, defaultValue, -2015973166).equals(value)) {
                              continue;
                           }
                        }

                        if (otherParamId >= 0) {
                           if (unused == 0) {
                              throw new IllegalStateException();
                           }

                           if (!child.getProperty(otherParamId, otherDefaultValue, -2015973166).equals(otherValue)) {
                              if (unused == 0) {
                                 throw new IllegalStateException();
                              }
                              continue;
                           }
                        }

                        OperandCheck.pushObject(child, fromAlternate, -1582763212);
                        return 1;
                     }

                     if (unused == 0) {
                        throw new IllegalStateException();
                     }
                  }
               }
            }

            // Reached when the parent is missing, has no child array, or has no matching child; a
            // null object is pushed.
            OperandCheck.pushObject(null, fromAlternate, -1582763212);
            return 1;
         } else if (opcodes == 211) {
            if (unused == 0) {
               throw new IllegalStateException();
            }

            ScriptStack.intStackSize -= 1080993271;
            int searchId = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147];
            CacheStore widget = Cache.modelCache.getModel(ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 1], (byte)-84);
            int index = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 2];
            ScriptStack.widgetStack.loadChildren(searchId, widget, index);
            ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = WidgetStack.getSizeStatic(ScriptStack.widgetStack, -579241281);
            return 1;
         } else if (opcodes == 212) {
            int searchId = ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147];
            CacheStore current;
            if (fromAlternate) {
               if (unused == 0) {
                  throw new IllegalStateException();
               }

               current = LinearPath.sharedState;
            } else {
               current = HuffmanCodec.cache;
            }

            if (-1 == current.childIndex * -744024149) {
               if (unused == 0) {
                  throw new IllegalStateException();
               }

               ScriptStack.widgetStack.loadChildren(searchId, current, -1);
            } else {
               ScriptStack.widgetStack.loadChildren(searchId, Cache.modelCache.getModel(current.parentId * -795816131, (byte)-94), current.childIndex * -744024149);
            }

            ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = WidgetStack.getSizeStatic(ScriptStack.widgetStack, -1255590161);
            return 1;
         } else if (213 == opcodes) {
            if (unused == 0) {
               throw new IllegalStateException();
            }

            OperandCheck.pushObject(WidgetStack.getWidgetAt(ScriptStack.widgetStack, -1146545487), fromAlternate, -822702911);
            return 1;
         } else if (opcodes == 214) {
            if (unused == 0) {
               throw new IllegalStateException();
            }

            ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = ScriptStack.widgetStack.popInt((byte)-94);
            return 1;
         } else if (opcodes == 215) {
            if (unused == 0) {
               throw new IllegalStateException();
            }

            // This result goes on the string stack, whose pointer is ThreadFactoryImpl.counter, not sp.
            ScriptStack.objectStack[(ThreadFactoryImpl.counter += 255965491) * -486479365 - 1] = ResetCommand.run(
                    ScriptStack.widgetStack.copyStack(1975804896), (byte)93);
            return 1;
         } else if (opcodes == 216) {
            if (unused == 0) {
               throw new IllegalStateException();
            }

            Object value = MenuAction.getCachedObject(ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147], 1834691434);
            int paramId = ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147];
            TextDefinition definition = TaskQueue.loadDefinition(paramId, (byte)8);
            Object defaultValue;
            if (definition.checkSeparator(-2029728507)) {
               if (unused == 0) {
                  throw new IllegalStateException();
               }

               defaultValue = definition.name;
            } else {
               defaultValue = definition.value * 116433547;
            }

            WidgetStack.rebuildStack(ScriptStack.widgetStack, paramId, value, defaultValue, -1862676845);
            ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = WidgetStack.getSizeStatic(ScriptStack.widgetStack, -2054699663);
            return 1;
         } else {
            // Lets the caller route the opcode to another handler.
            return 2;
         }
      } catch (RuntimeException x) {
         throw Errors.wrap(x, "ae.ah()");
      }
   }

   public static boolean hasMessage(DisplayName source) {
      // True once plainText is set; an empty string still counts.
      return source.plainText != null;
   }

   public static boolean testFlags(Canvas2 c, int x, int y, int width, int height) {
      if (c == null) {
         c.setClip(x, x, x, x);
      }

      // Passes c's own flags along with the rectangle to checkFlags and returns its result.
      return c.checkFlags(c.flags, x, y, width, height);
   }

   public static void resetWithMessage(RestCall c, String message) {
      if(c == null) {
         c.setMessage(message);
      }
      // Has the same effect as setMessage. A null message is stored as "" so that isReady sees a
      // result from now on.
      c.message = message == null ? "" : message;
      Future future = c.future;
      if(future != null) {
         // cancel(true) may interrupt a running task. The reference is then dropped so that no
         // getter reads the cancelled future.
         future.cancel(true);
         c.future = null;
      }
   }

   public static boolean isReady(RestCall call, int check) {
      if(call == null) {
         return call.checkFinishedAlt(check);
      } else {
         try {
            // Returns false only when message is null and a future is still attached; a call with
            // neither a message nor a future counts as ready. When the message is null, a check of
            // -187560760 throws before either test.
            if(call.message == null) {
               if(check == -187560760) {
                  throw new IllegalStateException();
               }

               if(call.future != null) {
                  return false;
               }

               if(check == -187560760) {
                  throw new IllegalStateException();
               }
            }

            return true;
         } catch (RuntimeException u) {
            throw Errors.wrap(u, "ae.an()");
         }
      }
   }

   public final String getMessage() {
      return this.message;
   }

   public final String getText() {
      return this.message;
   }

   public final boolean isFinished() {
      // When isReady is false, future is non-null by isReady's own test, so isDone() is always
      // called on a live reference.
      return isReady(this, 1824057589) ?  true : this.future.isDone();
   }

   public final boolean isFinishedNow() {
      return isReady(this, -7700831) ?  true : this.future.isDone();
   }

   /**
    * A null message becomes "" and any pending future is cancelled and cleared, so isReady returns
    * true afterwards.
    */
   public void setMessage(String message) {
      this.message = message == null ? "" : message;
      Future future = this.future;
      if (future != null) {
         future.cancel(true);
         this.future = null;
      }

   }

   public final boolean checkFinished(int check) {
      try {
         if(isReady(this, 2146385787)) {
            // When the call is ready, check must be -366500020 or IllegalStateException is thrown;
            // when it is not ready, check is ignored and the future's isDone() decides.
            if(check != -366500020) {
               throw new IllegalStateException();
            } else {
               return true;
            }
         } else {
            return this.future.isDone();
         }
      } catch (RuntimeException u) {
         throw Errors.wrap(u, "ae.ai()");
      }
   }

   /**
    * When message is null or a future is attached, unused must be 16711680 or
    * IllegalStateException is thrown before the field is changed.
    */
   public void setMessageAndReset(String message, int unused) {
      try {
         if(message == null) {
            if(unused != 16711680) {
               throw new IllegalStateException();
            }

            message = "";
         }

         this.message = message;
         if(this.future != null) {
            if(unused != 16711680) {
               throw new IllegalStateException();
            }

            future.cancel(true);
            this.future = null;
         }
      } catch (RuntimeException u) {
         throw Errors.wrap(u, "ae.aj()");
      }
   }

   public final ErrorResult getReply() {
      // A ready call returns a new ErrorResult built from message on every call. A pending call
      // returns null until the future is done, and then returns the future's value, which is read
      // again on each call because message stays null.
      if(isReady(this, 1549974322)) {
         return new ErrorResult(this.message);
      } else if(!this.checkFinished(-366500020)) {
         return null;
      } else {
         try {
            // get() failures, interrupts and a value that is not an ErrorResult all fall into the
            // catch below.
            return (ErrorResult)this.future.get();
         } catch (Exception e) {
            System.err.println("Error retrieving REST request reply\r\n" + e);
            // Storing the error text cancels and drops the future, so every later call takes the
            // first branch and returns an ErrorResult with this same text.
            this.setMessageAndReset("Error retrieving REST request reply", 16711680);
            return new ErrorResult("Error retrieving REST request reply");
         }
      }
   }

   public final ErrorResult getReplyOrThrow(byte unused) {
       try {
         if(isReady(this, -181473305)) {
            return new ErrorResult(this.message);
         } else if(!this.checkFinished(-366500020)) {
            // Same as getReply, except that an unfinished reply throws IllegalStateException when
            // unused is 7 and returns null for any other value.
            if(unused == 7) {
               throw new IllegalStateException();
            } else {
               return null;
            }
         } else {
            try {
               return (ErrorResult)this.future.get();
            } catch (Exception e) {
               System.err.println("Error retrieving REST request reply\r\n" + e);
               this.setMessageAndReset("Error retrieving REST request reply", 16711680);
               return new ErrorResult("Error retrieving REST request reply");
            }
         }
      } catch (RuntimeException u) {
         throw Errors.wrap(u, "ae.al()");
      }
   }

   public final String getDetail() {
      return this.message;
   }

   /**
    * Behaves exactly like checkFinished, including the required check value and the Errors.wrap
    * tag.
    */
   public boolean checkFinishedAlt(int check) {
      try {
         if(isReady(this, 2146385787)) {
            if(check != -366500020) {
               throw new IllegalStateException();
            } else {
               return true;
            }
         } else {
            return this.future.isDone();
         }
      } catch (RuntimeException u) {
         throw Errors.wrap(u, "ae.ai()");
      }
   }

   /**
    * Returns message directly; u has no effect.
    */
   public final String getMessageChecked(short u) {
      try {
         return this.message;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "ae.ap()");
      }
   }

   /**
    * The same test as isReady, without its guard and wrapping.
    */
   public boolean hasResultOrNoFuture() {
      return this.message != null || this.future == null;
   }

   /**
    * Same effect as setMessage: null becomes "" and any pending future is cancelled and cleared.
    */
   public void replaceMessage(String message) {
      this.message = message == null ? "" : message;
      Future future = this.future;
      if (future != null) {
         future.cancel(true);
         this.future = null;
      }

   }
}
