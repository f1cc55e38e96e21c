/*
 * Waits for a RestQuery to finish and returns its result, and also holds unrelated static helpers
 * for index checks, matrix setup, ring draining and entry removal. The constructor stores the
 * owning client and the query. Both call and waitForResult poll RestQuery.isPending with a pause
 * between checks, then fetch the outcome with RestQuery.getResult. An IOException raised while
 * polling becomes an ErrorResult value, not an exception. Several methods rethrow runtime failures
 * through Errors.wrap with a short tag.
 */
package unnamed;

import java.io.IOException;
import java.util.concurrent.Callable;

public class RestQueryTask implements Callable
   {
	public static final int MAX_SIZE = 0x7F;
	
	public static final int DEFAULT_LIMIT = 0x60;
	
	final RestClient client;
    
    final RestQuery query;
    
    static final int INITIAL_CAPACITY = 24;
    
    public RestQueryTask(RestClient owner, RestQuery query)
       {
        client = owner;
        this.query = query;
       }
    
    // A guard at or below 940265533 skips the bounds check for non-negative indices.
    public static void checkIndex(TypedArray array, int index, int guard)
       {
        // A negative index skips this block and reaches the final throw, whatever the guard is.
        if(index >= 0)
           {
            if(guard <= 940265533)
               {
                return;
               }
            try
               {
                // With a guard above the threshold, index 3 on a size-3 array fails this test and
                // skips the inner check, so control leaves the try and hits the final throw.
                if(index < array.getSize((byte)-54))
                   {
                    return;
                   }
                if(guard <= 940265533)
                   {
                    throw new IllegalStateException();
                   }
               }
            catch (RuntimeException e)
               {
                // A failure inside the check, such as one from getSize, is rethrown with the same
                // tag as the final throw.
                throw Errors.wrap(e, "av.al()");
               }
           }
        throw Errors.wrap(new RuntimeException(), "av.al()");
       }
    
    public static void initVector(Matrix4 matrix, float m00, float m11, float m22)
       {
        if(matrix == null)
           {
            matrix.recycle();
           }
        // setIdentity resets every other element before the three values are written. In a
        // 16-float 4x4 layout, slots 0, 5 and 10 are the first three diagonal entries, and slot 15
        // keeps its identity value.
        matrix.setIdentity();
        matrix.values[0] = m00;
        matrix.values[5] = m11;
        matrix.values[10] = m22;
       }
    
    // Unlinks nodes until the ring only holds its head.
    public static void drainList(IntrusiveRing ring)
       {
        while(true)
           {
            ListNode head = ring.head;
            ListNode next = (ListNode) head.next;
            if(next == head)
               {
                break;
               }
            // Each pass removes the node right after the head, so the loop ends only if unlink
            // really detaches that node from the ring.
            StartSongTask.unlink(next);
           }
       }
    
    public static void removeAt(EntryCache cache, int index)
       {
        if(cache == null)
           {
            cache.getSize();
           }
        // The size is stored in an encoded form; these constants decode it.
        cache.size -= -109722299;
        // Later entries are copied one slot left over the removed one only when index lies before
        // the new end. An index at or past the end just shrinks the size.
        if(index < 971467154 * cache.size)
           {
            Entry[] elements = cache.elements;
            System.arraycopy(elements, index + 0x1, elements, index, -2123575582 * cache.size - index);
           }
       }
    
    public Object waitForResult() throws Exception
       {
        byte mode = 0x1B;
        try
           {
            do
               {
                // Polls with no timeout, pausing via TimingSampler.sleep(10) between checks, so a
                // query that stays pending blocks this thread.
                if(!RestQuery.isPending(query, 1125787379))
                   {
                    break;
                   }
                TimingSampler.sleep(0xAL);
               }
            while(true);
           }
        catch (IOException e)
           {
            // The IOException's message is carried in the ErrorResult, so callers get a value
            // instead of an exception.
            return new ErrorResult("Error servicing REST query: " + e.getMessage());
           }
        return RestQuery.getResult(query, mode);
       }
    
    /**
     * Runs the same polling loop as waitForResult, but passes a different mode byte to getResult
     * and wraps runtime failures with the av.call() tag.
     */
    @Override
    public Object call() throws Exception
       {
        try
           {
            byte mode = 0x7;
            try
               {
                do
                   {
                    if(!RestQuery.isPending(query, 354357555))
                       {
                        break;
                       }
                    TimingSampler.sleep(0xAL);
                   }
                while(true);
               }
            catch (IOException e)
               {
                return new ErrorResult("Error servicing REST query: " + e.getMessage());
               }
            return RestQuery.getResult(query, mode);
           }
        catch (RuntimeException e)
           {
            throw Errors.wrap(e, "av.call()");
           }
       }
   }
