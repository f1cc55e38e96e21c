/*
 * Queues URL fetches for one background worker thread, and also holds static helpers for script
 * opcodes 5000 to 5031, a parallel-array quicksort, a sine-table lookup and a table reader. The
 * constructor starts the worker, which runs run(). Callers enqueue a URL and get its UrlResource
 * back at once. The worker polls the shared pending queue under this object's monitor, waits while
 * the queue is empty, and hands each resource to the subclass's dispatchRequest outside the lock.
 * Subclasses can use the configureConnection and readResponse variants to prepare a connection and
 * fill the resource's data and state. Shutdown sets the volatile closed flag, notifies the monitor
 * and joins the worker.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.LinkedList;
import java.util.Queue;

public abstract class AsyncLoader2 implements Runnable {

   /**
    * Queue shared between enqueuing threads and the worker. Every access shown here happens while
    * holding this loader's monitor, which is also what the worker waits on. The queue is raw but
    * only ever receives UrlResource objects, and the polling loops cast them back.
    */
   Queue pending = new LinkedList();
   /**
    * Volatile so the worker sees a shutdown written by another thread without taking the lock. The
    * polling loops test it before each poll.
    */
   volatile boolean closed;
   /**
    * Holds the constructor argument times a constant. The header builders multiply it by a second
    * constant before using it, so read it only through that same product.
    */
   int revision;
   /**
    * Thread whose Runnable is this loader, so it runs run(). The shutdown methods join it.
    */
   final Thread worker;
   static boolean verbose;
   static final int RETRY_LIMIT = 9;

   /**
    * The worker is started at priority 1 (Thread.MIN_PRIORITY) before revision is assigned and
    * before any subclass constructor body has run. run() may therefore already be waiting on the
    * monitor by the time the first enqueue happens.
    */
   public AsyncLoader2(int revision) {
      this.worker = new Thread(this);
      this.worker.setPriority(1);
      this.worker.start();
      this.revision = revision * 1565793047;
   }

   /**
    * Stops the worker. It sets closed, wakes the worker if it is waiting, then blocks in join
    * until run() returns. If the calling thread is interrupted during join, the exception is
    * swallowed and shutdown returns while the worker may still be running. The check argument is
    * not read.
    */
   public void shutdown(byte check) {
      try {
         // Set before the notify so that a worker woken by it sees the flag when it tests the loop
         // condition.
         this.closed = true;

         try {
            synchronized(this) {
               this.notify();
            }

            this.worker.join();
         } catch (InterruptedException e) {
            ;
         }
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "es.ac(" + ')');
      }
   }

   /**
    * Sets 5000 ms connect and read timeouts, turns off caching, asks for the connection to be
    * closed after the response, and builds a User-Agent from the revision product. URLConnection
    * rejects request properties once it is connected, so this must run before the connection is
    * opened. The check argument is not read.
    */
   public void configureConnection(URLConnection urlConnection, int check) {
      try {
         urlConnection.setConnectTimeout(5000);
         urlConnection.setReadTimeout(5000);
         urlConnection.setUseCaches(false);
         urlConnection.setRequestProperty("Connection", "close");
         urlConnection.setRequestProperty("User-Agent", "OldSchoolRuneScape/" + this.revision * -1823159129);
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "es.an(" + ')');
      }
   }

   /**
    * Reads the whole body into urlResource.data and sets urlResource.state. A known Content-Length
    * gives one allocation and readFully, which throws EOFException (an IOException) if the stream
    * ends early. An unknown length (-1) grows the array once per chunk: reads of 3 and then 2
    * bytes give arrays of length 3 and then 5, each copy holding everything read so far. data is
    * assigned only after the full read, so on an IOException it ends up null instead of partial.
    */
   public void readResponse(URLConnection urlConnection, UrlResource urlResource) {
      DataInputStream stream = null;
      // the stored state is the response code times a key that depends on the outcome
      int multiplier = 1986590091;

      try {
         int contentLength = urlConnection.getContentLength();
         stream = new DataInputStream(urlConnection.getInputStream());
         byte[] data;
         if(contentLength >= 0) {
            data = new byte[contentLength];
            stream.readFully(data);
         } else {
            data = new byte[0];
            // The chunk buffer comes from GameShell.readResource and is handed to
            // RecordCursor.releaseBuffer once the loop reaches end of stream.
            byte[] buffer = GameShell.readResource(-1634120508, (byte)58);

            // stream.read returns -1 at end of stream, which ends the loop. It may return 0, which
            // adds an empty copy and reads again.
            for(int read = stream.read(buffer); read > -1; read = stream.read(buffer)) {
               byte[] grown = new byte[data.length + read];
               System.arraycopy(data, 0, grown, 0, data.length);
               System.arraycopy(buffer, 0, grown, data.length, read);
               data = grown;
            }

            RecordCursor.releaseBuffer(buffer, 1196147180);
         }

         urlResource.data = data;
         // Reached only when the body was read completely, so the multiplier applied in finally
         // differs between success and IOException.
         multiplier = 1965038959;
      } catch (IOException e) {
         urlResource.data = null;
         multiplier = -1691564369;
      } finally {
         // Runs on success, on IOException and on any other throwable. If some other exception
         // escapes, the multiplier keeps its initial value. getResponseCode2 may contact the
         // server again here to fetch the HTTP status.
         urlResource.state = this.getResponseCode2(urlConnection, -614165280) * multiplier;
      }

      // stream is still null when getInputStream threw, so there is nothing to close. An
      // IOException from close is ignored because data and state are already set.
      if(stream != null) {
         try {
            stream.close();
         } catch (IOException e) {
            ;
         }
      }

   }

   /**
    * Returns the HTTP status of an HttpURLConnection, or a default taken from
    * UrlResource.DEFAULT_VERSION times a constant. A null connection, a non-HTTP connection, or an
    * IOException while reading the status leaves the default. For a non-null connection, check
    * must be -614165280 or IllegalStateException is thrown. HttpURLConnection.getResponseCode
    * returns -1 when the reply is not valid HTTP, and that -1 is passed through.
    */
   public int getResponseCode2(URLConnection urlConnection, int check) {
      try {
         int code = UrlResource.DEFAULT_VERSION * 542409307;
         if(urlConnection != null) {
            if(check != -614165280) {
               throw new IllegalStateException();
            }

            try {
               if(urlConnection instanceof HttpURLConnection) {
                  if(check != -614165280) {
                     throw new IllegalStateException();
                  }

                  HttpURLConnection httpConnection = (HttpURLConnection)urlConnection;
                  code = httpConnection.getResponseCode();
               }
            } catch (IOException e) {
               ;
            }
         }

         return code;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "es.aj(" + ')');
      }
   }

   /**
    * Same result as getResponseCode2, but without the check argument or the exception wrapping.
    */
   public int getResponseCode(URLConnection urlConnection) {
      int code = UrlResource.DEFAULT_VERSION * 542409307;
      if(urlConnection != null) {
         try {
            if(urlConnection instanceof HttpURLConnection) {
               code = ((HttpURLConnection)urlConnection).getResponseCode();
            }
         } catch (IOException e) {
            ;
         }
      }

      return code;
   }

   /**
    * Builds the resource outside the lock, then adds it and notifies while holding the monitor, so
    * the worker cannot miss the new entry between its poll and its wait. The returned resource is
    * the same object the worker will later fill, so the caller reads data and state from it. The
    * check argument is not read.
    */
   public UrlResource enqueue(URL url, int check) {
      try {
         UrlResource resource = new UrlResource(url);
         synchronized(this) {
            this.pending.add(resource);
            this.notify();
            return resource;
         }
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "es.al(" + ')');
      }
   }

   /**
    * Same as enqueue without the RuntimeException wrapping.
    */
   public UrlResource enqueueRequest(URL url) {
      UrlResource resource = new UrlResource(url);
      synchronized(this) {
         this.pending.add(resource);
         this.notify();
         return resource;
      }
   }

   /**
    * Same as enqueueRequest.
    */
   public UrlResource addRequest(URL url) {
      UrlResource resource = new UrlResource(url);
      synchronized(this) {
         this.pending.add(resource);
         this.notify();
         return resource;
      }
   }

   /**
    * Runs the same poll, wait and dispatch loop as run(), but on the calling thread and with
    * dispatch argument -27. An Exception from one request is reported through
    * BitUtils2.reportError and the loop moves on to the next request.
    */
   public void processQueue() {
      while(!this.closed) {
         try {
            UrlResource resource;
            synchronized(this) {
               resource = (UrlResource)this.pending.poll();
               if(resource == null) {
                  try {
                     // wait releases the monitor until an enqueue or shutdown calls notify. After
                     // any wake-up, including a spurious one, the continue re-tests closed and
                     // polls again.
                     this.wait();
                  } catch (InterruptedException e) {
                     ;
                  }
                  continue;
               }
            }

            this.dispatchRequest(resource, (byte)-27);
         } catch (Exception e) {
            BitUtils2.reportError((String)null, e, (byte)74);
         }
      }

   }

   /**
    * Worker body, started by the constructor. It repeatedly takes one resource under the lock,
    * waits when the queue is empty, and ends once closed is seen.
    */
   @Override
   public void run() {
      try {
         while(!this.closed) {
            try {
               UrlResource resource;
               synchronized(this) {
                  resource = (UrlResource)this.pending.poll();
                  if(resource == null) {
                     try {
                        // closed is re-tested while holding the lock, and shutdown notifies only
                        // while holding the same lock. So either the worker sees the flag here, or
                        // it is already waiting when the notify comes. Without this test, a
                        // shutdown landing between the loop test and the wait could leave the
                        // worker waiting forever, and join would never return.
                        if(!this.closed) {
                           this.wait();
                        }
                     } catch (InterruptedException e) {
                        ;
                     }
                     continue;
                  }
               }

               // Dispatch runs outside the synchronized block, so enqueuing threads are not
               // blocked while a request does network I/O.
               this.dispatchRequest(resource, (byte)0);
            } catch (Exception e) {
               // Reporting and continuing means one failed request does not stop the worker. The
               // outer handler only sees RuntimeExceptions raised outside this inner try.
               BitUtils2.reportError((String)null, e, (byte)74);
            }
         }

      } catch (RuntimeException e) {
         throw Errors.wrap(e, "es.run(" + ')');
      }
   }

   /**
    * Same connection settings as configureConnection, without the check argument or the exception
    * wrapping.
    */
   public void configureConnectionLegacy(URLConnection urlConnection) {
      urlConnection.setConnectTimeout(5000);
      urlConnection.setReadTimeout(5000);
      urlConnection.setUseCaches(false);
      urlConnection.setRequestProperty("Connection", "close");
      urlConnection.setRequestProperty("User-Agent", "OldSchoolRuneScape/" + this.revision * -1823159129);
   }

   /**
    * Same read as readResponse, but state always uses one multiplier whatever the outcome. A
    * failed read is therefore visible only through data being null.
    */
   public void readResponseSafe(URLConnection urlConnection, UrlResource urlResource) {
      DataInputStream stream = null;

      try {
         int contentLength = urlConnection.getContentLength();
         stream = new DataInputStream(urlConnection.getInputStream());
         byte[] data;
         if(contentLength >= 0) {
            data = new byte[contentLength];
            stream.readFully(data);
         } else {
            data = new byte[0];
            byte[] buffer = GameShell.readResource(5000, (byte)58);

            for(int read = stream.read(buffer); read > -1; read = stream.read(buffer)) {
               byte[] grown = new byte[data.length + read];
               System.arraycopy(data, 0, grown, 0, data.length);
               System.arraycopy(buffer, 0, grown, data.length, read);
               data = grown;
            }

            RecordCursor.releaseBuffer(buffer, 1196147180);
         }

         urlResource.data = data;
      } catch (IOException e) {
         urlResource.data = null;
      } finally {
         // Set in finally, so state is written even when the read throws.
         urlResource.state = this.getResponseCode2(urlConnection, -614165280) * 1986590091;
      }

      if(stream != null) {
         try {
            stream.close();
         } catch (IOException e) {
            ;
         }
      }

   }

   /**
    * Identical in behaviour to readResponseSafe.
    */
   public void readResponseBuffered(URLConnection urlConnection, UrlResource urlResource) {
      DataInputStream stream = null;

      try {
         int contentLength = urlConnection.getContentLength();
         stream = new DataInputStream(urlConnection.getInputStream());
         byte[] data;
         if(contentLength >= 0) {
            data = new byte[contentLength];
            stream.readFully(data);
         } else {
            data = new byte[0];
            byte[] buffer = GameShell.readResource(5000, (byte)58);

            for(int read = stream.read(buffer); read > -1; read = stream.read(buffer)) {
               byte[] grown = new byte[data.length + read];
               System.arraycopy(data, 0, grown, 0, data.length);
               System.arraycopy(buffer, 0, grown, data.length, read);
               data = grown;
            }

            RecordCursor.releaseBuffer(buffer, 1196147180);
         }

         urlResource.data = data;
      } catch (IOException e) {
         urlResource.data = null;
      } finally {
         urlResource.state = this.getResponseCode2(urlConnection, -614165280) * 1986590091;
      }

      if(stream != null) {
         try {
            stream.close();
         } catch (IOException e) {
            ;
         }
      }

   }

   /**
    * Static form of the read-and-store sequence. The loader passed in supplies getResponseCode2
    * for the final state. The steps match readResponse, with their own success and IOException
    * multipliers.
    */
   public static void fetchResponseLegacy(AsyncLoader2 asyncLoader2, URLConnection urlConnection, UrlResource urlResource) {
      if(asyncLoader2 == null) {
         asyncLoader2.configureConnectionLegacy(urlConnection);
      }

      DataInputStream stream = null;
      int multiplier = 1986590091;

      try {
         int contentLength = urlConnection.getContentLength();
         stream = new DataInputStream(urlConnection.getInputStream());
         byte[] data;
         if(contentLength >= 0) {
            data = new byte[contentLength];
            stream.readFully(data);
         } else {
            data = new byte[0];
            byte[] buffer = GameShell.readResource(5000, (byte)58);

            for(int read = stream.read(buffer); read > -1; read = stream.read(buffer)) {
               byte[] grown = new byte[data.length + read];
               System.arraycopy(data, 0, grown, 0, data.length);
               System.arraycopy(buffer, 0, grown, data.length, read);
               data = grown;
            }

            RecordCursor.releaseBuffer(buffer, 1196147180);
         }

         urlResource.data = data;
         multiplier = -1764900180;
      } catch (IOException e) {
         urlResource.data = null;
         multiplier = 649238958;
      } finally {
         // The multiplier here depends on the outcome: initial value if another exception escaped,
         // success value after a full read, failure value after an IOException.
         urlResource.state = asyncLoader2.getResponseCode2(urlConnection, -614165280) * multiplier;
      }

      if(stream != null) {
         try {
            stream.close();
         } catch (IOException e) {
            ;
         }
      }

   }

   public abstract void handleRequestRaw(UrlResource resource) throws IOException;

   /**
    * Same read as readResponse, except a successful read keeps the initial multiplier and only an
    * IOException changes it.
    */
   public void readResponseSimple(URLConnection urlConnection, UrlResource urlResource) {
      DataInputStream stream = null;
      int multiplier = 1986590091;

      try {
         int contentLength = urlConnection.getContentLength();
         stream = new DataInputStream(urlConnection.getInputStream());
         byte[] data;
         if(contentLength >= 0) {
            data = new byte[contentLength];
            stream.readFully(data);
         } else {
            data = new byte[0];
            byte[] buffer = GameShell.readResource(-235765734, (byte)58);

            for(int read = stream.read(buffer); read > -1; read = stream.read(buffer)) {
               byte[] grown = new byte[data.length + read];
               System.arraycopy(data, 0, grown, 0, data.length);
               System.arraycopy(buffer, 0, grown, data.length, read);
               data = grown;
            }

            RecordCursor.releaseBuffer(buffer, 1196147180);
         }

         urlResource.data = data;
      } catch (IOException e) {
         urlResource.data = null;
         multiplier = -1434590893;
      } finally {
         urlResource.state = this.getResponseCode2(urlConnection, -614165280) * multiplier;
      }

      if(stream != null) {
         try {
            stream.close();
         } catch (IOException e) {
            ;
         }
      }

   }

   /**
    * Static form of getResponseCode. It returns the HTTP status of an HttpURLConnection, otherwise
    * the scaled default, which is also kept on IOException.
    */
   public static int getResponseCodeStatic(AsyncLoader2 asyncLoader2, URLConnection urlConnection) {
      if(asyncLoader2 == null) {
         asyncLoader2.configureConnectionLegacy(urlConnection);
      }

      int code = UrlResource.DEFAULT_VERSION * 542409307;
      if(urlConnection != null) {
         try {
            if(urlConnection instanceof HttpURLConnection) {
               HttpURLConnection httpConnection = (HttpURLConnection)urlConnection;
               code = httpConnection.getResponseCode();
            }
         } catch (IOException e) {
            ;
         }
      }

      return code;
   }

   /**
    * Static form of enqueue. It synchronizes on the loader passed in, the same monitor that
    * loader's worker waits on, so the add and notify cannot slip between the worker's poll and its
    * wait.
    */
   public static UrlResource enqueueStatic(AsyncLoader2 asyncLoader2, URL url, int check) {
      if(asyncLoader2 == null) {
         return asyncLoader2.enqueue(url, check);
      }

      try {
         UrlResource resource = new UrlResource(url);
         synchronized(asyncLoader2) {
            asyncLoader2.pending.add(resource);
            asyncLoader2.notify();
            return resource;
         }
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "es.al(" + ')');
      }
   }

   /**
    * Static form of shutdown for a given loader. It sets closed, notifies under that loader's
    * monitor, then joins its worker.
    */
   public static void shutdownStatic(AsyncLoader2 asyncLoader2, byte check) {
      if(asyncLoader2 == null) {
         asyncLoader2.shutdown(check);
      }

      try {
         asyncLoader2.closed = true;

         try {
            synchronized(asyncLoader2) {
               asyncLoader2.notify();
            }

            asyncLoader2.worker.join();
         } catch (InterruptedException e) {
            ;
         }
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "es.ac(" + ')');
      }
   }

   /**
    * Same shutdown sequence as shutdownStatic, without the RuntimeException wrapping.
    */
   public static void closeStatic(AsyncLoader2 asyncLoader2) {
      if(asyncLoader2 == null) {
         asyncLoader2.processQueue();
      }

      asyncLoader2.closed = true;

      try {
         synchronized(asyncLoader2) {
            asyncLoader2.notify();
         }

         asyncLoader2.worker.join();
      } catch (InterruptedException e) {
         ;
      }
   }

   /**
    * Reads the body like readResponse, with check required to be 64. With a known length and a
    * different check, the method returns before reading and leaves data and state unchanged. With
    * an unknown length, a wrong check throws IllegalStateException inside the loop. Instead of
    * finally, state is set in the Throwable handler before rethrowing, and again after the try on
    * the success and IOException paths. Every path except the early return therefore sets state
    * exactly once.
    */
   public void readResponseChecked(URLConnection urlConnection, UrlResource urlResource, byte check) {
      DataInputStream stream = null;

      try {
         try {
            int contentLength = urlConnection.getContentLength();
            stream = new DataInputStream(urlConnection.getInputStream());
            byte[] data;
            if(contentLength >= 0) {
               if(check != 64) {
                  return;
               }

               data = new byte[contentLength];
               stream.readFully(data);
            } else {
               data = new byte[0];
               byte[] buffer = GameShell.readResource(5000, (byte)58);

               for(int read = stream.read(buffer); read > -1; read = stream.read(buffer)) {
                  if(check != 64) {
                     throw new IllegalStateException();
                  }

                  byte[] grown = new byte[data.length + read];
                  System.arraycopy(data, 0, grown, 0, data.length);
                  System.arraycopy(buffer, 0, grown, data.length, read);
                  data = grown;
               }

               RecordCursor.releaseBuffer(buffer, 1196147180);
            }

            urlResource.data = data;
         } catch (IOException e) {
            urlResource.data = null;
         } catch (Throwable e) {
            urlResource.state = this.getResponseCode2(urlConnection, -614165280) * 1986590091;
            // Only unchecked throwables can reach this handler, because IOException is caught just
            // above. Java's precise rethrow therefore lets this throw compile without declaring
            // Throwable.
            throw e;
         }

         urlResource.state = this.getResponseCode2(urlConnection, -614165280) * 1986590091;
         // Closing happens only on the normal and IOException paths. A rethrown exception leaves
         // this method before this point.
         if(stream != null) {
            if(check != 64) {
               throw new IllegalStateException();
            }

            try {
               stream.close();
            } catch (IOException e) {
               ;
            }
         }
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "es.ai(" + ')');
      }

   }

   /**
    * Same loop as processQueue, passing 98 to dispatchRequest.
    */
   public void processQueueAlt() {
      while(!this.closed) {
         try {
            UrlResource resource;
            synchronized(this) {
               resource = (UrlResource)this.pending.poll();
               if(resource == null) {
                  try {
                     this.wait();
                  } catch (InterruptedException e) {
                     ;
                  }
                  continue;
               }
            }

            this.dispatchRequest(resource, (byte)98);
         } catch (Exception e) {
            BitUtils2.reportError((String)null, e, (byte)74);
         }
      }

   }

   /**
    * Same connection settings as configureConnectionLegacy.
    */
   public void configureConnectionAlt(URLConnection urlConnection) {
      urlConnection.setConnectTimeout(5000);
      urlConnection.setReadTimeout(5000);
      urlConnection.setUseCaches(false);
      urlConnection.setRequestProperty("Connection", "close");
      urlConnection.setRequestProperty("User-Agent", "OldSchoolRuneScape/" + this.revision * -1823159129);
   }

   /**
    * Static read-and-store sequence. A successful read switches to a different multiplier. An
    * IOException keeps the initial one and sets data to null.
    */
   public static void fetchResponse(AsyncLoader2 asyncLoader2, URLConnection urlConnection, UrlResource urlResource) {
      if(asyncLoader2 == null) {
         asyncLoader2.readResponse(urlConnection, urlResource);
      }

      DataInputStream stream = null;
      int multiplier = 1986590091;

      try {
         int contentLength = urlConnection.getContentLength();
         stream = new DataInputStream(urlConnection.getInputStream());
         byte[] data;
         if(contentLength >= 0) {
            data = new byte[contentLength];
            stream.readFully(data);
         } else {
            data = new byte[0];
            byte[] buffer = GameShell.readResource(5000, (byte)58);

            for(int read = stream.read(buffer); read > -1; read = stream.read(buffer)) {
               byte[] grown = new byte[data.length + read];
               System.arraycopy(data, 0, grown, 0, data.length);
               System.arraycopy(buffer, 0, grown, data.length, read);
               data = grown;
            }

            RecordCursor.releaseBuffer(buffer, 1196147180);
         }

         urlResource.data = data;
         multiplier = 1599285636;
      } catch (IOException e) {
         urlResource.data = null;
      } finally {
         urlResource.state = asyncLoader2.getResponseCode2(urlConnection, -614165280) * multiplier;
      }

      if(stream != null) {
         try {
            stream.close();
         } catch (IOException e) {
            ;
         }
      }

   }

   public abstract void handleRequestError(UrlResource resource) throws IOException;

   public abstract void handleRequest(UrlResource resource) throws IOException;

   /**
    * Runs one script opcode against the shared ScriptStack arrays and returns 1 when opId is
    * handled, 2 for any other opId. Operands are read from ScriptStack.intStack and
    * ScriptStack.objectStack, and results are written back. The size counters
    * ScriptStack.intStackSize and ThreadFactoryImpl.counter are stepped by fixed constants around
    * each access. A new branch should reuse the same step constants and index forms as its
    * neighbours, or later reads will land on the wrong slots. For most opcodes a check of 2 or
    * less throws IllegalStateException.
    */
   public static int executeScriptOp(int opId, ScriptDefinition scriptDef, boolean flag, byte check) {
      try {
         if(5000 == opId) {
            if(check <= 2) {
               throw new IllegalStateException();
            }

            // Writes client.slotValue, after its scaling constant, into the next int-stack slot.
            ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = client.slotValue * 1218523195;
            return 1;
         } else if(opId == 5001) {
            if(check <= 2) {
               throw new IllegalStateException();
            }

            // One step takes three int operands at once, read at offsets 0, 1 and 2 from the new
            // size.
            ScriptStack.intStackSize -= 1080993271;
            client.slotValue = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147] * -1929238285;
            SceneUtils2.selectedTier = Tier4.fromId(ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 1]);
            // Tier4.fromId gives null for an unknown id, so Tier4.LOW is used as the fallback.
            // This keeps selectedTier.value safe to read when the packet is built below.
            if(SceneUtils2.selectedTier == null) {
               if(check <= 2) {
                  throw new IllegalStateException();
               }

               SceneUtils2.selectedTier = Tier4.LOW;
            }

            client.pendingIndex = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 2] * 795506427;
            ClientPacketKind packetType = ClientPacketKind.Kind74;
            PacketWriter writer = client.packetWriter;
            PooledBuffer packet = PacketFactory.createPacket(packetType, writer.sessionKeys, (byte)-25);
            // The three operands go out as single bytes in this order: slot value, tier value,
            // pending index.
            packet.payload.writeByte(client.slotValue * 1218523195, (byte)86);
            packet.payload.writeByte(SceneUtils2.selectedTier.value * -2086882757, (byte)72);
            packet.payload.writeByte(client.pendingIndex * -839048141, (byte)59);
            writer.queuePacket(packet, (byte)-128);
            return 1;
         } else if(opId == 5002) {
            if(check <= 2) {
               throw new IllegalStateException();
            }

            // Takes one string operand and, on the next lines, two int operands.
            String text = (String)ScriptStack.objectStack[(ThreadFactoryImpl.counter -= 255965491) * -486479365];
            ScriptStack.intStackSize -= -2142649350;
            int first = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147];
            int second = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 1];
            ClientPacketKind packetType = ClientPacketKind.Kind36;
            PacketWriter writer = client.packetWriter;
            PooledBuffer packet = PacketFactory.createPacket(packetType, writer.sessionKeys, (byte)-1);
            // The length byte is lengthWithTerminator(text) plus 2, the 2 covering the two single
            // bytes written after the string.
            packet.payload.writeByte(FriendsChatList.lengthWithTerminator(text, -420521584) + 2, (byte)81);
            ByteStream.writeJagStr(packet.payload, text, -1559098139);
            // The first operand is sent decremented, so a script value of 1 goes out as 0.
            packet.payload.writeByte(first - 1, (byte)27);
            packet.payload.writeByte(second, (byte)11);
            writer.queuePacket(packet, (byte)-128);
            return 1;
         } else if(opId == 5003) {
            if(check <= 2) {
               throw new IllegalStateException();
            }

            ScriptStack.intStackSize -= -2142649350;
            // Looks up a ChatMessage from two int operands. Both branches below write the same
            // number of values (two ints, three strings, one int), so the stack depth after this
            // opcode does not depend on whether a message was found.
            ChatMessage message = AsyncLoader.findEntry(ScriptStack.intStack[ScriptStack.intStackSize * -1023999147], ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 1], (byte)66);
            if(message != null) {
               if(check <= 2) {
                  throw new IllegalStateException();
               }

               ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = message.id * 1352901255;
               ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = message.cycle * -370937945;
               Object[] objStack = ScriptStack.objectStack;
               // Each of the three string slots is computed from the saved base. The counter ends
               // at base plus three steps, leaving name, sender and text in that order.
               int base = ThreadFactoryImpl.counter;
               objStack[(ThreadFactoryImpl.counter = base + 255965491) * -486479365 - 1] = message.name != null?message.name:"";
               objStack[(ThreadFactoryImpl.counter = base + 511930982) * -486479365 - 1] = message.sender != null?message.sender:"";
               objStack[(ThreadFactoryImpl.counter = base + 767896473) * -486479365 - 1] = message.text != null?message.text:"";
               // Status is 1 when ChatMessage.checkReady accepts the message, otherwise 2 when
               // isActive is true, otherwise 0.
               ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = ChatMessage.checkReady(message, (byte)13)?1:(message.isActive(2146226873)?2:0);
            } else {
               // With no message, the same slots are filled with -1, 0, three empty strings and
               // status 0.
               ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = -1;
               ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = 0;
               Object[] objStack = ScriptStack.objectStack;
               int base = ThreadFactoryImpl.counter;
               objStack[(ThreadFactoryImpl.counter = base + 255965491) * -486479365 - 1] = "";
               objStack[(ThreadFactoryImpl.counter = base + 511930982) * -486479365 - 1] = "";
               objStack[(ThreadFactoryImpl.counter = base + 767896473) * -486479365 - 1] = "";
               ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = 0;
            }

            return 1;
         } else if(opId == 5004) {
            if(check <= 2) {
               throw new IllegalStateException();
            }

            // Same output shape as 5003, but the message is found by one int operand and the first
            // value written is chatType instead of id.
            ChatMessage message = MapRegion.getMessage(ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147], (byte)72);
            if(message != null) {
               if(check <= 2) {
                  throw new IllegalStateException();
               }

               ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = message.chatType * -742473955;
               ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = message.cycle * -370937945;
               Object[] objStack = ScriptStack.objectStack;
               int base = ThreadFactoryImpl.counter;
               objStack[(ThreadFactoryImpl.counter = base + 255965491) * -486479365 - 1] = message.name != null?message.name:"";
               objStack[(ThreadFactoryImpl.counter = base + 511930982) * -486479365 - 1] = message.sender != null?message.sender:"";
               objStack[(ThreadFactoryImpl.counter = base + 767896473) * -486479365 - 1] = message.text != null?message.text:"";
               ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = ChatMessage.checkReady(message, (byte)-29)?1:(message.isActive(2146322918)?2:0);
            } else {
               ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = -1;
               ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = 0;
               Object[] objStack = ScriptStack.objectStack;
               int base = ThreadFactoryImpl.counter;
               objStack[(ThreadFactoryImpl.counter = base + 255965491) * -486479365 - 1] = "";
               objStack[(ThreadFactoryImpl.counter = base + 511930982) * -486479365 - 1] = "";
               objStack[(ThreadFactoryImpl.counter = base + 767896473) * -486479365 - 1] = "";
               ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = 0;
            }

            return 1;
         } else if(5005 == opId) {
            // Writes -1 when no tier has been selected, otherwise the selected tier's value.
            if(SceneUtils2.selectedTier == null) {
               if(check <= 2) {
                  throw new IllegalStateException();
               }

               ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = -1;
            } else {
               ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = SceneUtils2.selectedTier.value * -2086882757;
            }

            return 1;
         } else if(5008 == opId) {
            if(check <= 2) {
               throw new IllegalStateException();
            }

            String text = (String)ScriptStack.objectStack[(ThreadFactoryImpl.counter -= 255965491) * -486479365];
            // Builds the message from one int operand and one string, with -1 as the fourth
            // argument, and queues it straight away.
            PooledBuffer packet = ArcPath.buildMessage(ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147], text, KeyMap.current, -1, -745180121);
            client.packetWriter.queuePacket(packet, (byte)-128);
            return 1;
         } else if(5009 == opId) {
            if(check <= 2) {
               throw new IllegalStateException();
            }

            // One step takes two string operands, read at offsets 0 and 1.
            ThreadFactoryImpl.counter -= 511930982;
            String first = (String)ScriptStack.objectStack[ThreadFactoryImpl.counter * -486479365];
            String second = (String)ScriptStack.objectStack[ThreadFactoryImpl.counter * -486479365 + 1];
            ClientPacketKind packetType = ClientPacketKind.Kind50;
            PacketWriter writer = client.packetWriter;
            PooledBuffer packet = PacketFactory.createPacket(packetType, writer.sessionKeys, (byte)-31);
            // A zero short is written first as a placeholder. The position after it is saved as
            // start.
            packet.payload.writeShortBE(0, (byte)8);
            int start = packet.payload.position * -1275301079;
            ByteStream.writeJagStr(packet.payload, first, -1559098139);
            ThreadUtil.writeString(packet.payload, second, (byte)76);
            // The value passed is the number of bytes the two strings took after the placeholder.
            // For example, if the strings take 12 bytes, 12 is passed.
            packet.payload.writeShortChecked2(packet.payload.position * -1275301079 - start, (byte)113);
            writer.queuePacket(packet, (byte)-128);
            return 1;
         } else if(opId == 5010) {
            if(check <= 2) {
               throw new IllegalStateException();
            }

            String text = (String)ScriptStack.objectStack[(ThreadFactoryImpl.counter -= 255965491) * -486479365];
            ScriptStack.intStackSize -= -2142649350;
            // Same as 5008, except the fourth argument to buildMessage is a second int operand
            // instead of -1.
            PooledBuffer packet = ArcPath.buildMessage(ScriptStack.intStack[ScriptStack.intStackSize * -1023999147], text, KeyMap.current, ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 1], -745180121);
            client.packetWriter.queuePacket(packet, (byte)-128);
            return 1;
         } else if(5015 == opId) {
            if(check <= 2) {
               throw new IllegalStateException();
            }

            Actor2 handler = OwnerNode.localPlayer;
            String displayText = "";
            // Writes the local player's name text, or an empty string when there is no local
            // player or it has no name.
            if(handler != null && handler.name != null) {
               if(check <= 2) {
                  throw new IllegalStateException();
               }

               displayText = DisplayName.rawTextOf(handler.name, 411835733);
            }

            ScriptStack.objectStack[(ThreadFactoryImpl.counter += 255965491) * -486479365 - 1] = displayText;
            return 1;
         } else if(opId == 5016) {
            if(check <= 2) {
               throw new IllegalStateException();
            }

            ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = client.pendingIndex * -839048141;
            return 1;
         } else if(5017 == opId) {
            if(check <= 2) {
               throw new IllegalStateException();
            }

            // Replaces one int operand with MapRegion2.sampleEntry of it. 5018 and 5019 do the
            // same with BaseToken.findSlot and ConfigEntry.lookupIndex.
            int value = ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147];
            ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = MapRegion2.sampleEntry(value, (byte)1);
            return 1;
         } else if(opId == 5018) {
            if(check <= 2) {
               throw new IllegalStateException();
            }

            int value = ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147];
            ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = BaseToken.findSlot(value, (byte)-2);
            return 1;
         } else if(opId == 5019) {
            int value = ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147];
            ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = ConfigEntry.lookupIndex(value, 958330632);
            return 1;
         } else if(opId == 5020) {
            if(check <= 2) {
               throw new IllegalStateException();
            }

            String text = (String)ScriptStack.objectStack[(ThreadFactoryImpl.counter -= 255965491) * -486479365];
            ScriptTextHandler.handleText(text, (short)18606);
            return 1;
         } else if(5021 == opId) {
            if(check <= 2) {
               throw new IllegalStateException();
            }

            String text = (String)ScriptStack.objectStack[(ThreadFactoryImpl.counter -= 255965491) * -486479365];
            // Stores the operand lower-cased in the default locale and trimmed. A null operand
            // makes toLowerCase throw NullPointerException, which the handler below wraps.
            client.searchText = text.toLowerCase().trim();
            return 1;
         } else if(opId == 5022) {
            if(check <= 2) {
               throw new IllegalStateException();
            }

            ScriptStack.objectStack[(ThreadFactoryImpl.counter += 255965491) * -486479365 - 1] = client.searchText;
            return 1;
         } else if(5023 == opId) {
            if(check <= 2) {
               throw new IllegalStateException();
            }

            String text = (String)ScriptStack.objectStack[(ThreadFactoryImpl.counter -= 255965491) * -486479365];
            // Writes the string operand to standard output.
            System.out.println(text);
            return 1;
         } else if(opId == 5030) {
            if(check <= 2) {
               throw new IllegalStateException();
            }

            ScriptStack.intStackSize -= -2142649350;
            // Same as 5003, plus one extra empty string and one extra 0 at the end in both
            // branches.
            ChatMessage message = AsyncLoader.findEntry(ScriptStack.intStack[ScriptStack.intStackSize * -1023999147], ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 1], (byte)-55);
            if(message != null) {
               if(check <= 2) {
                  throw new IllegalStateException();
               }

               ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = message.id * 1352901255;
               ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = message.cycle * -370937945;
               Object[] objStack = ScriptStack.objectStack;
               int base = ThreadFactoryImpl.counter;
               objStack[(ThreadFactoryImpl.counter = base + 255965491) * -486479365 - 1] = message.name != null?message.name:"";
               objStack[(ThreadFactoryImpl.counter = base + 511930982) * -486479365 - 1] = message.sender != null?message.sender:"";
               objStack[(ThreadFactoryImpl.counter = base + 767896473) * -486479365 - 1] = message.text != null?message.text:"";
               ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = ChatMessage.checkReady(message, (byte)-4)?1:(message.isActive(2147354182)?2:0);
               ScriptStack.objectStack[(ThreadFactoryImpl.counter += 255965491) * -486479365 - 1] = "";
               ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = 0;
            } else {
               ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = -1;
               ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = 0;
               Object[] objStack = ScriptStack.objectStack;
               int base = ThreadFactoryImpl.counter;
               objStack[(ThreadFactoryImpl.counter = base + 255965491) * -486479365 - 1] = "";
               objStack[(ThreadFactoryImpl.counter = base + 511930982) * -486479365 - 1] = "";
               objStack[(ThreadFactoryImpl.counter = base + 767896473) * -486479365 - 1] = "";
               ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = 0;
               ScriptStack.objectStack[(ThreadFactoryImpl.counter += 255965491) * -486479365 - 1] = "";
               ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = 0;
            }

            return 1;
         } else if(5031 == opId) {
            if(check <= 2) {
               throw new IllegalStateException();
            }

            // Same as 5004, plus one extra empty string and one extra 0 at the end in both
            // branches.
            ChatMessage message = MapRegion.getMessage(ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147], (byte)31);
            if(message != null) {
               ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = message.chatType * -742473955;
               ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = message.cycle * -370937945;
               Object[] objStack = ScriptStack.objectStack;
               int base = ThreadFactoryImpl.counter;
               objStack[(ThreadFactoryImpl.counter = base + 255965491) * -486479365 - 1] = message.name != null?message.name:"";
               objStack[(ThreadFactoryImpl.counter = base + 511930982) * -486479365 - 1] = message.sender != null?message.sender:"";
               objStack[(ThreadFactoryImpl.counter = base + 767896473) * -486479365 - 1] = message.text != null?message.text:"";
               ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = ChatMessage.checkReady(message, (byte)-90)?1:(message.isActive(2146984781)?2:0);
               ScriptStack.objectStack[(ThreadFactoryImpl.counter += 255965491) * -486479365 - 1] = "";
               ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = 0;
            } else {
               ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = -1;
               ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = 0;
               Object[] objStack = ScriptStack.objectStack;
               int base = ThreadFactoryImpl.counter;
               objStack[(ThreadFactoryImpl.counter = base + 255965491) * -486479365 - 1] = "";
               objStack[(ThreadFactoryImpl.counter = base + 511930982) * -486479365 - 1] = "";
               objStack[(ThreadFactoryImpl.counter = base + 767896473) * -486479365 - 1] = "";
               ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = 0;
               ScriptStack.objectStack[(ThreadFactoryImpl.counter += 255965491) * -486479365 - 1] = "";
               ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = 0;
            }

            return 1;
         } else {
            return 2;
         }
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "es.bc(" + ')');
      }
   }

   /**
    * Called by the polling loops with each resource taken from the queue, outside the lock. An
    * IOException from it is caught by the loop, reported, and processing continues with the next
    * resource.
    */
   public abstract void dispatchRequest(UrlResource resource, byte check) throws IOException;

   /**
    * Masking with 16383 wraps any index, including a negative one, into 0 to 16383. For example,
    * 16384 maps to 0 and -1 maps to 16383. The table must therefore hold at least 16384 entries.
    * The check argument is not read.
    */
   public static int getTableEntry(int index, int check) {
      try {
         return TrigAngles.SIN_TABLE[index & 16383];
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "es.an(" + ')');
      }
   }

   /**
    * Sorts values[low..high] in place in ascending order and applies every swap to indices too, so
    * each index stays paired with its value. The middle element becomes the pivot and is parked at
    * high during partitioning, then put at store. The two sides are sorted recursively. A check of
    * 1651476785 makes it throw or return partway through. The recursive calls pass other values.
    */
   public static void quickSort(long[] values, int[] indices, int low, int high, int check) {
      try {
         if(low < high) {
            if(check == 1651476785) {
               throw new IllegalStateException();
            } else {
               int middle = (high + low) / 2;
               long pivot = values[middle];
               values[middle] = values[high];
               values[high] = pivot;
               int pivotIndex = indices[middle];
               indices[middle] = indices[high];
               indices[high] = pivotIndex;
               boolean oddBias;
               // Long.MAX_VALUE is excluded from the odd-position bias because pivot + 1 would
               // overflow to Long.MIN_VALUE, and no value would then go to the left side.
               if(pivot == Long.MAX_VALUE) {
                  if(check == 1651476785) {
                     throw new IllegalStateException();
                  }

                  oddBias = false;
               } else {
                  oddBias = true;
               }

               int store = low;

               for(int current = low; current < high; ++current) {
                  if(check == 1651476785) {
                     return;
                  }

                  long value = values[current];
                  // At odd positions the bound is pivot + 1, so values equal to the pivot move
                  // left there but stay right at even positions, spreading equal keys over both
                  // sides. With pivot 5, a 5 at index 3 tests 5 < 6 and moves left, while a 5 at
                  // index 4 tests 5 < 5 and stays.
                  if(value < pivot + (long)(current & (oddBias?1:0))) {
                     if(check == 1651476785) {
                        return;
                     }

                     values[current] = values[store];
                     values[store] = value;
                     int index = indices[current];
                     indices[current] = indices[store];
                     indices[store++] = index;
                  }
               }

               // Puts the pivot into its final place at store, with everything before it less than
               // the pivot or equal at an odd position. The recursion then skips store.
               values[high] = values[store];
               values[store] = pivot;
               indices[high] = indices[store];
               indices[store] = pivotIndex;
               quickSort(values, indices, low, store - 1, -762741930);
               quickSort(values, indices, store + 1, high, -1462678848);
            }
         }
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "es.ah(" + ')');
      }
   }

   /**
    * Reads an unsigned count byte (0 to 255), then that many entries. Each entry is a flag byte, a
    * key from readMediumLEAlt, and then either a string or an int. Flag 1 selects a StringNode and
    * any other value an IntNode. Entries go into the given table, or into a new table sized by
    * Heading.nextPowerOfTwo of the count when the table is null. A count of 0 still returns a new,
    * empty table.
    */
   public static final IndexedNodeTable readEntries(ByteStream stream, IndexedNodeTable table, int check) {
      try {
         int size = ByteStream.readUByte(stream, (byte)-53);
         if(table == null) {
            int capacity = Heading.nextPowerOfTwo(size, -634112531);
            table = new IndexedNodeTable(capacity);
         }

         for(int i = 0; i < size; ++i) {
            if(check <= -54313126) {
               throw new IllegalStateException();
            }

            boolean isStringNode = ByteStream.readUByte(stream, (byte)16) == 1;
            int key = stream.readMediumLEAlt((byte)41);
            ListNode node;
            if(isStringNode) {
               if(check <= -54313126) {
                  throw new IllegalStateException();
               }

               node = new StringNode(stream.readCStringAlt((byte)70));
            } else {
               node = new IntNode(ByteStream.readInt(stream, 1687107415));
            }

            table.insertNode(node, key);
         }

         return table;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "es.ap(" + ')');
      }
   }
}
