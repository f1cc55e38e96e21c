/*
 * Builds daemon threads for the REST requests of one RestClient, and also holds unrelated static
 * helpers for separator tests, mode listing, stopping shared components, string joining and editor
 * spans. The constructor picks the thread group once: from the security manager when one is
 * installed, otherwise from the creating thread. Five methods, newThread among them, build
 * identical threads named after the client, each with a sequence number drawn from one shared
 * AtomicInteger. Threads are returned unstarted.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class RestThreadFactory implements ThreadFactory
   {
    static final int MAX_RETRIES = 0xC;
    
    static final int TIMEOUT_SECONDS = 0x24;
    
    final RestClient client;
    
    /**
     * Shared by every thread-creating method and starting at 1, so the first thread is named
     * "<client name>-rest-request-1". getAndIncrement keeps the numbers distinct under concurrent
     * calls.
     */
    final AtomicInteger threadCounter;
    
    final ThreadGroup threadGroup;
    
    static final String TOKEN_PATH = "shield/oauth/token";
    
    static int instanceCount;
    
    // Passing the guard value 602374303 fails for any character but a non-breaking space.
    public static final boolean isSeparatorChar(char c, int guard)
       {
        // A non-breaking space is accepted before the guard is examined, so it passes even with
        // the failing guard value. Otherwise only space, underscore and hyphen count.
        if(c == 0xA0)
           {
            return true;
           }
        if(602374303 == guard)
           {
            throw Errors.wrap(new IllegalStateException(), "aw.an()");
           }
        return ' ' == c || '_' == c || '-' == c;
       }
    
    public static Mode5[] allModes(int unused)
       {
        try
           {
            // A new array is built on each call, so a caller may change it without affecting
            // others.
            return new Mode5[] {Mode5.PRIMARY, Mode5.SECONDARY, Mode5.TERTIARY};
           }
        catch (RuntimeException e)
           {
            throw Errors.wrap(e, "aw.ap()");
           }
       }
    
    public Thread newRequestThread(Runnable runnable)
       {
        // Daemon threads do not keep the JVM alive. Priority 5 is the normal priority, and a stack
        // size of 0 lets the JVM choose.
        Thread thread = new Thread(threadGroup, runnable, client.name + "-rest-request-" + threadCounter.getAndIncrement(), 0L);
        thread.setDaemon(true);
        thread.setPriority(0x5);
        return thread;
       }
    
    public Thread createRequestThread(Runnable runnable)
       {
        // Builds the same thread as newRequestThread and shares its counter.
        Thread thread = new Thread(threadGroup, runnable, client.name + "-rest-request-" + threadCounter.getAndIncrement(), 0L);
        thread.setDaemon(true);
        thread.setPriority(0x5);
        return thread;
       }
    
    public static void stopAll(byte unused)
       {
        try
           {
            // If stopping primary throws, secondary is never stopped and the failure is rethrown
            // wrapped.
            ComponentHolder.primary.stop();
            ComponentHolder.secondary.stop();
           }
        catch (RuntimeException e)
           {
            throw Errors.wrap(e, "aw.an()");
           }
       }
    
    public RestThreadFactory(RestClient owner)
       {
        client = owner;
        threadCounter = new AtomicInteger(0x1);
        SecurityManager securityManager = System.getSecurityManager();
        // Every thread this factory creates joins this one group, fixed at construction.
        threadGroup = securityManager != null ? securityManager.getThreadGroup() : Thread.currentThread().getThreadGroup();
       }
    
    public static String joinStrings(TypedArray array, String separator, int guard)
       {
        try
           {
            ColumnOps.checkType(array, ValueType.STRING, false);
            int count = array.getSize((byte)-19);
            // Only the first count entries of the backing array are joined.
            String[] parts = (String[])array.getObjectsChecked((short)3204);
            // Empty input yields an empty string. A single element is returned as is, without
            // touching separator.
            if(count == 0)
               {
                if(guard >= 1408923910)
                   {
                    throw new IllegalStateException();
                   }
                return "";
               }
            if(0x1 == count)
               {
                return parts[0x0];
               }
            int separatorLength = separator.length();
            // Pre-sizes the buffer. For parts "a" and "bc" with separator ", ", it is 2*1 + 1 + 2
            // = 5, giving "a, bc".
            int totalLength = separatorLength * (count - 0x1);
            for(int i = 0x0; i < count; ++i)
               {
                totalLength += parts[i].length();
               }
            char[] chars = new char[totalLength];
            int offset = 0;
            for(int i = 0x0; i < count; ++i)
               {
                if(guard >= 1408923910)
                   {
                    throw new IllegalStateException();
                   }
                // The separator goes before every part but the first, so it never trails.
                if(i > 0)
                   {
                    if(guard >= 1408923910)
                       {
                        throw new IllegalStateException();
                       }
                    separator.getChars(0, separatorLength, chars, offset);
                    offset += separatorLength;
                   }
                String part = parts[i];
                part.getChars(0, part.length(), chars, offset);
                offset += parts[i].length();
               }
            return new String(chars);
           }
        catch (RuntimeException e)
           {
            // With two or more parts, a null part or separator surfaces here as a
            // NullPointerException wrapped with the aw.at() tag.
            throw Errors.wrap(e, "aw.at()");
           }
       }
    
    public static ElementList fetchLayout(TextEditor editor)
       {
        // Passes the selection anchor and the caret, each multiplied by a fixed constant, to
        // spanBetween on the editor's document.
        return editor.document.spanBetween(-1575115033 * editor.selectionAnchor, 1436928611 * editor.caret, -31714155);
       }
    
    public Thread startRequestThread(Runnable runnable)
       {
        // Returns the thread without starting it, so the caller must call start.
        Thread thread = new Thread(threadGroup, runnable, client.name + "-rest-request-" + threadCounter.getAndIncrement(), 0L);
        thread.setDaemon(true);
        thread.setPriority(0x5);
        return thread;
       }
    
    public Thread spawnRequestThread(Runnable runnable)
       {
        // Builds the same thread as the other creators, drawing from the same counter.
        Thread thread = new Thread(threadGroup, runnable, client.name + "-rest-request-" + threadCounter.getAndIncrement(), 0L);
        thread.setDaemon(true);
        thread.setPriority(0x5);
        return thread;
       }
    
    /**
     * This is the ThreadFactory entry point used by an executor. It builds the same thread as the
     * other creators and wraps runtime failures with the aw.newThread() tag.
     */
    @Override
    public Thread newThread(Runnable runnable)
       {
        try
           {
            Thread thread = new Thread(threadGroup, runnable, client.name + "-rest-request-" + threadCounter.getAndIncrement(), 0L);
            thread.setDaemon(true);
            thread.setPriority(0x5);
            return thread;
           }
        catch (RuntimeException e)
           {
            throw Errors.wrap(e, "aw.newThread()");
           }
       }
   }
