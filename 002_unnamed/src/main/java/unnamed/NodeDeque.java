/*
 * Keeps a circular doubly linked list of LinkedNode objects around one sentinel node, plus a
 * cursor field for stepping through it. The sentinel's next is the head and its previous is the
 * tail. The list is empty exactly when the sentinel links to itself, which every lookup tests
 * instead of null. Insert methods detach a node that already has a previous link before relinking
 * it, and poll methods detach and return an end node. The walk methods seed current from one end
 * and then advance it one node per call until the sentinel comes round.
 */
package unnamed;

import java.util.Iterator;

import net.runelite.rs.api.RSNode;
import net.runelite.rs.api.RSNodeDeque;

public class NodeDeque implements RSNodeDeque, Iterable {
     /**
      * Cursor for the walk methods: the node the next cursor call will return, or null once a walk
      * has ended or the list was found empty.
      */
     LinkedNode current;
     /**
      * Never holds data. It closes the ring so that no link inside the list is null.
      */
     public LinkedNode sentinel = new LinkedNode();
     
     /**
      * Both links point back at the sentinel, which is the empty state the other methods check
      * for.
      */
     public NodeDeque() {
          this.sentinel.next = this.sentinel;
          this.sentinel.previous = this.sentinel;
     }

     /**
      * Links node directly ahead of target, in whichever list target belongs to. Passing a list's
      * sentinel as target appends at that list's tail. insertBeforeB does the same.
      */
     public static void insertBefore(LinkedNode node, LinkedNode target) {
          // A node with a previous link is taken out first, so a node already in this or another
          // list is moved rather than linked into two rings.
          if (node.previous != null) {
               node.detach();
          }

          node.previous = target.previous;
          node.next = target;
          // The neighbours are patched only after node's own links are set, because these two
          // lines reach them through node.previous and node.next.
          node.previous.next = node;
          node.next.previous = node;
     }

     public static void insertBeforeB(LinkedNode node, LinkedNode target) {
          if (node.previous != null) {
               node.detach();
          }

          node.previous = target.previous;
          node.next = target;
          node.previous.next = node;
          node.next.previous = node;
     }


     /**
      * Starts a forward walk: returns the head and stores its successor in current, so the caller
      * may detach the returned node without losing its place. On an empty list, current is cleared
      * and null is returned. nextFirstB to nextFirstE do the same.
      */
     public LinkedNode nextFirst() {
          LinkedNode node = this.sentinel.next;
          if (node == this.sentinel) {
               this.current = null;
               return null;
          } else {
               this.current = node.next;
               return node;
          }
     }

     @Override
     public void addFirst(RSNode node) {
          this.addLastNodeD((LinkedNode)node);
     }

     /**
      * Appends through the RSNode accessors. A node whose next link is set is unlinked first, then
      * placed between the old tail and the sentinel.
      */
     @Override
     public void addLast(Object object) {
          RSNode node = (RSNode)object;
          if (node.getNext_2() != null) {
               node.unlink();
          }

          node.setNext(this.getSentinel());
          node.setPrevious(this.getSentinel().getPrevious_2());
          node.getNext_2().setPrevious(node);
          node.getPrevious_2().setNext(node);
     }

     @Override
     public void addLast(RSNode node) {
          this.addFirstNodeC((LinkedNode)node);
     }

     public LinkedNode nextFirstB() {
          LinkedNode node = this.sentinel.next;
          if (node == this.sentinel) {
               this.current = null;
               return null;
          } else {
               this.current = node.next;
               return node;
          }
     }

     /**
      * Starts a backward walk from the tail and stores its predecessor in current. prevLastB to
      * prevLastD do the same.
      */
     public LinkedNode prevLast() {
          LinkedNode node = this.sentinel.previous;
          if (node == this.sentinel) {
               this.current = null;
               return null;
          } else {
               this.current = node.previous;
               return node;
          }
     }

     public LinkedNode prevLastB() {
          LinkedNode node = this.sentinel.previous;
          if (node == this.sentinel) {
               this.current = null;
               return null;
          } else {
               this.current = node.previous;
               return node;
          }
     }

     /**
      * Returns current and moves it one step forward; once current has come round to the sentinel,
      * the walk ends with null. Call it only after a walk was started with a non-null result,
      * because with current null, node.next cannot be read. nextCursorB to nextCursorE match it.
      */
     public LinkedNode nextCursor() {
          LinkedNode node = this.current;
          if (node == this.sentinel) {
               this.current = null;
               return null;
          } else {
               this.current = node.next;
               return node;
          }
     }

     public LinkedNode nextCursorB() {
          LinkedNode node = this.current;
          if (node == this.sentinel) {
               this.current = null;
               return null;
          } else {
               this.current = node.next;
               return node;
          }
     }

     /**
      * Backward counterpart that follows previous links. prevCursorB to prevCursorD match it.
      */
     public LinkedNode prevCursor() {
          LinkedNode node = this.current;
          if (node == this.sentinel) {
               this.current = null;
               return null;
          } else {
               this.current = node.previous;
               return node;
          }
     }

     public LinkedNode nextCursorC() {
          LinkedNode node = this.current;
          if (node == this.sentinel) {
               this.current = null;
               return null;
          } else {
               this.current = node.next;
               return node;
          }
     }

     public LinkedNode nextCursorD() {
          LinkedNode node = this.current;
          if (node == this.sentinel) {
               this.current = null;
               return null;
          } else {
               this.current = node.next;
               return node;
          }
     }

     public LinkedNode prevLastC() {
          LinkedNode node = this.sentinel.previous;
          if (node == this.sentinel) {
               this.current = null;
               return null;
          } else {
               this.current = node.previous;
               return node;
          }
     }

     public LinkedNode prevCursorB() {
          LinkedNode node = this.current;
          if (node == this.sentinel) {
               this.current = null;
               return null;
          } else {
               this.current = node.previous;
               return node;
          }
     }

     public LinkedNode prevCursorC() {
          LinkedNode node = this.current;
          if (node == this.sentinel) {
               this.current = null;
               return null;
          } else {
               this.current = node.previous;
               return node;
          }
     }

     /**
      * Detaches the head repeatedly until the sentinel links to itself, then clears the cursor. It
      * relies on detach unlinking the node so that sentinel.next moves on each pass. clearList and
      * clearListC to clearListE behave the same.
      */
     public void clearListB() {
          while (true) {
               LinkedNode node = this.sentinel.next;
               if (node == this.sentinel) {
                    this.current = null;
                    return;
               }

               node.detach();
          }
     }

     public void clearListC() {
          while (true) {
               LinkedNode node = this.sentinel.next;
               if (node == this.sentinel) {
                    this.current = null;
                    return;
               }

               node.detach();
          }
     }

     @Override
     public void clear() {
          this.clearList();
     }

     /**
      * Removes and returns the head, or null on an empty list. Unlike the walk methods, it leaves
      * current untouched. pollFirstB and pollFirstC match it.
      */
     public LinkedNode pollFirst() {
          LinkedNode node = this.sentinel.next;
          if (node == this.sentinel) {
               return null;
          } else {
               node.detach();
               return node;
          }
     }

     /**
      * Removes and returns the tail, or null when empty. pollLastB matches it.
      */
     public LinkedNode pollLast() {
          LinkedNode node = this.sentinel.previous;
          if (node == this.sentinel) {
               return null;
          } else {
               node.detach();
               return node;
          }
     }

     public void clearList() {
          while (true) {
               LinkedNode node = this.sentinel.next;
               if (node == this.sentinel) {
                    this.current = null;
                    return;
               }

               node.detach();
          }
     }

     public LinkedNode nextFirstC() {
          LinkedNode node = this.sentinel.next;
          if (node == this.sentinel) {
               this.current = null;
               return null;
          } else {
               this.current = node.next;
               return node;
          }
     }

     @Override
     public RSNode getCurrent() {
          return this.current;
     }

     @Override
     public RSNode getSentinel() {
          return this.sentinel;
     }

     /**
      * Appends at the tail, between the sentinel's old previous and the sentinel. addLastNodeB to
      * addLastNodeD are identical.
      */
     public void addLastNode(LinkedNode node) {
          if (node.previous != null) {
               node.detach();
          }

          node.previous = this.sentinel.previous;
          node.next = this.sentinel;
          node.previous.next = node;
          node.next.previous = node;
     }

     public LinkedNode nextFirstD() {
          LinkedNode node = this.sentinel.next;
          if (node == this.sentinel) {
               this.current = null;
               return null;
          } else {
               this.current = node.next;
               return node;
          }
     }

     @Override
     public Iterator iterator() {
          return new RuneLiteIterableNodeDeque(this);
     }

     public LinkedNode pollLastB() {
          LinkedNode node = this.sentinel.previous;
          if (node == this.sentinel) {
               return null;
          } else {
               node.detach();
               return node;
          }
     }

     public LinkedNode prevCursorD() {
          LinkedNode node = this.current;
          if (node == this.sentinel) {
               this.current = null;
               return null;
          } else {
               this.current = node.previous;
               return node;
          }
     }

     public LinkedNode nextCursorE() {
          LinkedNode node = this.current;
          if (node == this.sentinel) {
               this.current = null;
               return null;
          } else {
               this.current = node.next;
               return node;
          }
     }

     @Override
     public RSNode last() {
          return this.nextFirstD();
     }

     public void clearListD() {
          while (true) {
               LinkedNode node = this.sentinel.next;
               if (node == this.sentinel) {
                    this.current = null;
                    return;
               }

               node.detach();
          }
     }

     public void clearListE() {
          while (true) {
               LinkedNode node = this.sentinel.next;
               if (node == this.sentinel) {
                    this.current = null;
                    return;
               }

               node.detach();
          }
     }

     public LinkedNode prevLastD() {
          LinkedNode node = this.sentinel.previous;
          if (node == this.sentinel) {
               this.current = null;
               return null;
          } else {
               this.current = node.previous;
               return node;
          }
     }

     /**
      * Prepends at the head, between the sentinel and its old next. On an empty list, both of the
      * node's links end on the sentinel. addFirstNodeB to addFirstNodeD are identical.
      */
     public void addFirstNode(LinkedNode node) {
          if (node.previous != null) {
               node.detach();
          }

          node.previous = this.sentinel;
          node.next = this.sentinel.next;
          node.previous.next = node;
          node.next.previous = node;
     }

     public void addLastNodeB(LinkedNode node) {
          if (node.previous != null) {
               node.detach();
          }

          node.previous = this.sentinel.previous;
          node.next = this.sentinel;
          node.previous.next = node;
          node.next.previous = node;
     }

     @Override
     public RSNode previous() {
          return this.nextCursorE();
     }

     @Override
     public RSNode removeLast() {
          return this.pollFirstC();
     }

     public void addLastNodeC(LinkedNode node) {
          if (node.previous != null) {
               node.detach();
          }

          node.previous = this.sentinel.previous;
          node.next = this.sentinel;
          node.previous.next = node;
          node.next.previous = node;
     }

     public void addFirstNodeB(LinkedNode node) {
          if (node.previous != null) {
               node.detach();
          }

          node.previous = this.sentinel;
          node.next = this.sentinel.next;
          node.previous.next = node;
          node.next.previous = node;
     }

     public void addFirstNodeC(LinkedNode node) {
          if (node.previous != null) {
               node.detach();
          }

          node.previous = this.sentinel;
          node.next = this.sentinel.next;
          node.previous.next = node;
          node.next.previous = node;
     }

     public void addLastNodeD(LinkedNode node) {
          if (node.previous != null) {
               node.detach();
          }

          node.previous = this.sentinel.previous;
          node.next = this.sentinel;
          node.previous.next = node;
          node.next.previous = node;
     }

     public void addFirstNodeD(LinkedNode node) {
          if (node.previous != null) {
               node.detach();
          }

          node.previous = this.sentinel;
          node.next = this.sentinel.next;
          node.previous.next = node;
          node.next.previous = node;
     }

     public LinkedNode nextFirstE() {
          LinkedNode node = this.sentinel.next;
          if (node == this.sentinel) {
               this.current = null;
               return null;
          } else {
               this.current = node.next;
               return node;
          }
     }

     public LinkedNode pollFirstB() {
          LinkedNode node = this.sentinel.next;
          if (node == this.sentinel) {
               return null;
          } else {
               node.detach();
               return node;
          }
     }

     public LinkedNode pollFirstC() {
          LinkedNode node = this.sentinel.next;
          if (node == this.sentinel) {
               return null;
          } else {
               node.detach();
               return node;
          }
     }
}
